package com.soltaza

import android.app.Application
import android.util.Log
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.google.android.gms.ads.MobileAds
import com.soltaza.admob.AdMobRewardedPackage
import com.soltaza.pubscale.PubscaleOfferwallPackage

/**
 * MainApplication is the Application class for SoltaZa.
 *
 * Responsibilities:
 * - Initialize SoLoader (React Native's native library loader)
 * - Initialize the React Native host
 * - Register native modules (via PackageList, including custom Kotlin packages)
 * - Initialize the AdMob SDK
 */
class MainApplication : Application(), ReactApplication {

  /**
   * ReactNativeHost manages the React Native JS engine lifecycle.
   * DefaultReactNativeHost handles the full setup automatically.
   */
  override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {

    /**
     * Returns all native module packages required by React Native plus our
     * custom Kotlin native modules/views.
     * PackageList automatically discovers all <react-native-XXX> packages
     * from the dependency list — this is what makes the autolinking magic work.
     */
    override fun getPackages(): List<ReactPackage> {
      // Autolinked packages come first and the two custom packages are appended after them; add()
      // relies on this list being mutable.
      val packages = PackageList(this).packages

      // Pubscale Offerwall
      packages.add(PubscaleOfferwallPackage())

      // AdMob rewarded ads
      packages.add(AdMobRewardedPackage())

      return packages
    }

    /**
     * Developer support (red box on errors, fast refresh) is always off.
     */
    override fun getUseDeveloperSupport(): Boolean = false

    /**
     * Returns the JS entry point module name.
     */
    override fun getJSMainModuleName(): String = "index"

    /**
     * The New Architecture (Fabric + TurboModules) is disabled.
     */
    override val isNewArchEnabled: Boolean = false

    /**
     * Enables Hermes engine (React Native's optimized JS engine for Android).
     */
    override val isHermesEnabled: Boolean = true

    override fun createReactInstanceManager(): ReactInstanceManager =
        super.createReactInstanceManager()
  }

  /**
   * Returns the ReactHost built from the application context and the ReactNativeHost.
   */
  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  /**
   * SoLoader is initialized here, before React Native loads any native library, since the React
   * host is only built later.
   */
  override fun onCreate() {
    super.onCreate()

    // SoLoader provides the native library loading mechanism for React Native.
    SoLoader.init(this, false)

    // ── AdMob SDK Initialization ──────────────────────────────────────
    // Initialize the SDK once at application startup.
    try {
      // The lambda runs when initialization completes, not before this call returns, so startup
      // does not wait for AdMob; the status is only logged.
      MobileAds.initialize(this) { status ->
        Log.d("MainApplication", "AdMob SDK ready: $status")
      }
    } catch (e: Exception) {
      // Any exception from AdMob setup is logged and swallowed, so the app still starts, just
      // without a ready ad SDK.
      Log.e("MainApplication", "AdMob init failed", e)
    }
  }
}
