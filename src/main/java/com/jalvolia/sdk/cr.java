/*
 * Keeps the validated licence's configuration string in a static field.
 */
package com.jalvolia.sdk;

final class cr {
    /**
     * The configuration of the validated licence.
     */
    static String e_3;

    private cr() {}
}
