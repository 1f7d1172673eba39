/*
 * Exposes Google Play Integrity's standard token flow to JavaScript as the Expo module
 * "PlayIntegrity". A caller first runs prepareIntegrityToken with a Cloud project number, which
 * stores the returned token provider in shared module state. After that, requestIntegrityToken
 * uses the provider to fetch a token bound to a given hash. Every Play callback checks the
 * destroyed flag, so results that arrive after teardown are dropped.
 */
package expo.modules.playintegrity

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class PlayIntegrityModule : Module() {

    /**
     * Marked volatile because the provider is written from a Play success callback and read by
     * later requestIntegrityToken calls, which may run on other threads.
     */
    @Volatile
    private var integrityTokenProvider: StandardIntegrityTokenProvider? = null

    @Volatile
    private var isDestroyed = false

    override fun definition() = ModuleDefinition {
        Name("PlayIntegrity")

        OnDestroy {
            isDestroyed = true
            // With the provider cleared, any later requestIntegrityToken call finds null and
            // rejects with ERR_NOT_PREPARED.
            integrityTokenProvider = null
        }

        AsyncFunction("prepareIntegrityToken") { projectNumberStr: String, promise: Promise ->
            val context = appContext.reactContext
            if (context == null) {
                promise.reject("ERR_CONTEXT", "React Context is null", null)
                return@AsyncFunction
            }

            // Only text that parses as a Long is accepted, so "12a" rejects with
            // ERR_INVALID_PROJECT_NUMBER before any Play call is made.
            val projectNumber = try {
                projectNumberStr.toLong()
            } catch (e: NumberFormatException) {
                promise.reject("ERR_INVALID_PROJECT_NUMBER", "Invalid project number: $projectNumberStr", e)
                return@AsyncFunction
            }

            val integrityManager = IntegrityManagerFactory.createStandard(context)

            // Results arriving after the module was destroyed are ignored
            integrityManager.prepareIntegrityToken(
                PrepareIntegrityTokenRequest.builder()
                    .setCloudProjectNumber(projectNumber)
                    .build()
            ).addOnSuccessListener { tokenProvider ->
                if (isDestroyed) return@addOnSuccessListener
                // A second successful prepare replaces the earlier provider.
                integrityTokenProvider = tokenProvider
                promise.resolve("PREPARED")
            }.addOnFailureListener { e ->
                if (isDestroyed) return@addOnFailureListener
                promise.reject("ERR_PREPARE", e.message ?: "Prepare failed", e)
            }
        }

        AsyncFunction("requestIntegrityToken") { nonce: String, promise: Promise ->
            val provider = integrityTokenProvider
            if (provider == null) {
                promise.reject("ERR_NOT_PREPARED", "You must call prepareIntegrityToken first!", null)
                return@AsyncFunction
            }

            // The nonce string is passed unchanged as the request hash.
            provider.request(
                StandardIntegrityTokenRequest.builder()
                    .setRequestHash(nonce)
                    .build()
            ).addOnSuccessListener { response ->
                if (isDestroyed) return@addOnSuccessListener
                // After destroy, the promise is left unsettled rather than being resolved or
                // rejected.
                promise.resolve(response.token())
            }.addOnFailureListener { e ->
                if (isDestroyed) return@addOnFailureListener
                promise.reject("ERR_REQUEST", e.message ?: "Request failed", e)
            }
        }
    }
}
