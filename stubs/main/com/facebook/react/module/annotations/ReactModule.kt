// Stand-in for React Native's module annotation (see bridge/Bridge.kt).
package com.facebook.react.module.annotations

/**
 * Has only the name; React Native's annotation also has fields such as needsEagerInit.
 */
@Retention(AnnotationRetention.RUNTIME) annotation class ReactModule(val name: String)
