// Stand-in for Expo's ExpoReactHostFactory and the React host it builds. The host creates the
// modules of the packages it is given, gives each its app context, and brings them what JS and
// the running activity send: calls, activity results, the activity going to the background and
// the host's end. Events that modules send go to eventListener, JS's side.
package expo.modules

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ExpoReactHost(context, packageList)
}

class ExpoReactHost(context: Context, packageList: List<ReactPackage>) : ReactHost {
  var eventListener: (module: String, event: String, body: Map<String, Any?>?) -> Unit = { _, _, _ -> }

  val appContext = AppContext(context) { module, event, body -> eventListener(definitions.getValue(module).name, event, body) }

  val modules = packageList.filterIsInstance<ExpoModulesPackage>().flatMap { it.createModules() }

  private val definitions: Map<Module, ModuleDefinitionData> = modules.associateWith { it.appContext = appContext; it.definition() }

  fun definition(name: String): ModuleDefinitionData =
    definitions.values.firstOrNull { it.name == name } ?: throw CodedException("ERR_MODULE_NOT_FOUND", "No module named $name", null)

  override fun onHostResume(activity: Activity) {
    appContext.currentActivity = activity
  }

  override fun onHostPause(activity: Activity) = definitions.values.forEach { it.onActivityEntersBackground?.invoke() }

  override fun onHostDestroy(activity: Activity) {
    if (appContext.currentActivity === activity) appContext.currentActivity = null
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
    definitions.values.forEach { it.onActivityResult?.invoke(activity, OnActivityResultPayload(requestCode, resultCode, data)) }

  override fun destroy() = definitions.values.forEach { it.onDestroy?.invoke() }
}
