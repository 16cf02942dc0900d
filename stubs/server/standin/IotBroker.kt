// Stand-in for AWS IoT (the hitfinder's MQTT broker and thing shadows): a Moquette broker behind wss://<IoT host>:443/mqtt.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import okhttp3.tls.HeldCertificate
import java.io.ByteArrayOutputStream
import java.net.BindException
import java.net.InetAddress
import java.net.Socket
import java.net.ServerSocket
import java.net.URLDecoder
import java.util.Collections
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.zip.DeflaterOutputStream
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * An MQTT broker over secure websockets on port 443 of the address that stubs/hosts gives the IoT endpoint (a host of the
 * form `<prefix>.iot.<region>.<domain>`), with the CA of the stand-in server. It keeps the thing shadows of
 * stubs/server/data/hitfinder.json: a publish on `$aws/things/<thing>/shadow/get` is answered on `.../get/accepted` with the
 * shadow document (`state.reported.current`: the playouts as CSV lines, zlib-deflated) or on `.../get/rejected`. Each
 * subscription to a thing's update topic starts it again from the data and runs its "next" playouts: each, after its
 * seconds, goes into the shadow and out on the update topic as deflated CSV.
 */
object IotBroker {
    /** Moquette's plain websocket port, on the IoT host's address. */
    private const val INNER_PORT = 1443
    private val gson = Gson()
    private val shadows = ConcurrentHashMap<String, LinkedHashMap<String, List<String>>>()
    private val versions = ConcurrentHashMap<String, Int>()
    private val pending: MutableList<ScheduledFuture<*>> = Collections.synchronizedList(mutableListOf())
    private val clock = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stand-in-iot").apply { isDaemon = true } }
    private var server: Server? = null

    private val getTopic = Regex("\\\$aws/things/([^/]+)/shadow/get")

    /** Starts the broker unless the hosts file names no IoT host or another broker holds its port; true when this call started it. */
    @JvmStatic
    @Synchronized
    fun startUnlessRunning(): Boolean {
        if (server != null) return false
        val (address, host) = iotHost() ?: return false
        // Bind before anything else, so that a second start leaves the running one alone.
        val front = try {
            ServerSocket(443, 64, InetAddress.getByName(address))
        } catch (e: BindException) {
            return false
        }
        val cert = HeldCertificate.Builder().signedBy(StandInServer.sharedCa()).commonName("stand-in IoT")
            .addSubjectAlternativeName(host).addSubjectAlternativeName(address).build()
        val tls = StandInServer.serverTls(cert)

        // Moquette takes websockets on exactly /mqtt, so a front on port 443 ends TLS, checks the presigned URL and hands
        // the upgrade on as GET /mqtt to Moquette's plain websocket port on the same address.
        val config = MemoryConfig(Properties()).apply {
            setProperty("host", address)
            setProperty("port", "disabled")
            setProperty("websocket_port", INNER_PORT.toString())
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
            // Once the URL passes, any client may publish or subscribe on any topic, unlike AWS
            // IoT, which checks each against the policy of the credentials.
            setProperty("allow_anonymous", "true")
            setProperty("netty.epoll", "false")
        }
        val s = Server()
        s.startServer(config, listOf(Shadows))
        server = s
        thread(isDaemon = true, name = "stand-in-iot") {
            while (true) {
                val plain = front.accept()
                thread(isDaemon = true, name = "stand-in-iot") {
                    val client = tls.socketFactory.createSocket(plain, null, plain.port, true) as SSLSocket
                    client.useClientMode = false
                    runCatching { relay(client, address) }
                }
            }
        }
        return true
    }

