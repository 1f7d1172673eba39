// Stand-in for Expo's ModulesProvider: the list of an app's module classes.
package expo.modules.kotlin

import expo.modules.kotlin.modules.Module

interface ModulesProvider {
  fun getModulesList(): List<Class<out Module>>
}
