// Stand-in for the Google Mobile Ads SDK's rewarded ads (see ../MobileAds.kt). A load answers on
// the main looper and fails for an id not of the form ca-app-pub-<digits>/<digits>; a show earns
// the reward and closes, or fails when the ad was shown before or the activity is finishing.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

private const val DOMAIN = "com.google.android.gms.ads"

private fun post(task: () -> Unit) = Handler(Looper.getMainLooper()).post(task)

/**
 * The SDK's RewardItem is an interface with getAmount and getType.
 */
class RewardItem(val amount: Int, val type: String)

abstract class RewardedAdLoadCallback {
  open fun onAdLoaded(ad: RewardedAd) {}

  open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardedAd private constructor() {
  private var shown = false
  var fullScreenContentCallback: FullScreenContentCallback? = null

  fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
    val callback = fullScreenContentCallback
    val error =
        when {
          shown -> AdError(1, "The ad has already been shown.", DOMAIN)
          activity.isFinishing -> AdError(3, "The app is not in the foreground.", DOMAIN)
          else -> null
        }
    if (error != null) {
      post { callback?.onAdFailedToShowFullScreenContent(error) }
      return
    }
    shown = true
    // The reward comes at once, inside show; with the SDK it comes only after the user watches the
    // ad.
    listener.onUserEarnedReward(RewardItem(1, "Reward"))
    post { callback?.onAdDismissedFullScreenContent() }
  }

  companion object {
    private val UNIT = Regex("ca-app-pub-\\d+/\\d+")

    @JvmStatic
    fun load(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        loadCallback: RewardedAdLoadCallback
    ) {
      post {
        if (UNIT.matches(adUnitId)) loadCallback.onAdLoaded(RewardedAd())
        else loadCallback.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit ID: $adUnitId", DOMAIN))
      }
    }
  }
}
