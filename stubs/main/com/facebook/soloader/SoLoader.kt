// Stand-in for React Native's native library loader: no native library exists here, so init only
// records that it ran.
package com.facebook.soloader

import android.content.Context

object SoLoader {
  private var initialized = false

  @JvmStatic
  fun init(context: Context, nativeExopackage: Boolean) {
    initialized = true
  }

  @JvmStatic fun isInitialized() = initialized
}
