/*
 * Runs SDK initialization. It records the device key identifier for the user agent, builds the
 * init request as JSON and hands it to the app's processor. The reply handler,
 * JalvoLiaSDKInternal$2, is wrapped in an fr, so a blank reply and an abort arrive as calls of
 * their own. b logs a failure and passes it to onError, and e passes a new instance to onSuccess.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

/**
 * The SDK's initialization: the init request, the licence's validation state and the outcome.
 * It has no anonymous class, as JalvoLiaSDKInternal$2 is a class of its own.
 */
final class JalvoLiaSDKInternal {
    enum InitValidationState {
        NOT_VALIDATED,
        REJECTED,
        VALIDATED
    }

    static final JalvoLiaInitializationError k = JalvoLiaInitializationError.REJECTED_BY_SERVER;
    static final cy l = new cy();
    static InitValidationState o = InitValidationState.NOT_VALIDATED;
    static String q;
    static String deviceKeyIdentifier;

    private JalvoLiaSDKInternal() {}

    static SharedPreferences a(Context context) {
        return context.getSharedPreferences("JalvoLiaSDK", Context.MODE_PRIVATE);
    }

    /**
     * Every failure is logged under the JalvoLiaSDK tag before the callback hears it.
     */
    static void b(Context context, JalvoLiaSDK.InitializeCallback callback, JalvoLiaInitializationError error) {
        Log.w("JalvoLiaSDK", "Initialization failed: " + error);
        callback.onError(error);
    }

    /**
     * Sends the init request, naming the device key identifier; the reply goes to
     * JalvoLiaSDKInternal$2.
     */
    static void c(Context context, String deviceKeyIdentifier, JalvoLiaSessionRequestProcessor processor,
            JalvoLiaSDK.InitializeCallback callback) {
        // Stored before the request goes out, so getTestingAPIHeader already names this identifier
        // while the processor handles the request.
        JalvoLiaSDKInternal.deviceKeyIdentifier = deviceKeyIdentifier;
        // quote adds the surrounding quotes and escapes any quotes inside. dk-1 gives
        // {"type":"init","deviceKeyIdentifier":"dk-1"}.
        String request = "{\"type\":\"init\",\"deviceKeyIdentifier\":" + JSONObject.quote(deviceKeyIdentifier) + "}";
        processor.onSessionRequest(request, new fr(new JalvoLiaSDKInternal$2(deviceKeyIdentifier, context, callback)));
    }

    /**
     * Hands the new instance, args[2], to the callback, args[1].
     */
    static void e(int selector, Object[] args, int a, int b, int c, int d, int e) {
        ((JalvoLiaSDK.InitializeCallback) args[1]).onSuccess((JalvoLiaSDKInstance) args[2]);
    }
}
