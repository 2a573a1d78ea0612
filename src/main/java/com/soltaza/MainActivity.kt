package com.soltaza

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

/**
 * MainActivity is the entry point of the SoltaZa app.
 *
 * ReactActivity extends AppCompatActivity and handles:
 * - Creating the React Native ReactActivityDelegate
 * - Managing the view hierarchy for the RN UI
 * - Forwarding lifecycle events (onResume, onPause, etc.)
 */
class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main React Native component.
   * This is the root component registered via AppRegistry.registerComponent().
   */
  override fun getMainComponentName(): String = "SoltaZa"

  /**
   * Returns a DefaultReactActivityDelegate whose Fabric setting follows
   * DefaultNewArchitectureEntryPoint.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(
          this,
          mainComponentName,
          DefaultNewArchitectureEntryPoint.fabricEnabled
      )
}
