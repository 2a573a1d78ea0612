// Stand-in for React Native's bridge (com.facebook.react:react-android), whose JS engine and
// native maps are JNI libraries built only for Android: a plain host that holds the native modules,
// tracks the current activity and hands every call to a JS module to the JS side (the start, a test).
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.lang.reflect.Proxy

@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)

interface NativeModule {
  fun getName(): String
}

interface JavaScriptModule

fun interface Callback {
  fun invoke(vararg args: Any?)
}

interface Promise {
  fun resolve(value: Any?)

  /**
   * Only this reject exists here; React Native's Promise also has forms taking a Throwable or a
   * user-info map.
   */
  fun reject(code: String?, message: String?)
}

enum class ReadableType {
  Null,
  Boolean,
  Number,
  String,
  Map,
  Array
}

interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun isNull(name: String): Boolean

  fun getType(name: String): ReadableType

  fun getString(name: String): String?

  fun getDouble(name: String): Double

  fun getBoolean(name: String): Boolean

  fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)

  fun putString(key: String, value: String?)

  fun putNull(key: String)
}

/** A map that JS reads through [toHashMap], keys in the order they were put. */
open class WritableNativeMap : WritableMap {
  private val values = LinkedHashMap<String, Any?>()

  override fun hasKey(name: String) = name in values

  override fun isNull(name: String) = values[name] == null

  override fun getType(name: String) =
      when (values[name]) {
        null -> ReadableType.Null
        is Boolean -> ReadableType.Boolean
        is Number -> ReadableType.Number
        is String -> ReadableType.String
        else -> ReadableType.Map
      }

  override fun getString(name: String) = values[name] as String?

  override fun getDouble(name: String) = (values[name] as Number).toDouble()

  override fun getBoolean(name: String) = values[name] as Boolean

  override fun toHashMap(): HashMap<String, Any?> = LinkedHashMap(values)

  override fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  override fun putDouble(key: String, value: Double) {
    values[key] = value
  }

  override fun putString(key: String, value: String?) {
    values[key] = value
  }

  override fun putNull(key: String) {
    values[key] = null
  }
}

object Arguments {
  @JvmStatic fun createMap(): WritableMap = WritableNativeMap()

  @JvmStatic
  fun makeNativeMap(objects: Map<String, Any?>) =
      WritableNativeMap().apply {
        for ((key, value) in objects) {
          when (value) {
            // Any other value becomes its string here; React Native's Arguments nests maps and
            // lists as native maps and arrays and throws on other types.
            null -> putNull(key)
            is Boolean -> putBoolean(key, value)
            is Number -> putDouble(key, value.toDouble())
            else -> putString(key, value.toString())
          }
        }
      }
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  private val modules = ArrayList<NativeModule>()
  private var hasInstance = false

  /** What native code sent to JS, one entry a call: the JS method's name, then its arguments. */
  val jsCalls = ArrayList<List<Any?>>()

  val nativeModules: List<NativeModule>
    get() = modules

  var currentActivity: Activity? = null
    private set

  internal fun addNativeModules(nativeModules: List<NativeModule>) {
    modules += nativeModules
    hasInstance = true
  }

  fun hasActiveReactInstance() = hasInstance

  fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
      jsInterface.cast(
          Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            synchronized(jsCalls) { jsCalls += listOf(method.name, *args.orEmpty()) }
            null
          })

  /**
   * Only the activity is kept; React Native's ReactContext also tells its lifecycle listeners, as
   * it does again on destroy.
   */
  fun onHostResume(activity: Activity?) {
    currentActivity = activity
  }

  fun onHostDestroy() {
    currentActivity = null
  }
}

class ReactApplicationContext(context: Context) : ReactContext(context)

abstract class ReactContextBaseJavaModule(
    protected val reactApplicationContext: ReactApplicationContext
) : NativeModule {
  protected val currentActivity: Activity?
    get() = reactApplicationContext.currentActivity
}
