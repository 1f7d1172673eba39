/*
 * Keeps the licence's current mode in a static field, null until set.
 */
package com.jalvolia.sdk;

final class cx {
    /**
     * The licence's mode. Its ordinal is saved under cq.dr.
     */
    enum b {
        DEVELOPMENT,
        PRODUCTION
    }

    static b b_3;

    private cx() {}
}
