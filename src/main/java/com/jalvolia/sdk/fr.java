/*
 * Adapts the processor's three callbacks to c, the interface that both the session screen and the
 * initialization reply handler implement. Progress and aborts pass straight through; only the
 * reply is checked first.
 */
package com.jalvolia.sdk;

/**
 * The callback that the SDK hands to a JalvoLiaSessionRequestProcessor: it passes the processor's
 * answer on to a c, and a blank reply as a d.
 */
final class fr implements JalvoLiaSessionRequestProcessor.Callback {
    interface c {
        void e(String response);

        void a();

        void e(d error);

        void b(float progress);
    }

    enum d {
        EMPTY_RESPONSE
    }

    private final c target;

    fr(c target) {
        this.target = target;
    }

    @Override
    public void processResponse(String jsonResponse) {
        // A null or whitespace-only reply such as " " becomes EMPTY_RESPONSE, so the target's
        // string handler never sees it.
        if (jsonResponse == null || jsonResponse.trim().isEmpty()) {
            target.e(d.EMPTY_RESPONSE);
        } else {
            target.e(jsonResponse);
        }
    }

    @Override
    public void updateProgress(float progress) {
        target.b(progress);
    }

    @Override
    public void abortOnCatastrophicError() {
        target.a();
    }
}
