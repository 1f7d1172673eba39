// Stand-in for Expo's SplashScreenManager: there is no splash screen to show here.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {}
}
