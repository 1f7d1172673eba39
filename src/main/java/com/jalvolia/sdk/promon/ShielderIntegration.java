package com.jalvolia.sdk.promon;

import android.util.Log;

import com.jalvolia.sdk.AppNotShieldedException;

import no.promon.annotations.ReplaceStaticCall;

public final class ShielderIntegration {
    /**
     * Always logs and then throws AppNotShieldedException, so any call that reaches it fails the
     * caller.
     */
    public static void assertAppIsShielded() throws AppNotShieldedException {
        String msg = "Use the standard JalvoLia SDK, or use Promon Shield in your application.";
        Log.i("JalvoLiaSDK", msg);
        throw new AppNotShieldedException(msg);
    }

    /**
     * The descriptor names assertAppIsShielded, which takes no arguments and returns void.
     */
    @ReplaceStaticCall("Lcom/jalvolia/sdk/promon/ShielderIntegration;->assertAppIsShielded()V")
    public static void appIsShielded() {
    }
}
