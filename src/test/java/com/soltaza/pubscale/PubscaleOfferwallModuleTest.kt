/*
 * Drives PubscaleOfferwallModule against OfferWall. init turns a React map into the SDK's config
 * and answers through one of two callbacks, recorded here as text. launch reports the wall's life
 * as PubscaleOfferwallEvent emits, which events() reads back from the context.
 */
package com.soltaza.pubscale

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.pubscale.sdkone.offerwall.OfferWall
import com.pubscale.sdkone.offerwall.models.Reward
import com.soltaza.idle
import com.soltaza.logged
import com.soltaza.module
import com.soltaza.reactContext
import com.soltaza.startActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base64 text the test expects to decode into a bitmap.
 */
private const val PNG =
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"

@RunWith(RobolectricTestRunner::class)
class PubscaleOfferwallModuleTest {
  private val activity = startActivity()
  private val module = module<PubscaleOfferwallModule>()
  private val callbacks = ArrayList<String>()
  /**
   * Throws while OfferWall has no config, that is, before a successful init or after destroy.
   */
  private val config
    get() = OfferWall.config!!

  private fun init(appKey: String, vararg parameters: Pair<String, Any?>) {
    // makeNativeMap keeps booleans, stores every number as a double and turns other values into
    // strings.
    val map = Arguments.makeNativeMap(mapOf(*parameters))
    module.init(appKey, map, Callback { callbacks += "ok ${it.toList()}" }, Callback { callbacks += "fail ${it.toList()}" })
    idle()
  }

  private fun events() =
      reactContext().jsCalls.map {
        assertEquals(listOf("emit", "PubscaleOfferwallEvent"), it.take(2))
        (it[2] as ReadableMap).toHashMap()
      }

  @Test
  fun initHandsTheParametersToTheSdk() {
    init("123", "user_id" to 42, "sandbox" to "yes", "fullscreen" to true)
    assertEquals(listOf("ok []"), callbacks)
    assertEquals("123", config.appId)
    // 42 reaches the module as 42.0 but becomes "42", so a whole number loses its fraction.
    assertEquals("42", config.uniqueId)
    assertTrue(config.sandboxEnabled)
    assertTrue(config.fullscreenEnabled)
  }

  @Test
  fun flagsAndTheUserIdFollowTheParsingRules() {
    // Booleans pass through and numbers are true when nonzero. Strings are trimmed and
    // case-insensitive: TRUE, 1 and Yes are true, while no, 0 and null are false.
    val flags = listOf(true to true, false to false, 0.5 to true, 0 to false, "TRUE" to true,
        " 1 " to true, "Yes" to true, "no" to false, "0" to false, null to false)
    for ((value, expected) in flags) {
      init("1", "fullscreen" to value)
      assertEquals("fullscreen $value", expected, config.fullscreenEnabled)
    }
    // A fractional number keeps its fraction; a blank string or a boolean leaves no unique id.
    init("1", "user_id" to 12.5)
    assertEquals("12.5", config.uniqueId)
    init("1", "user_id" to " ")
    assertNull(config.uniqueId)
    init("1", "user_id" to true)
    assertNull(config.uniqueId)
  }

  @Test
  fun aGoodImageReachesTheConfigAndABadOneIsSkipped() {
    // A bad image is logged and skipped without failing init. background_Base64 fills the
    // background bitmap and appicon_Base64 the foreground one.
    init("1", "background_Base64" to PNG, "appicon_Base64" to "@@not base64@@")
    assertEquals(listOf("ok []"), callbacks)
    assertNotNull(config.loaderBackgroundBitmap)
    assertNull(config.loaderForegroundBitmap)
    assertEquals(1, logged("PubscaleOfferwall", "Failed to decode app icon"))
  }

  @Test
  fun initFailuresReachOnFailure() {
    // A blank key fails before reaching the SDK, while "abc" fails OfferWall's digits-only check;
    // each message reaches onFailure.
    init("  ")
    init("abc")
    assertEquals(listOf("fail [PubScale app ID is missing]", "fail [Invalid app id: abc]"), callbacks)
  }

  @Test
  fun launchSendsWhatHappensOnTheWallAsEvents() {
    init("1")
    module.launch()
    idle()
    // Numeric text arrives as a number and other amounts as given; a null currency or token is
    // sent as an empty string.
    OfferWall.claimReward(Reward("25", "coins", "t1"))
    OfferWall.claimReward(Reward("lots", null, null))
    OfferWall.close()
    assertEquals(
        listOf(
            mapOf("type" to "show"),
            mapOf("type" to "reward", "amount" to 25.0, "currency" to "coins", "token" to "t1"),
            mapOf("type" to "reward", "amount" to "lots", "currency" to "", "token" to ""),
            mapOf("type" to "close")),
        events())
  }

  @Test
  fun afterDestroyLaunchSendsTheSdksError() {
    init("1")
    module.destroy()
    module.launch()
    idle()
    // The SDK's not-initialized message shows that destroy cleared its config; launch passes it on
    // as an error event.
    assertEquals(listOf(mapOf("type" to "error", "message" to "OfferWall is not initialized")), events())
  }

  @Test
  fun withoutAnActivityInitFailsAndLaunchSendsAnError() {
    activity.pause().stop().destroy()
    init("1")
    module.launch()
    // With no activity, init fails before the SDK, and launch emits its error at once, since
    // nothing idles the looper after it.
    assertEquals(listOf("fail [Activity is null]"), callbacks)
    assertEquals(listOf(mapOf("type" to "error", "message" to "Activity is null")), events())
  }
}
