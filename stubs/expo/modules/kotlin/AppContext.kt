// Stand-in for Expo's AppContext: what a module sees of the app (the application as reactContext,
// the running activity as currentActivity) and where its events go.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import expo.modules.kotlin.modules.Module

class AppContext(
  val reactContext: Context?,
  internal val sendEvent: (module: Module, event: String, body: Map<String, Any?>?) -> Unit,
) {
  var currentActivity: Activity? = null
}
