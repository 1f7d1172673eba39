/*
 * Lists the two watermark choices; a new customization starts with JALVOLIA.
 */
package com.jalvolia.sdk;

/**
 * The watermark shown on a session's screens.
 */
public enum JalvoLiaSecurityWatermarkImage {
    JALVOLIA,
    JALVOLIA_ZOOM
}
