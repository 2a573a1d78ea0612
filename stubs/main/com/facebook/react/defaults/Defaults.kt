// Stand-in for React Native's default host classes (see ../ReactHost.kt). The JS engine and the
// architecture they choose are the real host's: here they are settings that nothing reads.
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext

object DefaultNewArchitectureEntryPoint {
  @JvmStatic val fabricEnabled = false
}

open class DefaultReactActivityDelegate(
    activity: ReactActivity,
    mainComponentName: String,
    fabricEnabled: Boolean = false
) : ReactActivityDelegate(activity, mainComponentName)

abstract class DefaultReactNativeHost protected constructor(application: Application) :
    ReactNativeHost(application) {
  protected open val isNewArchEnabled: Boolean
    get() = false

  protected open val isHermesEnabled: Boolean?
    get() = true
}

object DefaultReactHost {
  @JvmStatic
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
      object : ReactHost {
        override val currentReactContext: ReactContext?
          get() = reactNativeHost.reactInstanceManager.currentReactContext
      }
}
