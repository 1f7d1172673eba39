/*
 * Stores a configuration holder in the static slot SdkConfig.ConfigHolder.c; each call replaces
 * the last.
 */
package com.jalvolia.sdk;

import android.content.Context;

final class f {
    private f() {}

    /**
     * Puts the configuration of a validated licence in force.
     */
    public static void c(Context context, SdkConfig.ConfigHolder config) {
        SdkConfig.ConfigHolder.c = config;
    }
}
