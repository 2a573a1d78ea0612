// Stand-in for the Pubscale offerwall SDK, an ad service that no registry here serves. init takes
// an app id of digits; launch opens the wall until the user closes it; claimReward and close are
// the user's actions on the open wall, for the start and tests.
package com.pubscale.sdkone.offerwall

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.pubscale.sdkone.offerwall.models.OfferWallInitListener
import com.pubscale.sdkone.offerwall.models.OfferWallListener
import com.pubscale.sdkone.offerwall.models.Reward
import com.pubscale.sdkone.offerwall.models.errors.InitError

class OfferWallConfig private constructor(val appId: String) {
  var uniqueId: String? = null
    private set
  var sandboxEnabled = false
    private set
  var fullscreenEnabled = false
    private set
  var loaderBackgroundBitmap: Bitmap? = null
    private set
  var loaderForegroundBitmap: Bitmap? = null
    private set

  class Builder(context: Context, appId: String) {
    private val config = OfferWallConfig(appId)

    fun setUniqueId(uniqueId: String) = apply { config.uniqueId = uniqueId }

    fun setSandboxEnabled(enabled: Boolean) = apply { config.sandboxEnabled = enabled }

    fun setFullscreenEnabled(enabled: Boolean) = apply { config.fullscreenEnabled = enabled }

    fun setLoaderBackgroundBitmap(bitmap: Bitmap) = apply { config.loaderBackgroundBitmap = bitmap }

    fun setLoaderForegroundBitmap(bitmap: Bitmap) = apply { config.loaderForegroundBitmap = bitmap }

    fun build() = config
  }
}

object OfferWall {
  var config: OfferWallConfig? = null
    private set
  private var listener: OfferWallListener? = null

  @JvmStatic
  fun init(config: OfferWallConfig, listener: OfferWallInitListener) {
    if (!config.appId.all { it in '0'..'9' }) {
      return listener.onInitFailed(InitError("Invalid app id: ${config.appId}"))
    }
    this.config = config
    listener.onInitSuccess()
  }

  @JvmStatic
  fun launch(activity: Activity, listener: OfferWallListener) {
    if (config == null) return listener.onFailed("OfferWall is not initialized")
    this.listener = listener
    listener.onOfferWallShowed()
  }

  @JvmStatic
  fun destroy() {
    config = null
    listener = null
  }

  fun claimReward(reward: Reward) = listener?.onRewardClaimed(reward)

  fun close() {
    listener?.onOfferWallClosed()
    listener = null
  }
}
