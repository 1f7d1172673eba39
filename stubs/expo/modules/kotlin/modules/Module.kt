// Stand-in for Expo's Module: a native module that the host creates, gives its app context, and
// reads its definition from.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>? = null) = appContext.sendEvent(this, name, body)
}
