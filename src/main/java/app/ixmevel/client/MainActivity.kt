package app.ixmevel.client

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

/**
 * Hosts the React Native root component "main" and routes back presses per API level.
 */
class MainActivity : ReactActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {

                // Registered before super.onCreate so the splash screen is attached before the
                // activity is created.
                SplashScreenManager.registerOnActivity(this)
                // Passing null instead of savedInstanceState means no saved view or fragment state
                // is restored when the activity is recreated.
                super.onCreate(null)
        }

        /**
         * Returns the name of the main component registered from JavaScript. This is used to schedule
         * rendering of the component.
         */
        override fun getMainComponentName(): String = "main"

        /**
         * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
         * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
         */
        override fun createReactActivityDelegate(): ReactActivityDelegate {
                // Expo wraps the default delegate so its modules can hook into activity events.
                return ReactActivityDelegateWrapper(
                        this,
                        true,
                        object : DefaultReactActivityDelegate(
                                this,
                                mainComponentName,
                                fabricEnabled
                        ) {}
                )
        }

        // On API <= 30 back moves the task to the background instead of finishing it; if that
        // fails, the default back handling runs. Newer versions always use the default.
        override fun invokeDefaultOnBackPressed() {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        if (!moveTaskToBack(false)) {
                                super.invokeDefaultOnBackPressed()
                        }
                        return
                }
                super.invokeDefaultOnBackPressed()
        }
}
