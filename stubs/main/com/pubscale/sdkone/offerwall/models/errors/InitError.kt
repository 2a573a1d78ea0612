// Stand-in for the Pubscale offerwall SDK's init error (see ../../OfferWall.kt).
package com.pubscale.sdkone.offerwall.models.errors

class InitError(val message: String?)
