/*
 * Keeps the configuration from a validated licence in one static ConfigHolder, which f.c sets.
 */
package com.jalvolia.sdk;

/**
 * The SDK's configuration from a validated licence.
 */
final class SdkConfig {
    private SdkConfig() {}

    static final class ConfigHolder {
        /**
         * The configuration in force, once f.c has kept one.
         */
        public static ConfigHolder c;
        String c_3;
        String e;
    }
}
