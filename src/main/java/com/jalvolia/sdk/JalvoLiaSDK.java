/*
 * Gathers the SDK's public static calls. Initialization is passed to JalvoLiaSDKInternal, the
 * shared customization lives in one static field, and a session's status is read back from its
 * activity result.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The JalvoLia SDK's entry points.
 */
public final class JalvoLiaSDK {
    /**
     * JalvoLiaSessionActivity.onCreate reads this field. It starts as a default customization, so
     * a session started without setCustomization still has its colours.
     */
    static JalvoLiaCustomization customization = new JalvoLiaCustomization();

    private JalvoLiaSDK() {}

    /**
     * Receives the outcome of initializeWithSessionRequest.
     */
    public interface InitializeCallback {
        void onSuccess(JalvoLiaSDKInstance sdkInstance);

        void onError(JalvoLiaInitializationError error);
    }

    /**
     * Sends the init request through the processor; the server's reply is checked against the
     * licence of the device key identifier, and the callback hears the outcome.
     */
    public static void initializeWithSessionRequest(Context context, String deviceKeyIdentifier,
            JalvoLiaSessionRequestProcessor processor, InitializeCallback callback) {
        JalvoLiaSDKInternal.c(context, deviceKeyIdentifier, processor, callback);
    }

    /**
     * Sets the look of the sessions started from now on.
     */
    public static void setCustomization(JalvoLiaCustomization customization) {
        // Stores the reference without copying it, so later edits to the passed object also reach
        // sessions started after them.
        JalvoLiaSDK.customization = customization;
    }

    /**
     * The user agent that the server expects with each request.
     */
    public static String getTestingAPIHeader() {
        // The identifier is the one stored by the last initialize call. With dk-1 on a Robolectric
        // device this gives JalvoLiaSDK (dk-1; robolectric; Android 15).
        return "JalvoLiaSDK (" + JalvoLiaSDKInternal.deviceKeyIdentifier + "; " + Build.MODEL + "; Android "
                + Build.VERSION.RELEASE + ")";
    }

    /**
     * The result of a session, or null for an activity result that is not a session's.
     */
    public static JalvoLiaSessionResult getActivitySessionResult(int requestCode, int resultCode, Intent data) {
        // Sessions report under request code 1002; the check runs before data is touched, so a
        // null intent is fine here.
        if (requestCode != 1002) {
            return null;
        }
        // A missing intent or status extra gives a result whose status is null, not a null result.
        String status = data == null ? null : data.getStringExtra(JalvoLiaSessionActivity.EXTRA_STATUS);
        // valueOf throws IllegalArgumentException for a name outside JalvoLiaSessionStatus;
        // JalvoLiaSessionActivity.end writes status.name(), which always matches.
        return new JalvoLiaSessionResult(status == null ? null : JalvoLiaSessionStatus.valueOf(status));
    }
}
