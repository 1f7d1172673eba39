// Stand-in for React Native's ReactHost: the running React instance that activities drive.
package com.facebook.react

import android.app.Activity
import android.content.Intent

interface ReactHost {
  fun onHostResume(activity: Activity)

  fun onHostPause(activity: Activity)

  fun onHostDestroy(activity: Activity)

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

  /** Ends the React instance. */
  fun destroy()
}
