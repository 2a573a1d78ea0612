// The start (the host's part, not the project's code): runs the app under Robolectric, then acts as
// its JS side, one JSON array a line on standard input. See the README.
package start

import android.os.Looper
import android.os.SystemClock
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.pubscale.sdkone.offerwall.OfferWall
import com.pubscale.sdkone.offerwall.models.Reward
import com.soltaza.MainActivity
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun main() {
  JUnitCore.runClasses(AppStart::class.java).failures.forEach { println("error ${it.message}") }
  exitProcess(0)
}

@RunWith(RobolectricTestRunner::class)
class AppStart {
  private val promise =
      object : Promise {
        override fun resolve(value: Any?) = println("resolve ${json(value)}")

        override fun reject(code: String?, message: String?) = println("reject $code $message")
      }

  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = (activity.application as ReactApplication).reactNativeHost
    val context = host.reactInstanceManager.currentReactContext!!
    val modules = context.nativeModules.associateBy { it.getName() }
    println("native modules: ${modules.keys.joinToString(" ")}")
    idle()
    System.`in`.bufferedReader().forEachLine { line ->
      if (line.isBlank()) return@forEachLine
      try {
        call(modules, JSONArray(line))
      } catch (e: Exception) {
        println("error ${((e as? InvocationTargetException)?.cause ?: e).message}")
      }
      idle()
      synchronized(context.jsCalls) {
        context.jsCalls.forEach { println("event ${it[1]} ${json(it[2])}") }
        context.jsCalls.clear()
      }
    }
  }

  private fun call(modules: Map<String, NativeModule>, line: JSONArray) {
    val target = line.getString(0)
    val name = line.getString(1)
    val args = (2 until line.length()).map { line.get(it).takeIf { it != JSONObject.NULL } }
    if (target == "OfferWall") {
      when (name) {
        "reward" -> (args.single() as JSONObject).run {
          OfferWall.claimReward(Reward(get("amount"), optString("currency", null), optString("token", null)))
        }
        "close" -> OfferWall.close()
        else -> throw IllegalArgumentException("no user action $name")
      }
      return
    }
    val module = modules[target] ?: throw IllegalArgumentException("no native module $target")
    val method =
        module.javaClass.methods.firstOrNull {
          it.name == name && it.isAnnotationPresent(ReactMethod::class.java)
        } ?: throw IllegalArgumentException("no method $target.$name")
    val types = method.parameterTypes
    val given = if (types.lastOrNull() == Promise::class.java) types.size - 1 else types.size
    require(args.size == given) { "$target.$name takes $given arguments" }
    val values = types.indices.map { if (it < given) param(types[it], args[it]) else promise }
    method.invoke(module, *values.toTypedArray())
  }

  private fun param(type: Class<*>, value: Any?): Any? =
      when {
        value == null -> null
        type == Callback::class.java -> Callback { println("callback $value ${JSONArray(it)}") }
        type == ReadableMap::class.java ->
            (value as JSONObject).let { map ->
              Arguments.makeNativeMap(
                  map.keys().asSequence().associateWith { map.get(it).takeIf { it != JSONObject.NULL } })
            }
        type == Int::class.javaPrimitiveType -> (value as Number).toInt()
        else -> type.cast(value)
      }

  private fun json(value: Any?) =
      if (value is ReadableMap) JSONObject(value.toHashMap() as Map<*, *>) else JSONObject.wrap(value)

  /** Runs the main looper until nothing is due within the next 3 s of its clock. */
  private fun idle() {
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
      looper.idle()
      val next = looper.nextScheduledTaskTime.toMillis()
      val wait = next - SystemClock.uptimeMillis()
      if (next == 0L || wait > 3000) return
      looper.idleFor(Duration.ofMillis(wait))
    }
  }
}
