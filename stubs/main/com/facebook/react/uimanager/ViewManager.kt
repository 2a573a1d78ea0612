// Stand-in for React Native's view manager base class (see bridge/Bridge.kt); the project has none.
package com.facebook.react.uimanager

import android.view.View

/**
 * Declares nothing; React Native's requires getName and createViewInstance.
 */
abstract class ViewManager<T : View, C>
