// Stand-in for Expo's ApplicationLifecycleDispatcher: it tells the registered listener of the
// application's creation, which must come after React Native is loaded, and of configuration
// changes.
package expo.modules

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.ReactNativeApplicationEntryPoint

object ApplicationLifecycleDispatcher {
  interface Listener {
    fun onCreate(application: Application) {}

    fun onConfigurationChanged(newConfig: Configuration) {}
  }

  var listener: Listener? = null

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    // Throws unless React Native was loaded first, while Expo's dispatcher makes no such check.
    checkNotNull(ReactNativeApplicationEntryPoint.loadedReleaseLevel) { "React Native is not loaded" }
    listener?.onCreate(application)
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    listener?.onConfigurationChanged(newConfig)
  }
}
