// Stand-in for Expo's ReactActivityDelegateWrapper: wraps the app's delegate and forwards to it.
package expo.modules

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
  activity: ReactActivity,
  val isNewArchitectureEnabled: Boolean,
  val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
  override val mainComponentName: String?
    get() = delegate.mainComponentName

  /**
   * Only forwards, while Expo's wrapper also runs its packages' activity lifecycle listeners.
   */
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onResume() = delegate.onResume()

  override fun onPause() = delegate.onPause()

  override fun onDestroy() = delegate.onDestroy()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    delegate.onActivityResult(requestCode, resultCode, data)

  override fun onBackPressed(): Boolean = delegate.onBackPressed()
}
