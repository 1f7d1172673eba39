/*
 * Handles the reply to an initialization request made with a license key. A response string is
 * checked against the key, and the outcome is written to the shared static JalvoLiaSDKInternal.o.
 * On success, the returned values are stored in shared static fields and one of them is saved to
 * shared preferences. If o ends as VALIDATED, the context, callback and a new JalvoLiaSDKInstance
 * are handed to JalvoLiaSDKInternal.e; otherwise the callback gets JalvoLiaSDKInternal.k. The
 * abort and error paths report REQUEST_ABORTED, and progress is ignored.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class JalvoLiaSDKInternal$2 implements fr.c {
    private String licenseKey;
    private Context context;
    private JalvoLiaSDK.InitializeCallback callback;

    JalvoLiaSDKInternal$2(String licenseKey, Context context, JalvoLiaSDK.InitializeCallback callback) {
        this.licenseKey = licenseKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void e(String response) {
        ey.b result = ey.a(this.licenseKey, response);
        switch (result.b) {
            case ERROR:
            case FAILED:
                JalvoLiaSDKInternal.o = JalvoLiaSDKInternal.InitValidationState.REJECTED;
                break;
            case SUCCESS:
                JalvoLiaSDKInternal.o = JalvoLiaSDKInternal.InitValidationState.VALIDATED;
                JalvoLiaSDKInternal.q = result.e;
                SdkConfig.ConfigHolder configData = new SdkConfig.ConfigHolder();
                configData.c_3 = JalvoLiaSDKInternal.q;
                configData.e = result.c;
                cr.e_3 = result.c;
                f.c(context, configData);
                cx.b_3 = result.d;
                SharedPreferences.Editor editor = JalvoLiaSDKInternal.a(this.context).edit();
                // Saves the ordinal rather than a name, so reordering the enum's constants would
                // change what a saved value reads back as.
                editor.putInt(cq.dr, cx.b_3.ordinal());
                editor.apply();
                break;
            default:
                break;
        }
        // This reads the shared static state, not the local result. On the default branch, o keeps
        // whatever value it held before this call.
        if (JalvoLiaSDKInternal.o == JalvoLiaSDKInternal.InitValidationState.VALIDATED) {
            Object[] args = {this.context, this.callback, new JalvoLiaSDKInstance()};
            int first = qn.f();
            int second = qn.f();
            int third = qn.f();
            JalvoLiaSDKInternal.e(qn.f(), args, -1960200021, third, first, second, 1960200021);
            return;
        }
        JalvoLiaSDKInternal.b(this.context, this.callback, JalvoLiaSDKInternal.k);
    }

    @Override
    public final void a() {
        // Unlike the error path below, an abort also records NETWORK_ERROR before the callback is
        // told.
        JalvoLiaSDKInternal.l.a(cy.b.NETWORK_ERROR);
        JalvoLiaSDKInternal.b(this.context, callback, JalvoLiaInitializationError.REQUEST_ABORTED);
    }

    @Override
    public final void e(fr.d error) {
        JalvoLiaSDKInternal.b(this.context, callback, JalvoLiaInitializationError.REQUEST_ABORTED);
    }

    @Override
    public final void b(float progress) {}
}
