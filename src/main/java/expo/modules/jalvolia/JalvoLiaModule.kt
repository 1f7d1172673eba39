/*
 * Bridges a face-liveness SDK to JavaScript as an Expo module named JalvoLia. JS first calls
 * initialize, which stores the SDK instance. start3DLiveness or start3DLivenessThen3DFaceMatch
 * then parks the caller's promise in livenessPromise and hands the current activity to the SDK.
 * During a session the SDK calls onSessionRequest, which keeps its callback and emits
 * onProcessSession; JS answers through the three synchronous Functions, whose calls are posted
 * back to the main thread. The activity result settles the promise and clears both session fields,
 * while setCustomization separately turns a JS theme map into SDK styling.
 */
package expo.modules.jalvolia

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.jalvolia.sdk.JalvoLiaCancelButtonCustomization
import com.jalvolia.sdk.JalvoLiaCustomization
import com.jalvolia.sdk.JalvoLiaInitializationError
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSDKInstance
import com.jalvolia.sdk.JalvoLiaSecurityWatermarkImage
import com.jalvolia.sdk.JalvoLiaSessionRequestProcessor
import com.jalvolia.sdk.JalvoLiaSessionStatus
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One JalvoLia session at a time. livenessPromise marks a session as running. requestCallback holds
 * the SDK's pending request until JS answers it through the onResponseBlobReceived,
 * onCatastrophicNetworkError or onUploadProgress functions.
 */
