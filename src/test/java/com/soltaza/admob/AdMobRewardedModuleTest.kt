/*
 * Drives AdMobRewardedModule against RewardedAd and MobileAds, whose loads and shows finish in
 * tasks on the main looper. Each test starts an activity, calls the module, idles the looper as
 * far as needed, then checks what the RecordingPromise got and which log lines appeared.
 */
package com.soltaza.admob

import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.soltaza.RecordingPromise
import com.soltaza.idle
import com.soltaza.logged
import com.soltaza.module
import com.soltaza.startActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMobRewardedModuleTest {
  /**
   * Fields initialize in order, so the activity is resumed before the module is looked up, and the
   * context already has a current activity.
   */
  private val activity = startActivity()
  private val module = module<AdMobRewardedModule>()
  private val promise = RecordingPromise()
  private val shownAndRewarded = mapOf("shown" to true, "rewarded" to true)

  private fun notShown(error: String) = mapOf("shown" to false, "rewarded" to false, "error" to error)

  @Test
  fun showWithABlankIdLoadsAndShowsTheTestUnit() {
    // A blank id still loads and shows an ad that earns the reward.
    module.showRewarded("  ", promise)
    idle()
    assertEquals(listOf(shownAndRewarded), promise.settled)
  }

  @Test
  fun showUsesThePreloadedAdAndPreloadsTheNextWhenItCloses() {
    module.preloadRewarded("ca-app-pub-1/2")
    idle()
    assertEquals(1, logged("AdMobRewarded", "Rewarded ad preloaded"))
    module.showRewarded("ca-app-pub-1/2", promise)
    idle()
    assertEquals(listOf(shownAndRewarded), promise.settled)
    // One load comes from the preload and one from the next ad after the dismissal; a load of its
    // own for this show would make three.
    assertEquals(2, logged("AdMobRewarded", "Rewarded ad loaded for unit ca-app-pub-1/2"))
    assertEquals(2, logged("AdMobRewarded", "Rewarded ad preloaded"))
  }

  @Test
  fun aLoadFailureResolvesNotShownWithTheMessage() {
    // This id fails RewardedAd's unit pattern, so the load error's message comes back resolved
    // with shown false, not rejected.
    module.showRewarded("not-a-unit", promise)
    idle()
    assertEquals(listOf(notShown("Invalid ad unit ID: not-a-unit")), promise.settled)
  }

  @Test
  fun aShowFailureResolvesNotShownWithTheMessage() {
    module.showRewarded("ca-app-pub-1/2", promise)
    shadowOf(Looper.getMainLooper()).runOneTask() // finds the activity and starts the load
    // Finishing here, before the load answers and the ad is shown, makes RewardedAd fail the show
    // with this message.
    activity.get().finish()
    idle()
    assertEquals(listOf(notShown("The app is not in the foreground.")), promise.settled)
  }

  @Test
  fun withoutAnActivityForAbout2sShowRejectsNotReady() {
    activity.pause().stop().destroy()
    module.showRewarded("", promise)
    // The rejection falls after 1.9 s and by 2.1 s of looper time after the call.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
    assertEquals(listOf<Any>(), promise.settled)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    assertEquals(listOf("NOT_READY App screen is not ready"), promise.settled)
  }

  @Test
  fun callsDuringSdkStartUpWaitForItAndThenAllRun() {
    // As in a new process, where start-up has not completed yet.
    MobileAds::class.java.getDeclaredField("status").apply { isAccessible = true }.set(null, null)
    val second = RecordingPromise()
    module.showRewarded("", promise)
    // Both calls come before start-up ends. One initialized line shows they share one start-up,
    // and both still resolve.
    module.showRewarded("", second)
    idle()
    assertEquals(1, logged("AdMobRewarded", "MobileAds initialized: ${MobileAds.getInitializationStatus()}"))
    assertEquals(listOf(shownAndRewarded), promise.settled)
    assertEquals(listOf(shownAndRewarded), second.settled)
  }
}
