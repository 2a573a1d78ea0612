/*
 * Checks MainApplication's start-up under Robolectric, which builds the app from the manifest and
 * runs onCreate before each test. It covers SoLoader and Mobile Ads initialization, the React
 * package order, the native modules the context holds, and the activity that context sees.
 */
package com.soltaza

import com.facebook.react.ReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.soltaza.admob.AdMobRewardedPackage
import com.soltaza.pubscale.PubscaleOfferwallPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startLoadsSoLoaderAndMobileAdsWithTheManifestsAppId() {
    assertEquals("SoltaZa", app.getString(R.string.app_name))
    assertTrue(SoLoader.isInitialized())
    // Mobile Ads reports completion through a task posted to the main looper, so the ready line is
    // logged only after idling.
    idle()
    val status = "InitializationStatus(applicationId=ca-app-pub-3940256099942544~3347511713)"
    assertEquals(1, logged("MainApplication", "AdMob SDK ready: $status"))
  }

  @Test
  fun aMobileAdsFailureIsLoggedAndTheAppStillStarts() {
    shadowOf(app.packageManager)
        .getInternalMutablePackageInfo(app.packageName)
        .applicationInfo!!
        .metaData
        .remove("com.google.android.gms.ads.APPLICATION_ID")
    // Starts again without the app id. The first onCreate had the id, so one failure line means
    // only this run failed, and reaching the assert means nothing was thrown.
    app.onCreate()
    assertEquals(1, logged("MainApplication", "AdMob init failed"))
  }

  @Test
  fun autolinkedPackagesComeFirstThenTheOfferwallThenAds() {
    // getPackages is protected, so it is reached by reflection. MainReactPackage makes no modules,
    // which leaves only the two project modules in the context.
    val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages")
    getPackages.isAccessible = true
    assertEquals(
        listOf(MainReactPackage::class, PubscaleOfferwallPackage::class, AdMobRewardedPackage::class),
        (getPackages.invoke(app.reactNativeHost) as List<*>).map { it!!::class })
    assertEquals(
        listOf("PubscaleOfferwall", "AdMobRewarded"), reactContext().nativeModules.map { it.getName() })
    assertSame(reactContext(), app.reactHost.currentReactContext)
  }

  @Test
  fun theResumedActivityIsTheModulesCurrentActivityUntilDestroyed() {
    val activity = startActivity()
    assertSame(activity.get(), reactContext().currentActivity)
    activity.pause().stop().destroy()
    assertNull(reactContext().currentActivity)
  }
}
