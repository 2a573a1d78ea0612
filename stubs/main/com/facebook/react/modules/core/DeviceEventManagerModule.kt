// Stand-in for React Native's device event emitter (see bridge/Bridge.kt): the JS module that
// native code emits events through; ReactContext.getJSModule hands each emit to the JS side.
package com.facebook.react.modules.core

import com.facebook.react.bridge.JavaScriptModule

/**
 * Holds only the emitter interface; React Native's is itself a native module.
 */
class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter : JavaScriptModule {
    fun emit(eventName: String, data: Any?)
  }
}
