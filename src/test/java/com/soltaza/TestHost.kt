/*
 * Helpers shared by the Robolectric tests: they reach the running React context through the
 * application and drive the paused main looper.
 */
package com.soltaza

import android.os.Looper
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

fun reactContext() =
    (RuntimeEnvironment.getApplication() as ReactApplication)
        .reactNativeHost.reactInstanceManager.currentReactContext!!

/**
 * single() throws unless exactly one native module has type T.
 */
inline fun <reified T> module() = reactContext().nativeModules.filterIsInstance<T>().single()

fun startActivity() = Robolectric.buildActivity(MainActivity::class.java).setup()

/**
 * Runs only the tasks already due on the main looper; delayed ones wait until the looper's clock
 * is advanced.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg == message }

/** Records each time JS would be answered: a resolved map, or "code message" for a rejection. */
class RecordingPromise : Promise {
  val settled = ArrayList<Any?>()

  override fun resolve(value: Any?) {
    // A null or non-map value makes this cast throw.
    settled += (value as ReadableMap).toHashMap()
  }

  override fun reject(code: String?, message: String?) {
    settled += "$code $message"
  }
}
