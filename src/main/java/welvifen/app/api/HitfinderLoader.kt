package welvifen.app.api

import android.os.Handler
import android.os.Looper
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * Loader for the Hitfinder, which displays the songs playing on all radio channels.
 *
 */
class HitfinderLoader(credentials: AWSCredentials) {

    /**
     * Wrapper to provide credentials.
     */
    private val credentialsProvider: StaticCredentialsProvider = StaticCredentialsProvider(credentials)

    /**
     * Mqtt Manager to connect to AWS IOT.
     */
    private val mqttManager: AWSIotMqttManager = AWSIotMqttManager(UUID.randomUUID().toString(), ENDPOINT).apply {
        // Keep-alive interval in seconds for the MQTT connection.
        setKeepAlive(20)
    }

    /**
     * Callback listener to receive updates and loading events.
     */
    var callback: Callback? = null

    /**
     * Subscribe topic which returns the last Hitfinder status.
     */
    private fun subscribeAcceptedTopic() {
        mqttManager.subscribeToTopic(
            ACCEPTED_SHADOW_TOPIC,
            AWSIotMqttQos.QOS1
        ) { _: String, data: ByteArray ->
            try {
                // Get JSON response.
                val message: String = String(data, Charsets.UTF_8)
                // The accepted shadow payload is expected at state.reported.current as a string; a
                // missing key throws JSONException, which is only logged.
                val json = JSONObject(message)
                val playouts: String = json.getJSONObject("state")
                    .getJSONObject("reported")
                    .getString("current")

                // Create Hitfinder elements.
                val bytePlayouts: ByteArray = ZipUtil.toBytes(playouts.toCharArray())
                // The string is turned into bytes and then inflated into CSV text before parsing.
                notifiyPlayoutsLoaded(createPlayouts(ZipUtil.inflate(bytePlayouts)))
            } catch (e: JSONException) {
                // On a parse failure callback.onPlayoutsLoadingFailed is not called, so listeners
                // get no event.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Subscribe topic which receives an rejected update for the Hitfinder.
     */
    private fun subscribeRejectedTopic() {
        mqttManager.subscribeToTopic(
            REJECTED_SHADOW_TOPIC,
            AWSIotMqttQos.QOS1
        ) { _: String, _: ByteArray ->
            mqttManager.unsubscribeTopic(ACCEPTED_SHADOW_TOPIC)
            mqttManager.unsubscribeTopic(REJECTED_SHADOW_TOPIC)
        }
    }

    /**
     * Subscribe topic which receives updates for the Hitfinder, by AWS IOT sent automatically.
     */
    private fun subscribeUpdatesTopic() {
        mqttManager.subscribeToTopic(
            UPDATE_TOPIC,
            AWSIotMqttQos.QOS1
        ) { _: String, data: ByteArray ->
            try {
                // Update messages are inflated straight from the raw bytes, without the JSON
                // wrapper the accepted topic uses.
                notifiyPlayoutsUpdated(createPlayouts(ZipUtil.inflate(data)))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Create the Hitfinder elements by [csv] with title, subtitle and url to the cover image.
     *
     * @param csv the result by the AWS IOT service.
     * @return the Hitfinder elements.
     */
    private fun createPlayouts(csv: String): List<HitfinderElement> {
        // Each non-empty line becomes one element; empty lines, such as after a trailing newline,
        // are skipped.
        val lines = csv.split("\n".toRegex())
        val playouts = mutableListOf<HitfinderElement>()
        for (line in lines) {
            if (line.isEmpty()) continue
            // Splitting on quote-comma keeps commas that fall inside quoted fields.
            val bmComponents: Array<String> = line.split("\",".toRegex()).toTypedArray()
            playouts.add(HitfinderElement(bmComponents))
        }
        return playouts
    }

    /**
     * Inform the listener about loaded Hitfinder elements.
     *
     * @param playouts the loaded items.
     */
    private fun notifiyPlayoutsLoaded(playouts: List<HitfinderElement>) {
        // MQTT callbacks run off the main thread, so delivery is posted to the main looper for UI
        // listeners.
        Handler(Looper.getMainLooper()).post {
            callback?.onPlayoutsLoaded(playouts)
        }
    }

    /**
     * Inform the callback about updated Hitfinder elements.
     *
     * @param playouts the loaded items.
     */
    private fun notifiyPlayoutsUpdated(playouts: List<HitfinderElement>) {
        Handler(Looper.getMainLooper()).post {
            callback?.onPlayoutsUpdated(playouts)
        }
    }

    /**
     * Connect to the AWS IOT servince, subscribe to topics and request the Hitfinder data.
     */
    fun connect() {
        // The callback fires on every status change; topics are subscribed again on each
        // reconnect.
        mqttManager.connect(
            credentialsProvider
        ) { status: AWSIotMqttClientStatus, _: Throwable? ->
            if (status == AWSIotMqttClientStatus.Connected) {
                subscribeAcceptedTopic()
                subscribeRejectedTopic()
                subscribeUpdatesTopic()

                // Publishing an empty message to the get topic asks for the current shadow, which
                // then comes in on the accepted or rejected topic.
                mqttManager.publishString("", GET_SHADOW_TOPIC, AWSIotMqttQos.QOS1)
            }
        }
    }

    /**
     * Disconnect from the AWS IOT service.
     */
    fun disconnect() {
        // The callback field is kept; posts already queued can still reach it after disconnect.
        mqttManager.disconnect()
    }

    /**
     * Interface definition for a callback to be invoked when the event occures.
     *
     */
    interface Callback {
        /**
         * Called when Hitfinder elements successfully loaded.
         *
         * @param playouts the loaded Hitfinder items.
         */
        fun onPlayoutsLoaded(playouts: List<HitfinderElement>)

        /**
         * Called when the loading for Hitfinder elements failed.
         */
        fun onPlayoutsLoadingFailed()

        /**
         * Called when Hitfinder elements were updated.
         *
         * @param playouts the updated Hitfinder items.
         */
        fun onPlayoutsUpdated(playouts: List<HitfinderElement>)
    }

    companion object {
        /**
         * The AWS IOT endpoint of our service.
         */
        private const val ENDPOINT: String = "energy-ats.iot.eu-central-1.broadcaster.example"

        /**
         * The topic for the Hitfinder data.
         */
        private const val SHADOW_TOPIC: String = "\$aws/things/bm-meta-cg-energy"

        /**
         * Subscribe singed by the mqtt client for [SHADOW_TOPIC].
         */
        private const val GET_SHADOW_TOPIC: String = "$SHADOW_TOPIC/shadow/get"

        /**
         * Subscribe singed by the mqtt client for [SHADOW_TOPIC].
         */
        private const val ACCEPTED_SHADOW_TOPIC: String = "$SHADOW_TOPIC/shadow/get/accepted"

        /**
         * Subscribe singed by the mqtt client for [SHADOW_TOPIC].
         */
        private const val REJECTED_SHADOW_TOPIC: String = "$SHADOW_TOPIC/shadow/get/rejected"

        /**
         * Subscribe topic for receiving updates for the Hitfinder data, sent by the AWS IOT server.
         */
        private const val UPDATE_TOPIC: String = "bm/meta/cg/energy"
    }
}
