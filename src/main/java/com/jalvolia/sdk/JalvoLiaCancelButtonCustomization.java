/*
 * Holds where the session screen puts its cancel button; DISABLED leaves the button out.
 */
package com.jalvolia.sdk;

/**
 * Where a session's cancel button stands, if anywhere.
 */
public class JalvoLiaCancelButtonCustomization {
    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        DISABLED
    }

    /**
     * Top left unless a caller sets another location.
     */
    ButtonLocation location = ButtonLocation.TOP_LEFT;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }
}
