/*
 * Bridges JavaScript to the PubScale offerwall SDK as a React Native native module. init reads a
 * loosely typed parameter map through the tolerant ReadableMap readers at the bottom, builds an
 * OfferWallConfig, and initialises the SDK on the UI thread. It reports the outcome through the
 * success or failure callback. launch opens the wall on the current activity and forwards each
 * listener callback, and its own failures, as PubscaleOfferwallEvent maps whose type key is show,
 * close, reward or error. Both calls need a live activity that is not finishing, and init destroys
 * any earlier SDK state before configuring a new one.
 */
package com.soltaza.pubscale

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pubscale.sdkone.offerwall.OfferWall
import com.pubscale.sdkone.offerwall.OfferWallConfig
import com.pubscale.sdkone.offerwall.models.OfferWallInitListener
import com.pubscale.sdkone.offerwall.models.OfferWallListener
import com.pubscale.sdkone.offerwall.models.Reward
import com.pubscale.sdkone.offerwall.models.errors.InitError

@ReactModule(name = PubscaleOfferwallModule.NAME)
class PubscaleOfferwallModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  companion object {
    const val NAME = "PubscaleOfferwall"
    private const val TAG = "PubscaleOfferwall"
    /**
     * Every event goes out under this one name, so JavaScript listeners tell events apart by the
     * type key.
     */
    private const val OFFERWALL_EVENT = "PubscaleOfferwallEvent"
  }

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun init(
      appKey: String,
      parameters: ReadableMap,
      onSuccess: Callback?,
      onFailure: Callback?
  ) {
    val activity = currentActivity
    // A finishing activity counts as absent, so nothing is initialised against a screen that is
    // being torn down.
    if (activity == null || activity.isFinishing) {
      onFailure?.invoke("Activity is null")
      return
    }

    val appId = appKey.trim()
    if (appId.isEmpty()) {
      onFailure?.invoke("PubScale app ID is missing")
      return
    }
    // user_id may come from JavaScript as a number; getStringSafe turns 42.0 into "42" rather than
    // "42.0".
    val uniqueId = parameters.getStringSafe("user_id")?.trim()
    val backgroundBase64 = parameters.getStringSafe("background_Base64")
    val appIconBase64 = parameters.getStringSafe("appicon_Base64")
    val sandboxEnabled = parameters.getBooleanSafe("sandbox")
    val fullscreenEnabled = parameters.getBooleanSafe("fullscreen")

    // The SDK work is posted to the UI thread, so onSuccess or onFailure fires after init has
    // already returned.
    activity.runOnUiThread {
      try {
        // Repeated init calls start from a destroyed SDK; an exception here is ignored so
        // configuration still proceeds.
        try {
          OfferWall.destroy()
        } catch (ignored: Exception) {
        }

        Log.i(TAG, "Init appId=$appId userId=$uniqueId sandbox=$sandboxEnabled package=${reactApplicationContext.packageName}")

        val builder = OfferWallConfig.Builder(reactApplicationContext, appId)
            .setFullscreenEnabled(fullscreenEnabled)
            .setSandboxEnabled(sandboxEnabled)
        // A missing or blank ID leaves the unique ID unset on the builder.
        if (!uniqueId.isNullOrBlank()) {
          builder.setUniqueId(uniqueId)
        }

        // Bad image data never fails init. Invalid Base64 throws and is logged, and bytes that are
        // not an image make decodeByteArray return null, which also leaves the builder unchanged.
        if (backgroundBase64 != null) {
          try {
            val imageBytes = Base64.decode(backgroundBase64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (bitmap != null) {
              builder.setLoaderBackgroundBitmap(bitmap)
            }
          } catch (e: Exception) {
            Log.e(TAG, "Failed to decode background image", e)
          }
        }

        if (appIconBase64 != null) {
          try {
            val imageBytes = Base64.decode(appIconBase64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (bitmap != null) {
              builder.setLoaderForegroundBitmap(bitmap)
            }
          } catch (e: Exception) {
            Log.e(TAG, "Failed to decode app icon", e)
          }
        }

        OfferWall.init(builder.build(), object : OfferWallInitListener {
          override fun onInitSuccess() {
            Log.i(TAG, "Offerwall init success sandbox=$sandboxEnabled")
            onSuccess?.invoke()
          }

          override fun onInitFailed(error: InitError) {
            // A null or blank SDK message is replaced by a fixed fallback, so JavaScript always
            // receives non-empty text.
            val message = error.message?.takeIf { it.isNotBlank() } ?: "PubScale init failed"
            Log.e(TAG, "Offerwall init failed: $message")
            onFailure?.invoke(message)
          }
        })
      } catch (e: Exception) {
        Log.e(TAG, "Offerwall init exception", e)
        onFailure?.invoke(e.message ?: "PubScale init failed")
      }
    }
  }

  @ReactMethod
  fun launch() {
    val activity = currentActivity
    if (activity == null || activity.isFinishing) {
      // launch has no callback, so this failure reaches JavaScript as an error event.
      sendEvent(createErrorEvent("Activity is null"))
      return
    }

    activity.runOnUiThread {
      try {
        OfferWall.launch(activity, object : OfferWallListener {
      override fun onOfferWallShowed() {
        Log.d(TAG, "Offerwall showed")
        val event = Arguments.createMap()
        event.putString("type", "show")
        sendEvent(event)
      }

      override fun onOfferWallClosed() {
        Log.d(TAG, "Offerwall closed")
        val event = Arguments.createMap()
        event.putString("type", "close")
        sendEvent(event)
      }

      override fun onRewardClaimed(reward: Reward) {
        Log.d(TAG, "Offerwall reward received")
        val event = Arguments.createMap()
        event.putString("type", "reward")
        putRewardAmount(event, reward)
        // Null currency or token become empty strings, so the reward event always carries string
        // fields.
        event.putString("currency", reward.currency ?: "")
        event.putString("token", reward.token ?: "")
        sendEvent(event)
      }

      override fun onFailed(message: String) {
        Log.d(TAG, "Offerwall failed: $message")
        sendEvent(createErrorEvent(message))
      }
        })
      } catch (e: Exception) {
        Log.e(TAG, "Offerwall launch exception", e)
        sendEvent(createErrorEvent(e.message ?: "Could not open offerwall"))
      }
    }
  }

  @ReactMethod
  fun destroy() {
    try {
      OfferWall.destroy()
    } catch (e: Exception) {
      Log.w(TAG, "Offerwall destroy", e)
    }
  }

  /**
   * This is a no-op that exists because NativeEventEmitter on the JavaScript side calls
   * addListener and removeListeners.
   */
  @ReactMethod
  fun addListener(eventName: String?) {
  }

  @ReactMethod
  fun removeListeners(count: Int) {
  }

  private fun sendEvent(event: WritableMap) {
    // Events raised while no React instance is active, for example during a reload, are dropped.
    if (!reactApplicationContext.hasActiveReactInstance()) {
      return
    }

    reactApplicationContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(OFFERWALL_EVENT, event)
  }

  private fun createErrorEvent(message: String): WritableMap {
    val event = Arguments.createMap()
    event.putString("type", "error")
    event.putString("message", message)
    return event
  }

  private fun putRewardAmount(event: WritableMap, reward: Reward) {
    val rewardAmount = reward.amount
    // The amount round-trips through its string form. A value printing as "50" is sent as the
    // number 50.0, but text that does not parse stays a string, so JavaScript may see either type.
    val amount = rewardAmount.toString().toDoubleOrNull()
    if (amount != null) {
      event.putDouble("amount", amount)
    } else {
      event.putString("amount", rewardAmount.toString())
    }
  }

  private fun ReadableMap.getStringSafe(key: String): String? {
    if (!hasKey(key) || isNull(key)) return null

    // Booleans, maps and arrays give null, just like a missing key.
    return when (getType(key)) {
      ReadableType.String -> getString(key)
      ReadableType.Number -> {
        // Whole numbers are formatted without a trailing ".0"
        val number = getDouble(key)
        // A whole value such as 12345.0 gives "12345", while 1.5 stays "1.5". Values beyond Long
        // range saturate, fail the equality check and print as a double, such as "1.0E20".
        val whole = number.toLong()
        if (number == whole.toDouble()) whole.toString() else number.toString()
      }
      else -> null
    }
  }

  private fun ReadableMap.getBooleanSafe(key: String): Boolean {
    // A missing or null key reads as false, so sandbox and fullscreen stay off unless asked for.
    if (!hasKey(key) || isNull(key)) return false

    return when (getType(key)) {
      ReadableType.Boolean -> getBoolean(key)
      // Any non-zero number counts as true, for example 2 or -1.
      ReadableType.Number -> getDouble(key) != 0.0
      ReadableType.String -> {
        // The match ignores case and surrounding spaces, so " Yes " and "TRUE" are true, and any
        // other text such as "on" is false.
        when (getString(key)?.trim()?.lowercase()) {
          "true", "1", "yes" -> true
          else -> false
        }
      }
      else -> false
    }
  }
}
