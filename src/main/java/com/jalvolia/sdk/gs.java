package com.jalvolia.sdk;

/**
 * Thrown where the SDK needs a Promon Shield build and runs without one.
 */
public class gs extends Exception {
    public gs(String message) {
        super(message);
    }
}
