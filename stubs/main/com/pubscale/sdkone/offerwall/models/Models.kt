// Stand-in for the Pubscale offerwall SDK's listeners and reward (see ../OfferWall.kt).
package com.pubscale.sdkone.offerwall.models

import com.pubscale.sdkone.offerwall.models.errors.InitError

interface OfferWallInitListener {
  fun onInitSuccess()

  fun onInitFailed(error: InitError)
}

interface OfferWallListener {
  fun onOfferWallShowed()

  fun onOfferWallClosed()

  fun onRewardClaimed(reward: Reward)

  fun onFailed(message: String)
}

/** The amount is as the wall reports it, a number or not. */
class Reward(val amount: Any, val currency: String?, val token: String?)
