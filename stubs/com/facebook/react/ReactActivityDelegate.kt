// Stand-in for React Native's ReactActivityDelegate: it starts the main component on the host
// that the application holds and forwards the activity's lifecycle to that host.
package com.facebook.react

import android.content.Intent
import android.os.Bundle

open class ReactActivityDelegate(
  protected val activity: ReactActivity,
  open val mainComponentName: String?,
) {
  /** The component this delegate started, once onCreate has run. */
  open var loadedComponentName: String? = null
    protected set

  private val reactHost: ReactHost
    get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    // A null name throws here, while React Native's delegate just skips loading, and this stub
    // never creates a root view.
    loadedComponentName = requireNotNull(mainComponentName) { "No main component name" }
  }

  open fun onResume() = reactHost.onHostResume(activity)

  open fun onPause() = reactHost.onHostPause(activity)

  open fun onDestroy() = reactHost.onHostDestroy(activity)

  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    reactHost.onActivityResult(activity, requestCode, resultCode, data)

  /** Whether JS handled Back; there is no JS here to handle it. */
  open fun onBackPressed(): Boolean = false
}