class JalvoLiaModule : Module(), JalvoLiaSessionRequestProcessor {
    /**
     * Set only in the initialize success callback; while it is null both start functions reject
     * with NOT_INITIALIZED.
     */
    @Volatile
    var jalvoLiaSDKInstance: JalvoLiaSDKInstance? = null
    /**
     * Set by the start functions and cleared only by handleActivityResult or by a start that
     * throws.
     */
    @Volatile
    private var livenessPromise: Promise? = null
    @Volatile
    private var requestCallback: JalvoLiaSessionRequestProcessor.Callback? = null
    /**
     * Handler on the main looper, used to deliver JS answers to the SDK callback on the main
     * thread whichever thread the Function runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun definition() = ModuleDefinition {
        Name("JalvoLia")

        // Carries each SDK session request to JS; onSessionRequest builds its payload.
        Events("onProcessSession")

        // Receives every activity result the host gets, not only the SDK's; handleActivityResult
        // filters them.
        OnActivityResult { _, payload ->
            handleActivityResult(payload.requestCode, payload.resultCode, payload.data)
        }

        // Once an instance exists, this resolves at once and does not reinitialize. Otherwise the
        // promise settles only later, in the SDK's callback, and a synchronous throw from the SDK
        // call is caught below.
        AsyncFunction("initialize") { deviceKeyIdentifier: String, promise: Promise ->
            if (jalvoLiaSDKInstance != null) {
                promise.resolve(null)
                return@AsyncFunction
            }
            // Without a React context the call rejects with NO_CONTEXT instead of reaching the
            // SDK.
            val ctx = appContext.reactContext
            if (ctx == null) {
                promise.reject("NO_CONTEXT", "React context is not available", null)
                return@AsyncFunction
            }
            try {
                JalvoLiaSDK.initializeWithSessionRequest(
                    ctx,
                    deviceKeyIdentifier,
                    this@JalvoLiaModule,
                    object : JalvoLiaSDK.InitializeCallback {
                        override fun onSuccess(sdkInstance: JalvoLiaSDKInstance) {
                            jalvoLiaSDKInstance = sdkInstance
                            promise.resolve(null)
                        }

                        // The error is put into the message through its string form; the rejection
                        // carries no cause.
                        override fun onError(error: JalvoLiaInitializationError) {
                            promise.reject("INITIALIZATION_ERROR", "Failed to initialize JalvoLia SDK: $error", null)
                        }
                    }
                )
            } catch (e: Exception) {
                promise.reject("INITIALIZATION_ERROR", "Failed to initialize JalvoLia SDK: ${e.message}", e)
            }
        }.runOnQueue(Queues.MAIN)

        // This function is not pinned to the main queue; instead it launches a coroutine on
        // Dispatchers.Main, so building and applying the customization happen on the main thread.
        // A non-String color or a non-Number cornerRadius throws a ClassCastException inside
        // buildCustomization, which the catch turns into CUSTOMIZATION_ERROR. An unparseable color
        // string does not throw.
        AsyncFunction("setCustomization") { theme: Map<String, Any?>, promise: Promise ->
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val customization = buildCustomization(theme)
                    JalvoLiaSDK.setCustomization(customization)
                    promise.resolve(null)
                } catch (e: Exception) {
                    promise.reject("CUSTOMIZATION_ERROR", "Failed to set JalvoLia customization: ${e.message}", e)
                }
            }
        }

        AsyncFunction("start3DLiveness") { promise: Promise ->
            try {
                // Checked first, so a second start during a session is rejected with
                // SESSION_IN_PROGRESS even if another precondition would also fail.
                if (livenessPromise != null) {
                    promise.reject("SESSION_IN_PROGRESS", "A JalvoLia session is already in progress", null)
                    return@AsyncFunction
                }
                val sdk = jalvoLiaSDKInstance
                if (sdk == null) {
                    promise.reject("NOT_INITIALIZED", "JalvoLia SDK not initialized", null)
                    return@AsyncFunction
                }
                val activity = appContext.currentActivity
                if (activity == null) {
                    promise.reject("NO_ACTIVITY", "No current activity available", null)
                    return@AsyncFunction
                }
                // Stored before the SDK starts so that the later activity result can find it. If
                // the SDK call throws, the catch clears it again, so the failed start does not
                // block later ones.
                livenessPromise = promise
                sdk.start3DLiveness(activity, this@JalvoLiaModule)
            } catch (e: Exception) {
                livenessPromise = null
                requestCallback = null
                promise.reject("3D_LIVENESS_ERROR", "Failed to run 3D liveness check: ${e.message}", e)
            }
        }.runOnQueue(Queues.MAIN)

        // Same guards, ordering and cleanup as start3DLiveness; only the SDK entry point differs,
        // and failures reuse the 3D_LIVENESS_ERROR code.
        AsyncFunction("start3DLivenessThen3DFaceMatch") { promise: Promise ->
            try {
                if (livenessPromise != null) {
                    promise.reject("SESSION_IN_PROGRESS", "A JalvoLia session is already in progress", null)
                    return@AsyncFunction
                }
                val sdk = jalvoLiaSDKInstance
                if (sdk == null) {
                    promise.reject("NOT_INITIALIZED", "JalvoLia SDK not initialized", null)
                    return@AsyncFunction
                }
                val activity = appContext.currentActivity
                if (activity == null) {
                    promise.reject("NO_ACTIVITY", "No current activity available", null)
                    return@AsyncFunction
                }
                livenessPromise = promise
                sdk.start3DLivenessThen3DFaceMatch(activity, this@JalvoLiaModule)
            } catch (e: Exception) {
                livenessPromise = null
                requestCallback = null
                promise.reject("3D_LIVENESS_ERROR", "Failed to run 3D liveness check: ${e.message}", e)
            }
        }.runOnQueue(Queues.MAIN)

        // The pending SDK callback is consumed once and answered on the main thread
        Function("onResponseBlobReceived") { sessionResultBlob: String ->
            val callback = requestCallback
            if (callback != null) {
                requestCallback = null
                // The task posts the captured local value, so it still answers the SDK after the
                // field has been cleared; a second call before a new request finds null and does
                // nothing.
                mainHandler.post { callback.processResponse(sessionResultBlob) }
            }
        }

        // Consumed the same way as a response, so any later answer for the same request is
        // ignored.
        Function("onCatastrophicNetworkError") {
            val callback = requestCallback
            if (callback != null) {
                requestCallback = null
                mainHandler.post { callback.abortOnCatastrophicError() }
            }
            // Makes the function's result Unit, so JS receives no return value.
            Unit
        }

        // Progress updates keep the callback for the final response
        Function("onUploadProgress") { progress: Float ->
            val callback = requestCallback
            // May run any number of times while a request is pending; when no request is pending
            // it does nothing.
            if (callback != null) {
                mainHandler.post { callback.updateProgress(progress) }
            }
        }
    }

    /**
     * Called by the SDK for each request during a session. The callback is stored before the event
     * is sent, so a JS handler that answers immediately finds it. A newer request replaces any
     * callback still stored.
     */
    override fun onSessionRequest(
        sessionRequestBlob: String,
        sessionRequestCallback: JalvoLiaSessionRequestProcessor.Callback
    ) {
        this.requestCallback = sessionRequestCallback
        sendEvent("onProcessSession", mapOf(
            "sessionRequestBlob" to sessionRequestBlob,
            "ftUserAgentString" to JalvoLiaSDK.getTestingAPIHeader()
        ))
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive while no session is running are ignored.
        if (livenessPromise == null) {
            return
        }
        // When the SDK returns null for a result, the method exits here without touching the
        // promise or the callback, so the session stays open.
        val result = JalvoLiaSDK.getActivitySessionResult(requestCode, resultCode, data) ?: return
        // The enum name doubles as the rejection code. A null status gives the code UNKNOWN and
        // falls to the else branch, whose message is "Session failed with status: UNKNOWN".
        val sessionStatus = result.status?.name ?: "UNKNOWN"
        if (result.status == JalvoLiaSessionStatus.SESSION_COMPLETED) {
            livenessPromise?.resolve(null)
        } else {
            val userMessage = when (result.status) {
                JalvoLiaSessionStatus.REQUEST_ABORTED -> "The session was cancelled due to a network/API error"
                JalvoLiaSessionStatus.USER_CANCELLED_FACE_SCAN -> "User cancelled before completing the face scan"
                JalvoLiaSessionStatus.USER_CANCELLED_ID_SCAN -> "User cancelled before completing the ID scan"
                JalvoLiaSessionStatus.LOCKED_OUT -> "User is locked out due to too many failed attempts"
                JalvoLiaSessionStatus.CAMERA_ERROR -> "Camera error occurred during the session"
                JalvoLiaSessionStatus.CAMERA_PERMISSIONS_DENIED -> "Camera permissions were denied by the user"
                JalvoLiaSessionStatus.UNKNOWN_INTERNAL_ERROR -> "An unknown internal error occurred"
                else -> "Session failed with status: $sessionStatus"
            }
            // For example, LOCKED_OUT rejects with code LOCKED_OUT, the lockout message, and a
            // CodedException that carries the same code and message.
            livenessPromise?.reject(
                sessionStatus,
                userMessage,
                CodedException(sessionStatus, userMessage, null)
            )
        }
        // Cleared after either outcome, so the next start passes the SESSION_IN_PROGRESS check and
        // a late JS answer finds no callback.
        livenessPromise = null
        requestCallback = null
    }

