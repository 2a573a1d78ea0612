// Stand-in for React Native's core package (see bridge/Bridge.kt): the core modules are the real
// host's and are not rebuilt, so it holds none.
package com.facebook.react.shell

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MainReactPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext) = listOf<NativeModule>()

  override fun createViewManagers(reactContext: ReactApplicationContext) =
      listOf<ViewManager<*, *>>()
}
