// Stand-in for Expo's ExpoModulesPackage: the React package that holds the app's Expo modules,
// read from the generated expo.modules.ExpoModulesPackageList.
package expo.modules

import com.facebook.react.ReactPackage
import expo.modules.kotlin.ModulesProvider
import expo.modules.kotlin.modules.Module

class ExpoModulesPackage : ReactPackage {
  fun createModules(): List<Module> {
    val provider = Class.forName("expo.modules.ExpoModulesPackageList").getDeclaredConstructor().newInstance()
    return (provider as ModulesProvider).getModulesList().map { it.getDeclaredConstructor().newInstance() }
  }
}
