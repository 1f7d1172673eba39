/*
 * Lets JavaScript switch the launcher icon by choosing among activity aliases whose class names
 * extend the package's MainActivity name. setAppIcon only checks the name and records the alias in
 * pendingComponent. The PackageManager change waits until the activity goes to the background,
 * where the chosen alias is enabled and every other alias is disabled. getAppIcon reports the
 * pending choice first, and otherwise the first alias found enabled.
 */
package expo.modules.dynamicappicon

import android.content.ComponentName
import android.content.pm.PackageManager
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.atomic.AtomicReference

class DynamicAppIconModule : Module() {
    /**
     * Fully qualified class name of a chosen alias not yet applied, or null; compareAndSet in the
     * background handler depends on this being atomic.
     */
    private val pendingComponent = AtomicReference<String?>(null)

    override fun definition() = ModuleDefinition {
        Name("DynamicAppIcon")

        Function("setAppIcon") { name: String? ->
            val ctx = appContext.reactContext ?: throw Exceptions.ReactContextLost()
            val pm = ctx.packageManager
            val pkg = ctx.packageName
            // With pkg "app.ixmevel.client", "blue" gives "app.ixmevel.client.MainActivityBlue",
            // and null or "default" gives "...MainActivityDefault".
            val targetComponent = "$pkg.${aliasFor(name)}"
            val known = launcherAliases(pm, pkg)
            // A name with no matching alias is rejected before anything is stored, so only real
            // components are ever made pending.
            if (targetComponent !in known) {
                throw IllegalArgumentException("Unknown app icon: ${name ?: "default"}")
            }
            pendingComponent.set(targetComponent)
            // Returns the normalized name: "Blue" maps to MainActivityBlue and comes back as
            // "blue".
            nameFor(targetComponent, pkg)
        }

        // One swap on background, so only the chosen launcher alias is left enabled.
        OnActivityEntersBackground {
            val component = pendingComponent.get() ?: return@OnActivityEntersBackground
            val ctx = appContext.reactContext ?: return@OnActivityEntersBackground
            val pm = ctx.packageManager
            val pkg = ctx.packageName
            // Every alias gets an explicit state; DONT_KILL_APP asks the system not to stop the
            // app during the change.
            for (alias in launcherAliases(pm, pkg)) {
                val state =
                    if (alias == component) {
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    } else {
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    }
                pm.setComponentEnabledSetting(
                    ComponentName(pkg, alias),
                    state,
                    PackageManager.DONT_KILL_APP,
                )
            }
            // Cleared so later background transitions do nothing until setAppIcon is called again;
            // a choice made while this swap ran stays pending for the next one.
            pendingComponent.compareAndSet(component, null)
        }

        Function("getAppIcon") {
            val ctx = appContext.reactContext ?: throw Exceptions.ReactContextLost()
            val pm = ctx.packageManager
            val pkg = ctx.packageName
            // A pending choice wins, so a call right after setAppIcon already reports the new
            // icon.
            val pending = pendingComponent.get()
            if (pending != null) {
                return@Function nameFor(pending, pkg)
            }
            var activeName: String? = null
            // Aliases are checked in the order the package info lists them, and the first enabled
            // one is taken.
            for (component in launcherAliases(pm, pkg)) {
                val state = pm.getComponentEnabledSetting(ComponentName(pkg, component))
                // DEFAULT means unchanged since install: only the default alias counts as enabled.
                val enabled =
                    when (state) {
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> component == "$pkg.MainActivityDefault"
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
                        else -> false
                    }
                if (enabled) {
                    activeName = component
                    break
                }
            }
            // If no alias counts as enabled, "default" is reported.
            activeName?.let {
                nameFor(
                    it,
                    pkg,
                )
            } ?: "default"
        }
    }

    private fun aliasFor(name: String?): String =
        "MainActivity" + (if (name == null || name == "default") "Default" else cap(name))

    private fun nameFor(component: String, pkg: String): String {
        // "app.ixmevel.client.MainActivityBlue" leaves the suffix "Blue", which uncap turns into
        // "blue".
        val suffix = component.removePrefix("$pkg.MainActivity")
        return if (suffix == "Default") "default" else uncap(suffix)
    }

    private fun launcherAliases(pm: PackageManager, pkg: String): List<String> {
        val info =
            pm.getPackageInfo(
                pkg,
                PackageManager.GET_ACTIVITIES or PackageManager.MATCH_DISABLED_COMPONENTS,
            )
        val expoMain = "$pkg.MainActivity"
        // MATCH_DISABLED_COMPONENTS keeps disabled aliases in the list so they can be turned back
        // on; MainActivity itself is left out.
        return (info.activities ?: emptyArray())
            .map { it.name }
            .filter { it.startsWith(expoMain) && it != expoMain }
    }

    /**
     * Only the first character changes, and an empty string is returned as is; uncap below is the
     * reverse.
     */
    private fun cap(value: String): String =
        if (value.isEmpty()) value else value[0].uppercaseChar() + value.substring(1)

    private fun uncap(value: String): String =
        if (value.isEmpty()) value else value[0].lowercaseChar() + value.substring(1)
}
