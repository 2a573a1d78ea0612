// Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here. Start-up needs the
// manifest's app id and completes on the main looper; rewarded/RewardedAd.kt loads and shows.
package com.google.android.gms.ads

import android.content.Context
import android.content.pm.PackageManager.GET_META_DATA
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
  private const val APPLICATION_ID = "com.google.android.gms.ads.APPLICATION_ID"
  private var status: InitializationStatus? = null

  @JvmStatic
  fun initialize(context: Context, listener: OnInitializationCompleteListener) {
    val info = context.packageManager.getApplicationInfo(context.packageName, GET_META_DATA)
    val appId = info.metaData?.getString(APPLICATION_ID)
    checkNotNull(appId) { "Missing application ID: add the meta-data $APPLICATION_ID" }
    Handler(Looper.getMainLooper()).post {
      val initialized = InitializationStatus(appId)
      status = initialized
      listener.onInitializationComplete(initialized)
    }
  }

  @JvmStatic fun getInitializationStatus() = status
}

class AdRequest private constructor() {
  class Builder {
    fun build() = AdRequest()
  }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/**
 * Only two callbacks exist; the SDK's class also reports the ad being shown, its impression and
 * clicks.
 */
abstract class FullScreenContentCallback {
  open fun onAdDismissedFullScreenContent() {}

  open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
  fun onUserEarnedReward(rewardItem: RewardItem)
}
