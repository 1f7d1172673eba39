/*
 * Judges the reply to the init request. The reply must be JSON, must name the expected licence key
 * and must pass LicenseServer.confirms. On success its config, mode and token are copied into a b
 * for the caller.
 */
package com.jalvolia.sdk;

import com.jalvolia.server.LicenseServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the server's reply to the init request against the licence key.
 */
final class ey {
    enum c {
        ERROR,
        FAILED,
        SUCCESS
    }

    /**
     * The outcome of the check, and what a valid reply carries.
     */
    static final class b {
        /**
         * Final, set by the constructor; the other fields are filled only for SUCCESS.
         */
        final c b;
        String c;
        cx.b d;
        String e;

        b(c status) {
            this.b = status;
        }
    }

    private ey() {}

    /**
     * A reply that is not JSON gives ERROR. Only a reply that names this licence key and that the
     * licence server confirms gives SUCCESS; any other gives FAILED.
     */
    static b a(String licenseKey, String response) {
        JSONObject reply;
        try {
            reply = new JSONObject(response);
        } catch (JSONException e) {
            return new b(c.ERROR);
        }
        // The key check runs first, so LicenseServer is asked only about replies that name this
        // key. {"success":false} has no licenseKey and fails here.
        if (!licenseKey.equals(reply.optString("licenseKey")) || !LicenseServer.confirms(licenseKey, reply)) {
            return new b(c.FAILED);
        }
        b result = new b(c.SUCCESS);
        result.c = reply.optString("config");
        // valueOf throws IllegalArgumentException for any mode that is not exactly DEVELOPMENT or
        // PRODUCTION.
        result.d = cx.b.valueOf(reply.optString("mode"));
        result.e = reply.optString("token");
        return result;
    }
}
