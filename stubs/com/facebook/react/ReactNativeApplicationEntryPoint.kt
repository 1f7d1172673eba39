// Stand-in for React Native's application entry point: loading React Native takes the release
// level that the application chose.
package com.facebook.react

import android.content.Context
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

object ReactNativeApplicationEntryPoint {
  /** The release level React Native was loaded with; null until it is loaded. */
  var loadedReleaseLevel: ReleaseLevel? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    // Only records the level, while React Native's also initializes native libraries.
    loadedReleaseLevel = DefaultNewArchitectureEntryPoint.releaseLevel
  }
}
