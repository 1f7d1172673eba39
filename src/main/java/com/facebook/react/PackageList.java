/*
 * Gives React Native the app's package list, which holds only the Expo modules package.
 */
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import expo.modules.ExpoModulesPackage;

/**
 * The app's React packages, as React Native's autolinking writes this list.
 */
public class PackageList {
    public PackageList(Application application) {}

    public ArrayList<ReactPackage> getPackages() {
        // Builds a new mutable list on each call, so a caller can add packages without touching
        // another caller's list.
        return new ArrayList<>(Arrays.<ReactPackage>asList(new ExpoModulesPackage()));
    }
}
