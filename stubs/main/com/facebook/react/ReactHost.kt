// Stand-in for React Native's host (com.facebook.react:react-android, whose JS engine and bridge
// are JNI libraries built only for Android): ReactNativeHost makes one ReactInstanceManager from
// getPackages(); that makes one ReactApplicationContext and every package's native modules, and
// the activity's delegate hands it the activity's lifecycle.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ViewManager

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost?
}

interface ReactHost {
  val currentReactContext: ReactContext?
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>

  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>>
}

class ReactInstanceManager(application: Application, packages: List<ReactPackage>) {
  /**
   * Built at once with every package's modules, so it is never null here; React Native's manager
   * gives null until it has built the context in the background.
   */
  val currentReactContext: ReactContext? =
      ReactApplicationContext(application).also { context ->
        context.addNativeModules(packages.flatMap { it.createNativeModules(context) })
      }

  fun onHostResume(activity: Activity?) {
    currentReactContext?.onHostResume(activity)
  }

  fun onHostDestroy(activity: Activity?) {
    if (currentReactContext?.currentActivity === activity) currentReactContext?.onHostDestroy()
  }
}

abstract class ReactNativeHost protected constructor(protected val application: Application) {
  private var instanceManager: ReactInstanceManager? = null

  val reactInstanceManager: ReactInstanceManager
    get() = instanceManager ?: createReactInstanceManager().also { instanceManager = it }

  protected open fun createReactInstanceManager() = ReactInstanceManager(application, getPackages())

  abstract fun getUseDeveloperSupport(): Boolean

  protected abstract fun getPackages(): List<ReactPackage>

  protected open fun getJSMainModuleName() = "index.android"
}

open class ReactActivityDelegate(
    private val activity: ReactActivity,
    mainComponentName: String?
) {
  private val reactInstanceManager
    get() = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager

  /**
   * Only creates the manager; React Native's delegate also starts the app in a root view.
   */
  open fun onCreate(savedInstanceState: Bundle?) {
    reactInstanceManager
  }

  open fun onResume() = reactInstanceManager.onHostResume(activity)

  open fun onDestroy() = reactInstanceManager.onHostDestroy(activity)
}
