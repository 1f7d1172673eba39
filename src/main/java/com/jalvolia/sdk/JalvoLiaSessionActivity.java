/*
 * Runs one session screen. onCreate builds the views from JalvoLiaSDK.customization, then sends
 * the session request through the processor that the starter left in pendingProcessor. Replies
 * come back through fr into the c methods, which move the progress bar or end the screen. Every
 * ending goes through end, which sets the result once with the status name under EXTRA_STATUS,
 * where JalvoLiaSDK.getActivitySessionResult reads it back. The starter must set both pending
 * fields before launching, because onCreate reads them.
 */
package com.jalvolia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's session. The camera and the face and ID capture are a device, so its screen is a plain
 * stand-in: it sends the session request naming its type, shows the upload progress and ends with
 * the session's status in its result.
 */
public class JalvoLiaSessionActivity extends Activity implements fr.c {
    static final String EXTRA_STATUS = "com.jalvolia.sdk.status";
    /**
     * A static hand-off from whoever starts the screen; it is read only in onCreate, so replacing
     * it later affects only screens created afterwards.
     */
    static JalvoLiaSessionRequestProcessor pendingProcessor;
    static SessionType pendingSessionType;

    private SessionType sessionType;
    ProgressBar progressBar;
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied to a field, so the cancel status still matches this screen if pendingSessionType
        // changes afterwards.
        sessionType = pendingSessionType;
        JalvoLiaCustomization customization = JalvoLiaSDK.customization;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(customization.overlayCustomization.backgroundColor);
        if (customization.overlayCustomization.brandingImage != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(customization.overlayCustomization.brandingImage);
            // -2 is WRAP_CONTENT; the logo sits at the top centre and is the root's first child.
            root.addView(logo, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressTintList(ColorStateList.valueOf(customization.resultScreenCustomization.uploadProgressFillColor));
        // -1 is MATCH_PARENT, so the bar spans the width and is centred.
        root.addView(progressBar, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        JalvoLiaCancelButtonCustomization.ButtonLocation location = customization.cancelButtonCustomization.location;
        if (location != JalvoLiaCancelButtonCustomization.ButtonLocation.DISABLED) {
            cancelButton = new Button(this);
            cancelButton.setText("Cancel");
            // A click ends the screen with the same status as the back key.
            cancelButton.setOnClickListener(view -> end(cancelledStatus()));
            // Every location other than TOP_RIGHT, which here means TOP_LEFT, goes to the start
            // side.
            int side = location == JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_RIGHT ? Gravity.END : Gravity.START;
            root.addView(cancelButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | side));
        }
        setContentView(root);
        // Sent last, after setContentView, so a reply or progress update that arrives at once
        // finds progressBar built. Liveness sends {"sessionType":"Liveness"}.
        pendingProcessor.onSessionRequest("{\"sessionType\":\"" + sessionType.name() + "\"}", new fr(this));
    }

    @Override
    public void onBackPressed() {
        end(cancelledStatus());
    }

    /**
     * The server's reply: {"success": true} completes the session; any other aborts it.
     */
    @Override
    public void e(String response) {
        boolean success;
        try {
            // optBoolean gives false when success is missing, so a reply such as
            // {"licenseKey":"dk-1"} aborts the session too.
            success = new JSONObject(response).optBoolean("success");
        } catch (JSONException e) {
            // A reply that is not a JSON object ends the session as REQUEST_ABORTED, the same as
            // success false.
            success = false;
        }
        end(success ? JalvoLiaSessionStatus.SESSION_COMPLETED : JalvoLiaSessionStatus.REQUEST_ABORTED);
    }

    @Override
    public void a() {
        // Reached through fr when the processor reports a catastrophic error.
        end(JalvoLiaSessionStatus.REQUEST_ABORTED);
    }

    @Override
    public void e(fr.d error) {
        // Reached through fr for a null or whitespace-only reply.
        end(JalvoLiaSessionStatus.REQUEST_ABORTED);
    }

    @Override
    public void b(float progress) {
        // progress is a fraction: 0.5 rounds to 50 of the bar's default maximum of 100.
        progressBar.setProgress(Math.round(progress * 100));
    }

    private JalvoLiaSessionStatus cancelledStatus() {
        // Both ID-only types end as ID-scan cancels. Every other type, IDMatch included, ends as a
        // face-scan cancel.
        return sessionType == SessionType.IDScanOnly || sessionType == SessionType.IDScanOnlyMatchFaceMap
                ? JalvoLiaSessionStatus.USER_CANCELLED_ID_SCAN
                : JalvoLiaSessionStatus.USER_CANCELLED_FACE_SCAN;
    }

    private void end(JalvoLiaSessionStatus status) {
        // Keeps the first ending. For example, a back press after a reply has already finished the
        // screen does not overwrite the result.
        if (isFinishing()) {
            return;
        }
        // Only SESSION_COMPLETED gives RESULT_OK. Every other status gives RESULT_CANCELED and
        // still carries its name in the extra.
        int resultCode = status == JalvoLiaSessionStatus.SESSION_COMPLETED ? RESULT_OK : RESULT_CANCELED;
        setResult(resultCode, new Intent().putExtra(EXTRA_STATUS, status.name()));
        finish();
    }
}
