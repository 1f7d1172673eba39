/*
 * Tells Expo which module classes to create, in the order that MainActivityTest expects.
 */
package expo.modules;

import java.util.Arrays;
import java.util.List;

import expo.modules.dynamicappicon.DynamicAppIconModule;
import expo.modules.jalvolia.JalvoLiaModule;
import expo.modules.kotlin.ModulesProvider;
import expo.modules.kotlin.modules.Module;
import expo.modules.playintegrity.PlayIntegrityModule;

/**
 * The app's Expo modules, as Expo's autolinking writes this list.
 */
public class ExpoModulesPackageList implements ModulesProvider {
    @Override
    public List<Class<? extends Module>> getModulesList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList(DynamicAppIconModule.class, JalvoLiaModule.class, PlayIntegrityModule.class);
    }
}
