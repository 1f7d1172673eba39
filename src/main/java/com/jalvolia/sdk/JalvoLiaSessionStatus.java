/*
 * Names the ways a session can end; the names travel as strings in activity results.
 */
package com.jalvolia.sdk;

/**
 * How a session ended.
 */
public enum JalvoLiaSessionStatus {
    SESSION_COMPLETED,
    REQUEST_ABORTED,
    USER_CANCELLED_FACE_SCAN,
    USER_CANCELLED_ID_SCAN,
    LOCKED_OUT,
    CAMERA_ERROR,
    CAMERA_PERMISSIONS_DENIED,
    UNKNOWN_INTERNAL_ERROR
}
