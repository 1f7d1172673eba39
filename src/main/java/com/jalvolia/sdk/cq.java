/*
 * Holds the key under which the licence mode's ordinal is saved.
 */
package com.jalvolia.sdk;

/**
 * The SDK's preference keys.
 */
final class cq {
    static final String dr = "licenseMode";

    private cq() {}
}
