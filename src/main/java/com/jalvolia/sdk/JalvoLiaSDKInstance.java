package com.jalvolia.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * The main class for starting JalvoLia sessions.
 */
public class JalvoLiaSDKInstance {
    JalvoLiaSessionResult sessionResult = null;

    /**
     * Package-private, so instances come from inside the SDK. After license validation succeeds,
     * the initialize path builds a new one.
     */
    JalvoLiaSDKInstance() {}

    /**
     *  Start a JalvoLia 3D Liveness Check.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void start3DLiveness(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.Liveness);
    }

    /**
     * Start a JalvoLia 3D Liveness Check, then a 3D-to-3D Match Check in the same session.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void start3DLivenessThen3DFaceMatch(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.Match3D3D);
    }

    /**
     * Start Secure ID Document Scan only, without a 3D Liveness Check or Face Match.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void startIDScanOnly(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.IDScanOnly);
    }

    /**
     * Start a JalvoLia 3D Liveness Check, then a 3D-to-2D ID Photo Match Check in the same session.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void start3DLivenessThen3D2DPhotoIDMatch(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.IDMatch);
    }

    /**
     * Start a Secure ID Document Scan, then a 3D-to-2D ID Photo Match Check in the same session.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void startIDScanThen3D2DMatch(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.IDScanOnlyMatchFaceMap);
    }

    /**
     * Start a JalvoLia Secure Official ID Photo Capture Session.
     * @param context Currently active activity context
     * @param processor JalvoLiaSessionRequestProcessor to handle server communication
     */
    public void startSecureOfficialIDPhotoCapture(Activity context, JalvoLiaSessionRequestProcessor processor) {
        startSession(context, processor, SessionType.OfficialIDPhoto);
    }

    /**
     * Gets the session result from onActivityResult
     */
    @Deprecated
    public JalvoLiaSessionResult getActivitySessionResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the static JalvoLiaSDK method, so that method works the same without an
        // instance.
        return JalvoLiaSDK.getActivitySessionResult(requestCode, resultCode, data);
    }

    /**
     * The processor and session type reach the activity through static fields, not the Intent.
     * Starting a second session before the activity reads them replaces the first session's
     * values.
     */
    private static void startSession(Activity context, JalvoLiaSessionRequestProcessor processor, SessionType sessionType) {
        Intent intent = new Intent(context, JalvoLiaSessionActivity.class);
        JalvoLiaSessionActivity.pendingProcessor = processor;
        JalvoLiaSessionActivity.pendingSessionType = sessionType;
        // The activity's result comes back to this Activity's onActivityResult with request code
        // 1002. Code that handles several results there should match on that code.
        context.startActivityForResult(intent, 1002);
    }
}