    /**
     * Returns a fresh customization in which only keys present in the theme override the defaults.
     * Sections that are missing or are not maps become null and are skipped. Each color role is
     * read once and fanned out to several screens; for example, colors.frame paints the frame,
     * guidance, result screen and ID scan backgrounds.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun buildCustomization(theme: Map<String, Any?>): JalvoLiaCustomization {
        val customization = JalvoLiaCustomization()
        val colors = theme["colors"] as? Map<String, Any?>
        val frame = theme["frame"] as? Map<String, Any?>
        val images = theme["images"] as? Map<String, Any?>
        val cancelButton = theme["cancelButton"] as? Map<String, Any?>
        val securityWatermark = theme["securityWatermark"] as? String

        // parseColor yields null for strings Color.parseColor rejects, for example "blue-ish", and
        // that role then keeps its default; a value that is not a String throws instead.
        val bgColor = colors?.get("outerBackground")?.let { parseColor(it as String) }
        val frameColor = colors?.get("frame")?.let { parseColor(it as String) }
        val borderColor = colors?.get("border")?.let { parseColor(it as String) }
        val ovalColor = colors?.get("oval")?.let { parseColor(it as String) }
        val progressColor = colors?.get("dualSpinner")?.let { parseColor(it as String) }
        val textColor = colors?.get("text")?.let { parseColor(it as String) }
        val feedbackBgColor = colors?.get("buttonAndFeedbackBar")?.let { parseColor(it as String) }
        val feedbackTextColor = colors?.get("buttonAndFeedbackBarText")?.let { parseColor(it as String) }
        val buttonHighlight = colors?.get("buttonHighlight")?.let { parseColor(it as String) }
        val buttonDisabled = colors?.get("buttonDisabled")?.let { parseColor(it as String) }

        frame?.get("cornerRadius")?.let {
            // Fractional radii are truncated, for example 12.7 becomes 12.
            customization.frameCustomization.cornerRadius = (it as Number).toInt()
        }
        frameColor?.let { customization.frameCustomization.backgroundColor = it }
        borderColor?.let { customization.frameCustomization.borderColor = it }

        bgColor?.let { customization.overlayCustomization.backgroundColor = it }
        images?.get("brandingLogo")?.let { imageName ->
            val resId = resolveImageResource(imageName as String)
            // getIdentifier returns 0 when no drawable has that name, and resolveImageResource
            // also returns 0 without a context, so an unknown name leaves the branding image
            // unchanged.
            if (resId != 0) {
                customization.overlayCustomization.brandingImage = resId
            }
        }

        frameColor?.let { customization.guidanceCustomization.backgroundColors = it }
        textColor?.let { customization.guidanceCustomization.foregroundColor = it }
        // buttonAndFeedbackBar colors both the guidance buttons here and the feedback bar further
        // down.
        feedbackBgColor?.let { customization.guidanceCustomization.buttonBackgroundNormalColor = it }
        buttonDisabled?.let { customization.guidanceCustomization.buttonBackgroundDisabledColor = it }
        buttonHighlight?.let { customization.guidanceCustomization.buttonBackgroundHighlightColor = it }
        // One text color serves the normal, disabled and highlighted button states alike.
        feedbackTextColor?.let {
            customization.guidanceCustomization.buttonTextNormalColor = it
            customization.guidanceCustomization.buttonTextDisabledColor = it
            customization.guidanceCustomization.buttonTextHighlightColor = it
        }
        borderColor?.let {
            customization.guidanceCustomization.retryScreenImageBorderColor = it
            customization.guidanceCustomization.retryScreenOvalStrokeColor = it
        }

        ovalColor?.let { customization.ovalCustomization.strokeColor = it }
        // Both spinner colors take the same value, so the dual spinner shows a single color.
        progressColor?.let {
            customization.ovalCustomization.progressColor1 = it
            customization.ovalCustomization.progressColor2 = it
        }

        feedbackBgColor?.let { customization.feedbackCustomization.backgroundColors = it }
        feedbackTextColor?.let { customization.feedbackCustomization.textColor = it }

        // Only TOP_RIGHT and DISABLED are matched; any other string, for example "BOTTOM", places
        // the button TOP_LEFT.
        cancelButton?.get("location")?.let { locationStr ->
            val location = when (locationStr as String) {
                "TOP_RIGHT" -> JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_RIGHT
                "DISABLED" -> JalvoLiaCancelButtonCustomization.ButtonLocation.DISABLED
                else -> JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_LEFT
            }
            customization.cancelButtonCustomization.setLocation(location)
        }

        frameColor?.let { customization.resultScreenCustomization.backgroundColors = it }
        textColor?.let { customization.resultScreenCustomization.foregroundColor = it }
        // The feedback bar color also drives the result screen's activity indicator, animation
        // background and upload progress fill.
        feedbackBgColor?.let {
            customization.resultScreenCustomization.activityIndicatorColor = it
            customization.resultScreenCustomization.resultAnimationBackgroundColor = it
            customization.resultScreenCustomization.uploadProgressFillColor = it
        }
        feedbackTextColor?.let { customization.resultScreenCustomization.resultAnimationForegroundColor = it }

        securityWatermark?.let {
            // Any string other than "JALVOLIA_ZOOM" selects JALVOLIA.
            customization.securityWatermarkImage = when (it) {
                "JALVOLIA_ZOOM" -> JalvoLiaSecurityWatermarkImage.JALVOLIA_ZOOM
                else -> JalvoLiaSecurityWatermarkImage.JALVOLIA
            }
        }

        // The three ID scan screen backgrounds all follow colors.frame.
        frameColor?.let {
            customization.idScanCustomization.selectionScreenBackgroundColors = it
            customization.idScanCustomization.reviewScreenBackgroundColors = it
            customization.idScanCustomization.captureScreenBackgroundColor = it
        }
        textColor?.let { customization.idScanCustomization.selectionScreenForegroundColor = it }
        feedbackTextColor?.let {
            customization.idScanCustomization.reviewScreenForegroundColor = it
            customization.idScanCustomization.captureScreenForegroundColor = it
            customization.idScanCustomization.buttonTextNormalColor = it
            customization.idScanCustomization.buttonTextDisabledColor = it
            customization.idScanCustomization.buttonTextHighlightColor = it
        }
        feedbackBgColor?.let { customization.idScanCustomization.reviewScreenTextBackgroundColor = it }
        feedbackBgColor?.let { customization.idScanCustomization.captureScreenTextBackgroundColor = it }
        feedbackBgColor?.let { customization.idScanCustomization.buttonBackgroundNormalColor = it }
        buttonDisabled?.let { customization.idScanCustomization.buttonBackgroundDisabledColor = it }
        buttonHighlight?.let { customization.idScanCustomization.buttonBackgroundHighlightColor = it }
        borderColor?.let { customization.idScanCustomization.captureFrameStrokeColor = it }
        return customization
    }

    /**
     * Wraps Color.parseColor so that a malformed string becomes null instead of an exception.
     */
    private fun parseColor(colorString: String): Int? {
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Looks the name up among the drawables of the app's own package, and returns 0 when there is
     * no React context.
     */
    private fun resolveImageResource(resourceName: String): Int {
        val ctx = appContext.reactContext ?: return 0
        return ctx.resources.getIdentifier(resourceName, "drawable", ctx.packageName)
    }
}
