/*
 * Counts calls in a static int and returns the count before each increment.
 */
package com.jalvolia.sdk;

final class qn {
    private static int calls;

    private qn() {}

    /**
     * A new value on each call.
     */
    static int f() {
        return calls++;
    }
}
