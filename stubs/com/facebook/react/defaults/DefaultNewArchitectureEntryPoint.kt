// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the release level is set by the
// application before React Native is loaded.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  lateinit var releaseLevel: ReleaseLevel

  val fabricEnabled: Boolean = true
}
