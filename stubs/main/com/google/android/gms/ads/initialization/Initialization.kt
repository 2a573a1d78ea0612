// Stand-in for the Google Mobile Ads SDK's start-up status (see ../MobileAds.kt).
package com.google.android.gms.ads.initialization

/**
 * The SDK's InitializationStatus is an interface giving adapter states, not an id holder.
 */
data class InitializationStatus(val applicationId: String)

fun interface OnInitializationCompleteListener {
  fun onInitializationComplete(initializationStatus: InitializationStatus)
}
