/*
 * A React Native module that lets JavaScript preload and show AdMob rewarded ads, and reports each
 * show through a promise. Every JavaScript call is posted to the main thread. showRewarded waits
 * for a live activity, then runs ensureInit so the Mobile Ads SDK is started once. It then shows
 * the cached ad if that ad belongs to the same unit, or loads a fresh one. The module shares a
 * single cached ad and its unit id. When a show ends, fails, or a fresh load fails, a preload of
 * that unit starts again.
 */
package com.soltaza.admob

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

@ReactModule(name = AdMobRewardedModule.NAME)
class AdMobRewardedModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  /**
   * The application context is used for initializing and loading, so an ad load does not keep a
   * reference to an activity.
   */
  private val appContext: Context = reactContext.applicationContext
  private val mainHandler = Handler(Looper.getMainLooper())

  @Volatile private var initState = InitState.IDLE
  /**
   * Callbacks waiting for initialization to finish. Every access locks on the list itself.
   */
  private val pendingAfterInit = mutableListOf<() -> Unit>()

  /**
   * The single-slot cache is reused only while preloadedUnitId equals the requested unit.
   */
  @Volatile private var preloadedAd: RewardedAd? = null
  @Volatile private var preloadedUnitId: String? = null
  @Volatile private var isPreloading = false

  override fun getName() = NAME

  private fun ensureInit(onReady: () -> Unit) {
    // If the SDK already reports a status, the state is marked READY and onReady runs at once, on
    // the caller's thread.
    if (MobileAds.getInitializationStatus() != null) {
      initState = InitState.READY
      onReady()
      return
    }
    if (initState == InitState.READY) {
      onReady()
      return
    }

    // The callback is queued before the INITIALIZING check, so a caller arriving while
    // initialization runs is served when it completes.
    synchronized(pendingAfterInit) {
      pendingAfterInit.add(onReady)
    }

    if (initState == InitState.INITIALIZING) return
    initState = InitState.INITIALIZING

    try {
      MobileAds.initialize(appContext) { status ->
        Log.d(TAG, "MobileAds initialized: $status")
        initState = InitState.READY
        // The queue is copied and cleared under the lock, then run on the main thread outside it.
        val waiters =
            synchronized(pendingAfterInit) {
              pendingAfterInit.toList().also { pendingAfterInit.clear() }
            }
        mainHandler.post { waiters.forEach { it.invoke() } }
      }
    } catch (e: Exception) {
      Log.e(TAG, "MobileAds init failed", e)
      // Queued callbacks are discarded without running, and the state returns to IDLE so the next
      // call starts initialization again.
      initState = InitState.IDLE
      synchronized(pendingAfterInit) { pendingAfterInit.clear() }
    }
  }

  private fun resolveUnit(adUnitId: String): String {
    val trimmed = adUnitId.trim()
    // A blank id such as "  " falls back to the test unit. Otherwise " abc " becomes "abc".
    return if (trimmed.isEmpty()) TEST_REWARDED_UNIT else trimmed
  }

  private fun resolvePromise(
      promise: Promise,
      settled: BooleanArray,
      shown: Boolean,
      rewarded: Boolean,
      error: String? = null
  ) {
    // settled is a one-element array shared by all callbacks of one showRewarded call, so only the
    // first resolve or reject reaches JavaScript.
    if (settled[0]) return
    settled[0] = true
    val result = WritableNativeMap()
    result.putBoolean("shown", shown)
    result.putBoolean("rewarded", rewarded)
    error?.let { result.putString("error", it) }
    promise.resolve(result)
  }

  private fun rejectPromise(
      promise: Promise,
      settled: BooleanArray,
      code: String,
      message: String
  ) {
    if (settled[0]) return
    settled[0] = true
    promise.reject(code, message)
  }

  private fun loadRewarded(
      unit: String,
      onLoaded: (RewardedAd) -> Unit,
      onFailed: (String) -> Unit
  ) {
    RewardedAd.load(
        appContext,
        unit,
        AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
          override fun onAdLoaded(ad: RewardedAd) {
            Log.d(TAG, "Rewarded ad loaded for unit $unit")
            onLoaded(ad)
          }

          override fun onAdFailedToLoad(error: LoadAdError) {
            Log.w(TAG, "Rewarded load failed [${error.code}]: ${error.message}")
            // Uses a default text when the SDK gives no message.
            onFailed(error.message ?: "Ad failed to load")
          }
        })
  }

  private fun showLoadedAd(
      activity: Activity,
      ad: RewardedAd,
      unit: String,
      promise: Promise,
      settled: BooleanArray,
      earned: BooleanArray
  ) {
    // The callback is set before show so that dismissal or a show failure settles the promise.
    ad.fullScreenContentCallback =
        object : FullScreenContentCallback() {
          override fun onAdDismissedFullScreenContent() {
            clearPreloaded()
            // rewarded is true only if the reward listener fired before dismissal.
            resolvePromise(promise, settled, shown = true, rewarded = earned[0])
            preloadInternal(unit)
          }

          override fun onAdFailedToShowFullScreenContent(e: AdError) {
            clearPreloaded()
            Log.w(TAG, "Rewarded show failed: ${e.message}")
            resolvePromise(
                promise,
                settled,
                shown = false,
                rewarded = false,
                error = e.message ?: "Ad failed to show")
            preloadInternal(unit)
          }
        }

    // The reward listener only sets the earned flag. The promise is settled later, in the
    // dismissal callback.
    ad.show(activity) { earned[0] = true }
  }

  private fun waitForActivity(
      attempt: Int,
      onReady: (Activity) -> Unit,
      onTimeout: () -> Unit
  ) {
    val activity = currentActivity
    if (activity != null && !activity.isFinishing) {
      onReady(activity)
      return
    }
    // Attempt 0 checks at once, and each retry waits 100 ms. The activity is checked 21 times over
    // about 2 seconds before timing out.
    if (attempt >= 20) {
      onTimeout()
      return
    }
    mainHandler.postDelayed({ waitForActivity(attempt + 1, onReady, onTimeout) }, 100L)
  }

  private fun clearPreloaded() {
    preloadedAd = null
    preloadedUnitId = null
  }

  private fun preloadInternal(unit: String) {
    // && binds tighter than ||. The method returns while a load is running, or when a cached ad
    // for this unit exists. A cached ad for another unit is replaced once the new load succeeds.
    if (isPreloading || preloadedAd != null && preloadedUnitId == unit) return
    isPreloading = true
    ensureInit {
      loadRewarded(
          unit,
          { ad ->
            isPreloading = false
            preloadedAd = ad
            preloadedUnitId = unit
            Log.d(TAG, "Rewarded ad preloaded")
          },
          { msg ->
            isPreloading = false
            Log.w(TAG, "Rewarded preload failed: $msg")
          })
    }
  }

  @ReactMethod
  fun preloadRewarded(adUnitId: String) {
    // Nothing is returned to JavaScript, and failures are only logged.
    mainHandler.post { preloadInternal(resolveUnit(adUnitId)) }
  }

  @ReactMethod
  fun showRewarded(adUnitId: String, promise: Promise) {
    // One-element arrays let the nested callbacks change flags shared across this single call.
    val settled = booleanArrayOf(false)
    val earned = booleanArrayOf(false)
    val unit = resolveUnit(adUnitId)

    mainHandler.post {
      waitForActivity(
          0,
          { activity ->
            ensureInit {
              val preloaded = preloadedAd
              if (preloaded != null && preloadedUnitId == unit) {
                // The cache is cleared before showing, so the same ad is never handed out twice.
                clearPreloaded()
                showLoadedAd(activity, preloaded, unit, promise, settled, earned)
                return@ensureInit
              }

              loadRewarded(
                  unit,
                  { freshAd ->
                    showLoadedAd(activity, freshAd, unit, promise, settled, earned)
                  },
                  { msg ->
                    resolvePromise(promise, settled, shown = false, rewarded = false, error = msg)
                    // After a failed fresh load, a preload starts for the next attempt.
                    preloadInternal(unit)
                  })
            }
          },
          {
            // Runs when no usable activity appeared within the polling window.
            rejectPromise(promise, settled, "NOT_READY", "App screen is not ready")
          })
    }
  }

  companion object {
    const val NAME = "AdMobRewarded"
    private const val TAG = NAME
    private const val TEST_REWARDED_UNIT = "ca-app-pub-3940256099942544/5224354917"
  }

  private enum class InitState {
    IDLE,
    INITIALIZING,
    READY
  }
}
