// Stand-in for React Native's DefaultReactActivityDelegate.
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

/**
 * fabricEnabled is only stored here, whereas React Native's delegate returns it from
 * isFabricEnabled.
 */
open class DefaultReactActivityDelegate(
  activity: ReactActivity,
  mainComponentName: String,
  val fabricEnabled: Boolean = false,
) : ReactActivityDelegate(activity, mainComponentName)
