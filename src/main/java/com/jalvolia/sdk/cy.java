/*
 * Logs the reason for a request failure as a warning under the JalvoLiaSDK tag.
 */
package com.jalvolia.sdk;

import android.util.Log;

/**
 * Records why a request of the SDK failed.
 */
final class cy {
    enum b {
        NETWORK_ERROR
    }

    void a(b failure) {
        Log.w("JalvoLiaSDK", "Request failed: " + failure);
    }
}
