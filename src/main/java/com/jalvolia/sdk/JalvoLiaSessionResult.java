/*
 * Wraps a session's status, which is null when the activity result carried none.
 */
package com.jalvolia.sdk;

/**
 * The result of a session.
 */
public final class JalvoLiaSessionResult {
    public final JalvoLiaSessionStatus status;

    JalvoLiaSessionResult(JalvoLiaSessionStatus status) {
        this.status = status;
    }
}
