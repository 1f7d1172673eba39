/*
 * Starts React Native with Expo for the whole process. The reactHost is built lazily from the
 * autolinked package list. onCreate sets the New Architecture release level, loads React Native
 * and then notifies Expo's lifecycle dispatcher, and configuration changes are passed on to that
 * same dispatcher.
 */
package app.ixmevel.client

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      context = applicationContext,
      packageList =
        PackageList(this).packages.apply {
          // Packages that cannot be autolinked yet can be added manually here.
        },
    )
  }

  override fun onCreate() {
    super.onCreate()
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {

                // "stable" uppercases to "STABLE" and parses to ReleaseLevel.STABLE; the catch
                // gives the same value if the name is not a constant.
                ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {

                ReleaseLevel.STABLE
        }
    // The release level is assigned first, so it is already in place when loadReactNative runs.
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
