// Stand-in for the JalvoLia licence server, which confirms a licence in its reply to the init
// request. That server is not reached here, so it confirms none: every reply is refused.
package com.jalvolia.server;

import org.json.JSONObject;

public final class LicenseServer {
    private LicenseServer() {}

    public static boolean confirms(String licenseKey, JSONObject reply) {
        return false;
    }
}
