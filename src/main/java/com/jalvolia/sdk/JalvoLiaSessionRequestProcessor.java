package com.jalvolia.sdk;

/**
 * Your implementation of this interface is responsible for handling server communication for a JalvoLia session.
 */
public interface JalvoLiaSessionRequestProcessor {
    /**
     * Called when the session needs server communication.  After processing the request, pass the
     * server's response to the callback, or abort it.
     * @param requestBody JalvoLia Request Body
     * @param processor Callback that receives the result of the request
     */
    void onSessionRequest(String requestBody, Callback processor);

    /**
     * Callback for processing server communication
     */
    interface Callback {
        /**
         * Takes the server's JSON reply to the request body given in onSessionRequest.
         */
        void processResponse(String jsonResponse);
        void updateProgress(final float progress);
        /**
         * Ends the request without passing a server response.
         */
        void abortOnCatastrophicError();
    }
}
