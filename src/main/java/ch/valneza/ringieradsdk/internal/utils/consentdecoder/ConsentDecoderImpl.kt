/*
 * Decodes the stored TC consent string by sending it to a remote decoder API through OkHttp,
 * parsing the JSON reply with Gson into a map and keeping that map in memory. decodeConsentString
 * does nothing when no TC string is stored. When a non-empty map is already held, it hands that
 * map back at once. Otherwise it cancels any earlier call and runs the request on a background
 * thread through asyncManager. It then posts the map or the error to the main thread.
 * clearDecodedConsentString empties the cache, so the next decode call sends a new request.
 */
package ch.valneza.ringieradsdk.internal.utils.consentdecoder

import ch.valneza.ringieradsdk.internal.extensions.castToStringAnySafety
import ch.valneza.ringieradsdk.internal.extensions.createCall
import ch.valneza.ringieradsdk.internal.extensions.executeRequestAsString
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient

internal class ConsentDecoderImpl(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val asyncManager: AsyncManager
) : ConsentDecoder {

    /**
     * Assigned inside the background task, so a later decode call can cancel a request that is
     * still running.
     */
    private var currentDecoderRequest: Call? = null
    /**
     * Acts as the cache: while it holds a non-empty map, decodeConsentString sends no request.
     */
    private var decodedTcString: Map<String, Any>? = null
    /**
     * Set only on failure; neither a later success nor clearDecodedConsentString sets it back to
     * null.
     */
    private var error: Throwable? = null

    override fun decodeConsentString(decoderCallback: ((Map<String, Any>?, Throwable?) -> Unit)?) {


        when {
            // A null or empty stored TC string skips everything, and the callback is never
            // invoked.
            RingierAdPreferenceManager.getIABTCFTCString().isNullOrEmpty().not() -> {

                when {
                    //If data is already stored, just return it
                    decodedTcString.isNullOrEmpty().not() -> {
                        // This cached path calls back on the caller's thread, unlike the network
                        // path, which switches to the main thread.
                        decoderCallback?.invoke(decodedTcString, error)
                    }
                    else -> {
                        //If there was any previous requests - cancel it
                        currentDecoderRequest?.cancel()

                        asyncManager.runAsync {

                            // Call creation and execution are both wrapped, so network errors and
                            // cancellation end up as a failed decode result.
                            val decode = kotlin.runCatching {
                                currentDecoderRequest = okHttpClient.createCall(
                                    url = "${CONSENT_DECODER_API}${RingierAdPreferenceManager.getIABTCFTCString()}"
                                )
                                currentDecoderRequest?.executeRequestAsString()
                            }

                            if (decode.isSuccess) {
                                Logger.d("Consent Decoder: tc_string successfully decoded.")
                                kotlin.runCatching {
                                    gson.fromJson(decode.getOrNull(), Map::class.java).also {
                                        decodedTcString = it.castToStringAnySafety()
                                    }
                                }.onFailure {
                                    decodedTcString = null
                                    error = it
                                }
                            }

                            // Runs only when the request itself failed, so it never overlaps with
                            // the parse branch above.
                            decode.exceptionOrNull()?.also {
                                Logger.d("Consent Decoder: Failed to decode tc_string: $it")
                                decodedTcString = null
                                error = it
                            }

                            asyncManager.runOnMainThread {
                                decoderCallback?.invoke(decodedTcString, error)
                            }

                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Only the map is reset; the stored error is kept.
     */
    override fun clearDecodedConsentString() {
        decodedTcString = null
    }

    companion object {
        private const val CONSENT_DECODER_API = "https://consentstringdecoder.com/api/tcfv2/"
    }
}