    /** Reads the upgrade request; a request whose signature fails gets 403, any other goes on to Moquette. */
    private fun relay(client: Socket, address: String): Unit = client.use {
        val input = client.getInputStream()
        val head = ByteArrayOutputStream()
        while (!head.toString(Charsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return
            head.write(b)
        }
        val lines = head.toString(Charsets.ISO_8859_1.name()).split("\r\n")
        val uri = lines[0].split(' ').getOrElse(1) { "" }
        val host = lines.firstOrNull { it.startsWith("host:", ignoreCase = true) }?.substringAfter(':')?.trim().orEmpty()
        val problem = if (uri.substringBefore('?') != "/mqtt") "no such path" else signatureProblem(uri.substringAfter('?', ""), host)
        if (problem != null) {
            client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: ${problem.length}\r\n\r\n$problem".toByteArray())
            return
        }
        Socket(address, INNER_PORT).use { inner ->
            inner.getOutputStream().write((listOf("GET /mqtt HTTP/1.1") + lines.drop(1)).joinToString("\r\n").toByteArray(Charsets.ISO_8859_1))
            val up = thread(isDaemon = true, name = "stand-in-iot") { runCatching { input.copyTo(inner.getOutputStream()) }; runCatching { inner.shutdownOutput() } }
            runCatching { inner.getInputStream().copyTo(client.getOutputStream()) }
            up.join(1000)
        }
    }

    /**
     * Checks a presigned websocket URL as AWS IoT does (Signature Version 4, service iotdata, only the host header signed,
     * the session token appended after the signature) against the secret of its access key in sts.json.
     */
    private fun signatureProblem(query: String, host: String): String? {
        val signed = query.substringBefore("&X-Amz-Signature=")
        val params = signed.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val signature = query.substringAfter("&X-Amz-Signature=", "").substringBefore('&')
        val credential = params["X-Amz-Credential"]?.split('/') ?: return "no X-Amz-Credential"
        if (credential.size != 5) return "malformed X-Amz-Credential"
        val secret = StandInServer.data("sts.json").asJsonObject.entrySet().map { it.value.asJsonObject }
            .firstOrNull { it["accessKeyId"].asString == credential[0] }?.get("secretAccessKey")?.asString
            ?: return "unknown access key"
        val canonical = "GET\n/mqtt\n$signed\nhost:$host\n\nhost\n${StandInServer.hex(StandInServer.sha256(ByteArray(0)))}"
        // Neither X-Amz-Date nor X-Amz-Expires is held against the clock here, unlike AWS, which
        // refuses an expired presigned URL.
        return if (StandInServer.sigV4(secret, params["X-Amz-Date"], credential, canonical) == signature) null else "signature mismatch"
    }

    private object Shadows : AbstractInterceptHandler() {
        override fun getID() = "stand-in-shadows"

        override fun onSessionLoopError(error: Throwable) {
            error.printStackTrace()
        }

        override fun onPublish(msg: InterceptPublishMessage) {
            // Only shadow get is answered; a publish on a shadow update or delete topic leaves the
            // shadow unchanged, unlike AWS IoT, which applies it.
            val thing = getTopic.matchEntire(msg.topicName)?.groupValues?.get(1) ?: return
            val prefix = "\$aws/things/$thing/shadow/get"
            val shadow = shadow(thing)
            if (shadow == null) {
                publish("$prefix/rejected", gson.toJson(mapOf("code" to 404, "message" to "No shadow exists with name: '$thing'")).toByteArray())
                return
            }
            val now = System.currentTimeMillis() / 1000
            val current = synchronized(shadow) { csv(shadow.values) }
            // The request payload is never read, so no clientToken is echoed back, unlike AWS IoT,
            // which returns the one it was sent.
            val document = mapOf(
                "state" to mapOf("reported" to mapOf("current" to String(deflate(current), Charsets.ISO_8859_1))),
                "metadata" to mapOf("reported" to mapOf("current" to mapOf("timestamp" to now))),
                "version" to versions.getOrDefault(thing, 0) + 1, "timestamp" to now)
            publish("$prefix/accepted", gson.toJson(document).toByteArray())
        }

        override fun onSubscribe(msg: InterceptSubscribeMessage) {
            val (thing, data) = things().entrySet().firstOrNull { it.value.asJsonObject["update_topic"].asString == msg.topicFilter }
                ?: return
            // The app holds one hitfinder at a time: a new subscriber starts the thing's story from the data again.
            synchronized(pending) { pending.forEach { it.cancel(false) }; pending.clear() }
            shadows.remove(thing)
            versions.remove(thing)
            for (next in data.asJsonObject["next"].asJsonArray) {
                val playouts = lines(next.asJsonObject["playouts"].asJsonArray)
                pending += clock.schedule({
                    shadow(thing)?.let { synchronized(it) { it.putAll(playouts.associateBy { p -> p.first() }) } }
                    versions.merge(thing, 1, Int::plus)
                    publish(msg.topicFilter, deflate(csv(playouts)))
                }, (next.asJsonObject["after_seconds"].asDouble * 1000).toLong(), TimeUnit.MILLISECONDS)
            }
        }
    }

    /** The thing's playouts by channel, from the data file at first use. */
    private fun shadow(thing: String): LinkedHashMap<String, List<String>>? {
        val data = things()[thing]?.asJsonObject ?: return null
        return shadows.computeIfAbsent(thing) {
            LinkedHashMap<String, List<String>>().apply { lines(data["current"].asJsonArray).forEach { put(it.first(), it) } }
        }
    }

    private fun things(): JsonObject = StandInServer.data("hitfinder.json").asJsonObject

    private fun lines(a: JsonArray): List<List<String>> = a.map { line -> line.asJsonArray.map { it.asString } }

    /** Quoted fields, comma-separated, one playout a line. */
    private fun csv(playouts: Collection<List<String>>): String =
        playouts.joinToString("\n") { fields -> fields.joinToString(",") { "\"$it\"" } }

    private fun deflate(s: String): ByteArray = ByteArrayOutputStream().also { out ->
        DeflaterOutputStream(out).use { it.write(s.toByteArray(Charsets.UTF_8)) }
    }.toByteArray()

    private fun publish(topic: String, payload: ByteArray) {
        val message = MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
            .payload(Unpooled.wrappedBuffer(payload)).build()
        server?.internalPublish(message, "stand-in-iot")
    }

    /** The address and name of the first host in the hosts file of the IoT endpoint form that the AWS SDK reads a region from. */
    private fun iotHost(): Pair<String, String>? = StandInServer.hostEntries()
        .firstOrNull { Regex("[^.]+\\.iot\\.[^.]+\\..+").matches(it.second) }
}
