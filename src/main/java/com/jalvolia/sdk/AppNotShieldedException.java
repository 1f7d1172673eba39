/*
 * A checked exception that passes only its message on to the caller.
 */
package com.jalvolia.sdk;

/**
 * Thrown where the SDK needs a Promon Shield build and runs without one.
 */
public class AppNotShieldedException extends Exception {
    public AppNotShieldedException(String message) {
        super(message);
    }
}
