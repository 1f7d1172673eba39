/*
 * Lists the ways SDK initialization can fail, each with a fixed human-readable description.
 */
package com.jalvolia.sdk;

/**
 * Errors that may occur when initializing the JalvoLia SDK.
 */
public enum JalvoLiaInitializationError {
    REJECTED_BY_SERVER("The JalvoLia Server rejected your request.  See logs for details."),
    REQUEST_ABORTED("Request was aborted by the processor."),
    DEVICE_NOT_SUPPORTED("The device is incompatible with the SDK.");

    private final String description;

    JalvoLiaInitializationError(String description) {
        this.description = description;
    }

    /**
     * Returns the description instead of the constant name, so logging or concatenation shows the
     * message.
     */
    @Override
    public final String toString() {
        return description;
    }
}
