// Stand-in for the app's servers (REST API, STS, mail, CMS GraphQL, ad tag manager, consent decoder, podcast feeds, streams, reels' videos, images, Auth0, the audio-ad SDK's Mercury events).
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.tls.HeldCertificate
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.cert.X509Certificate
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.math.PI
import kotlin.math.sin

/**
 * One HTTPS server on port 443 of localhost's address in stubs/hosts, for every host there. Each answer is computed from the request and
 * the JSON files in stubs/server/data. Requests are logged; tests read the log and set faults through the
 * control paths on https://localhost/__standin/ (the server may run in another class loader than the test).
 */
object StandInServer {
    private const val PASSWORD = "changeit"
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val log: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    private val faults: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap())
    private val issuedTokens: MutableMap<String, String> = Collections.synchronizedMap(HashMap())
    private var server: HttpsServer? = null

    private val dataDir: File get() = File(System.getProperty("standin.data", "stubs/server/data"))
    private val hostsFile: File get() = File(System.getProperty("jdk.net.hosts.file", "stubs/hosts"))

    @JvmStatic
    fun main(args: Array<String>) {
        if (!startUnlessRunning()) println("A server already listens on ${address()}:443")
        else println("Stand-in server on ${address()}:443 for ${hosts()}")
        if (IotBroker.startUnlessRunning()) println("Stand-in IoT broker started")
    }

    /** Starts the server unless one already holds port 443 of localhost's address in the hosts file; true when this call started it. */
    @JvmStatic
    @Synchronized
    fun startUnlessRunning(): Boolean {
        if (server != null) return false
        // Bind before making certificates, so that a second start can't replace the trust store of the running one.
        val s = try {
            HttpsServer.create(InetSocketAddress(address(), 443), 64)
        } catch (e: BindException) {
            return false
        }
        val ca = sharedCa()
        val cert = HeldCertificate.Builder().signedBy(ca).commonName("stand-in")
            .apply { (hosts() + address()).forEach { addSubjectAlternativeName(it) } }.build()

        val trustStore = File(System.getProperty("javax.net.ssl.trustStore", "target/stand-in-tls/truststore.p12"))
        trustStore.parentFile?.mkdirs()
        KeyStore.getInstance("PKCS12", "SUN").apply {
            load(null, null)
            setCertificateEntry("stand-in-ca", ca.certificate)
            trustStore.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        s.httpsConfigurator = HttpsConfigurator(serverTls(cert))
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return true
    }

    /**
     * One CA per machine (in the temp directory), so that a client whose trust store another JVM wrote still
     * trusts whichever stand-in holds the port when several projects run tests at once.
     */
    /** The TLS side of a server that shows [cert], signed by the shared CA. */
    internal fun serverTls(cert: HeldCertificate): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12", "SUN").apply {
            load(null, null)
            setKeyEntry("stand-in", cert.keyPair.private, PASSWORD.toCharArray(), arrayOf(cert.certificate, sharedCa().certificate))
        }
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, PASSWORD.toCharArray()) }
        val tls = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
        // One SunJSSE engine before Robolectric puts Conscrypt first, or SunJSSE's EC setup fails later.
        tls.createSSLEngine()
        return tls
    }

    internal fun sharedCa(): HeldCertificate {
        val file = File(System.getProperty("java.io.tmpdir"), "stand-in-tls/ca.p12")
        if (!file.exists()) {
            val made = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build()
            file.parentFile.mkdirs()
            val tmp = File.createTempFile("stand-in-ca", ".p12", file.parentFile)
            KeyStore.getInstance("PKCS12", "SUN").apply {
                load(null, null)
                setKeyEntry("ca", made.keyPair.private, PASSWORD.toCharArray(), arrayOf(made.certificate))
                tmp.outputStream().use { store(it, PASSWORD.toCharArray()) }
            }
            try {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE)
            } catch (e: Exception) {
                tmp.delete()
            }
        }
        val store = KeyStore.getInstance("PKCS12", "SUN").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val certificate = store.getCertificate("ca") as X509Certificate
        return HeldCertificate(KeyPair(certificate.publicKey, store.getKey("ca", PASSWORD.toCharArray()) as PrivateKey), certificate)
    }

    // region control, for tests in any class loader

    private val control by lazy { OkHttpClient() }

    /** The requests logged so far: method, host, path, query, bodySize, userAgent, status and a note. */
    @JvmStatic
    fun requests(): List<Map<String, Any?>> {
        val body = control.newCall(Request.Builder().url("https://localhost/__standin/log").build()).execute().use { it.body!!.string() }
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(body, List::class.java) as List<Map<String, Any?>>
    }

    /** Answers requests whose host + path starts with [prefix] with [status] until [clearFaults]. */
    @JvmStatic
    fun fail(prefix: String, status: Int = 500) {
        val url = "https://localhost/__standin/fault?prefix=${URLEncoder.encode(prefix, "UTF-8")}&status=$status"
        control.newCall(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()).execute().close()
    }

    @JvmStatic
    fun clearFaults() {
        control.newCall(Request.Builder().url("https://localhost/__standin/fault").delete().build()).execute().close()
    }

    // endregion

    private class Answer(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap()) {
        var note: String? = null
    }

    private fun json(e: Any?, status: Int = 200) = Answer(status, gson.toJson(e).toByteArray(), "application/json; charset=utf-8")
    private fun text(s: String, status: Int, type: String = "text/plain; charset=utf-8") = Answer(status, s.toByteArray(), type)
    private fun notFound(what: String) = json(mapOf("error" to "not found", "path" to what), 404)
    internal fun data(name: String): JsonElement = File(dataDir, name).reader().use { JsonParser.parseReader(it) }

    private fun handle(ex: HttpExchange) {
        val host = (ex.requestHeaders.getFirst("Host") ?: "localhost").substringBefore(':').lowercase()
        val uri = ex.requestURI
        val path = uri.rawPath
        val query = params(uri.rawQuery)
        val body = ex.requestBody.readBytes()
        val answer = try {
            if (host == "localhost" && path.startsWith("/__standin/")) return respond(ex, controlAnswer(ex.requestMethod, path, query))
            val fault = synchronized(faults) { faults.entries.firstOrNull { (host + path).startsWith(it.key) }?.value }
            if (fault != null) json(mapOf("error" to "fault set for this path", "status" to fault), fault)
            else route(ex, host, path, query, body)
        } catch (e: Exception) {
            json(mapOf("error" to e.toString()), 500)
        }
        log += mapOf("method" to ex.requestMethod, "host" to host, "path" to path, "query" to uri.rawQuery,
            "bodySize" to body.size, "userAgent" to ex.requestHeaders.getFirst("User-Agent"), "status" to answer.status,
            "note" to answer.note)
        respond(ex, answer)
    }

    private fun respond(ex: HttpExchange, a: Answer) {
        ex.responseHeaders.add("Content-Type", a.type)
        a.headers.forEach { (k, v) -> if (k.startsWith("icy-")) icyHeader(ex.responseHeaders, k, v) else ex.responseHeaders.add(k, v) }
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(a.status, if (head || a.body.isEmpty()) -1 else a.body.size.toLong())
        if (!head) ex.responseBody.use { it.write(a.body) }
        ex.close()
    }

    /**
     * A radio server names its icy-* headers in lower case, and clients look them up so (ExoPlayer reads
     * "icy-metaint" from the JDK's case-sensitive header map); the JDK's server capitalises a name it is
     * given, so these go into its map as they are (where the test JVM opens it).
     */
    private val rawHeaders = runCatching { Headers::class.java.getDeclaredField("map").apply { isAccessible = true } }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun icyHeader(headers: Headers, name: String, value: String) {
        val map = rawHeaders?.get(headers) as MutableMap<String, MutableList<String>>?
        if (map != null) map.getOrPut(name) { mutableListOf() }.add(value) else headers.add(name, value)
    }

    private fun controlAnswer(method: String, path: String, query: Map<String, String>): Answer = when {
        path == "/__standin/log" -> json(synchronized(log) { log.toList() })
        path == "/__standin/fault" && method == "POST" -> {
            faults[query.getValue("prefix")] = query["status"]?.toInt() ?: 500
            json(faults)
        }
        path == "/__standin/fault" && method == "DELETE" -> { faults.clear(); json(faults) }
        else -> notFound(path)
    }

    private fun route(ex: HttpExchange, host: String, path: String, q: Map<String, String>, body: ByteArray): Answer = when (host) {
        "app-api.ms.broadcaster.example", "app-api.radiostation.example" -> rest(path, q)
        "api.station.example" -> sts(path)
        "api.broadcaster.example", "api.radiostation.example" ->
            if (path == "/mail/send/play" && ex.requestMethod == "POST") mail(ex, body) else notFound(path)
        "graphql.cms.example" -> if (path == "/graphql") graphQl(ex.requestMethod, q, body) else notFound(path)
        "cdn.admeira.ch" -> if (path.endsWith("/android.json")) json(data("tagmanager.json")) else notFound(path)
        "consentstringdecoder.com" ->
            if (path.startsWith("/api/tcfv2/")) consent(path.removePrefix("/api/tcfv2/")) else notFound(path)
        "feeds.station.example" -> rss(host, path)
        "streams.station.example" -> stream(ex, path)
        "images.station.example", "cdn.station.example", "content.jwplatform.com" -> Answer(200, png(path), "image/png")
        "cdn.jwplayer.com" -> reel(path)
        "login.station.example" -> auth0(host, ex, path, q, body)
        "mercury.adsdk.example" -> if (path == "/v1/events" && ex.requestMethod == "POST") mercury(body) else notFound(path)
        else -> notFound(host + path)
    }

    // region REST API of the broadcaster

    private fun rest(path: String, q: Map<String, String>): Answer {
        val parts = path.trim('/').split('/')
        return when {
            path == "/v1/app/stations" -> json(data("stations.json"))
            path == "/v1/app/channels" -> json(data("channels.json"))
            parts.size == 5 && parts[0] == "v1" && parts[2] == "channels" && parts[4] == "playouts" -> playouts(parts[3], q)
            path == "/v1/app/flexibleentities" -> flexibleEntities(q)
            parts.size == 5 && path.startsWith("/v1/app/categories/random/") -> randomCategories(parts[4].toInt())
            else -> notFound(path)
        }
    }

    private val playoutTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    private val rangeTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** Each playout has an offset in minutes from now: negative ones were played, positive ones come next. */
    private fun playouts(channelId: String, q: Map<String, String>): Answer {
        val list = data("playouts.json").asJsonObject[channelId]?.asJsonArray ?: return notFound("channel $channelId")
        val now = ZonedDateTime.now(ZoneOffset.UTC).withNano(0)
        val max = q["created_at-max"]?.let { java.time.LocalDateTime.parse(it, rangeTime).atZone(ZoneOffset.UTC) }
        val min = q["created_at-min"]?.let { java.time.LocalDateTime.parse(it, rangeTime).atZone(ZoneOffset.UTC) }
        val timed = list.map { it.asJsonObject }.map { it to now.plusMinutes(it["offset_minutes"].asLong) }
        val chosen = when {
            q["future"] == "true" -> timed.filter { it.second.isAfter(now) }.sortedBy { it.second }
            max != null || min != null -> timed.filter { (_, t) ->
                // The app passes the later time as max and the earlier one as min.
                val lo = listOfNotNull(max, min).minOrNull()!!; val hi = listOfNotNull(max, min).maxOrNull()!!
                !t.isBefore(lo) && !t.isAfter(hi)
            }.sortedByDescending { it.second }
            else -> timed.filter { !it.second.isAfter(now) }.sortedByDescending { it.second }
        }
        return json(chosen.map { (item, time) ->
            item.deepCopy().apply { remove("offset_minutes"); addProperty("play_from", time.format(playoutTime)) }
        })
    }

    /** types, include_tags and id take comma-separated lists; page and perPage page; order_by_desc sorts. */
    private fun flexibleEntities(q: Map<String, String>): Answer {
        fun csv(name: String) = q[name]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        val types = csv("types"); val tags = csv("include_tags"); val ids = csv("id")
        var list = data("flexibleentities.json").asJsonArray.map { it.asJsonObject }.filter { e ->
            (types == null || e["type"].asString in types) &&
                (ids == null || e["id"].asString in ids) &&
                (tags == null || e.getAsJsonArray("tags").any { it.asJsonObject["contentful_entity_id"].asString in tags })
        }
        q["order_by_desc"]?.substringAfterLast('.')?.let { key -> list = list.sortedByDescending { it[key]?.asString } }
        val perPage = q["perPage"]?.toInt() ?: list.size.coerceAtLeast(1)
        val page = q["page"]?.toInt() ?: 1
        val items = list.drop((page - 1) * perPage).take(perPage)
        return json(mapOf("status" to "success", "data" to items,
            "meta" to mapOf("page" to page, "perPage" to perPage, "total" to list.size)))
    }

    private fun randomCategories(n: Int): Answer {
        val categories = data("cms.json").asJsonObject.getAsJsonArray("entries").map { it.asJsonObject }
            .filter { it["__typename"].asString == "Category" }.shuffled().take(n)
        return json(categories.map {
            mapOf("contentful_entity_id" to it.getAsJsonObject("sys")["id"].asString, "title" to it["title"].asString)
        })
    }

    // endregion

    // region STS signing info and the signed mail request

    private fun sts(path: String): Answer {
        val key = path.removePrefix("/sts/")
        val account = data("sts.json").asJsonObject[key]?.asJsonObject ?: return notFound("signing key $key")
        val token = UUID.randomUUID().toString()
        issuedTokens[token] = account["accessKeyId"].asString
        return json(mapOf("accessKeyId" to account["accessKeyId"].asString,
            "secretAccessKey" to account["secretAccessKey"].asString, "sessionToken" to token,
            "expires" to Instant.now().plusSeconds(account["validSeconds"]?.asLong ?: 3600).toString()))
    }

    private fun mail(ex: HttpExchange, body: ByteArray): Answer {
        val problem = signatureProblem(ex, body)
        if (problem != null) return json(mapOf("message" to problem), 403).apply { note = "signature rejected: $problem" }
        val mail = JsonParser.parseString(String(body)).asJsonObject
        val email = mail["email"]?.asString.orEmpty()
        val complete = email.contains('@') && !mail["message"]?.asString.isNullOrBlank()
        return json(listOf(mapOf("email" to email, "status" to if (complete) "sent" else "invalid")))
            .apply { note = "signature ok" }
    }

    /** Checks an AWS Signature Version 4 Authorization header against the secret of the mail account's access key. */
    private fun signatureProblem(ex: HttpExchange, body: ByteArray): String? {
        val auth = ex.requestHeaders.getFirst("Authorization") ?: return "no Authorization header"
        val fields = auth.substringAfter("AWS4-HMAC-SHA256 ").split(",").associate {
            it.trim().substringBefore('=') to it.trim().substringAfter('=')
        }
        val credential = fields["Credential"]?.split('/') ?: return "no Credential"
        if (credential.size != 5) return "malformed Credential"
        val accessKey = credential[0]
        // Only the mail account's credentials may send mail.
        val account = data("sts.json").asJsonObject.getAsJsonObject("mail-app")
        if (account["accessKeyId"].asString != accessKey) return "unknown access key"
        val secret = account["secretAccessKey"].asString
        val token = ex.requestHeaders.getFirst("X-Amz-Security-Token")
        if (token == null || issuedTokens[token] != accessKey) return "unknown session token"
        val signedHeaders = fields["SignedHeaders"]?.split(';') ?: return "no SignedHeaders"
        // Unlike AWS, which refuses a request whose X-Amz-Date is too far from its own clock, this
        // stub never looks at the time. It also never compares X-Amz-Date with the Credential's
        // date, so a signed request still passes however old it is.
        val amzDate = ex.requestHeaders.getFirst("X-Amz-Date") ?: return "no X-Amz-Date"
        val query = params(ex.requestURI.rawQuery).toSortedMap().entries
            .joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }
        val canonical = listOf(ex.requestMethod, ex.requestURI.rawPath, query,
            signedHeaders.joinToString("") { "$it:${ex.requestHeaders.getFirst(it)?.trim()}\n" },
            signedHeaders.joinToString(";"), hex(sha256(body))).joinToString("\n")
        return if (sigV4(secret, amzDate, credential, canonical) == fields["Signature"]) null else "signature mismatch"
    }

    /** The Signature Version 4 of a [canonical] request, for the secret and the Credential's parts (key, date, region, service). */
    internal fun sigV4(secret: String, amzDate: String?, credential: List<String>, canonical: String): String {
        val (_, date, region, service) = credential
        val toSign = "AWS4-HMAC-SHA256\n$amzDate\n$date/$region/$service/aws4_request\n${hex(sha256(canonical.toByteArray()))}"
        var key = "AWS4$secret".toByteArray()
        for (part in listOf(date, region, service, "aws4_request")) key = hmac(key, part)
        return hex(hmac(key, toSign))
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
    internal fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b)
    private fun hmac(key: ByteArray, s: String) =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(s.toByteArray())
    internal fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    // endregion

    /** A batch of the audio-ad SDK's Mercury events, each with its id: the log's note counts them. */
    private fun mercury(body: ByteArray): Answer {
        val ids = JsonParser.parseString(String(body)).asJsonObject.getAsJsonArray("events").map { it.asJsonObject["eventId"].asString }
        return json(mapOf("received" to ids.size)).apply { note = "batch of ${ids.size}" }
    }

    private fun graphQl(method: String, q: Map<String, String>, body: ByteArray): Answer {
        val request = if (method == "GET") JsonObject().apply {
            addProperty("query", q["query"]); addProperty("operationName", q["operationName"])
            q["variables"]?.let { add("variables", JsonParser.parseString(it)) }
        } else JsonParser.parseString(String(body)).asJsonObject
        val answer = GraphQl(data("cms.json").asJsonObject).execute(request)
        return json(answer).apply { note = request["operationName"]?.takeIf { it.isJsonPrimitive }?.asString }
    }

    /** Decodes the core segment of a TCF v2 consent string (its fixed fields, purposes and special features). */
    private fun consent(tc: String): Answer {
        val bits = try {
            Base64.getUrlDecoder().decode(tc.substringBefore('.').trimEnd('='))
                .joinToString("") { Integer.toBinaryString(it.toInt() and 0xff).padStart(8, '0') }
        } catch (e: IllegalArgumentException) {
            return json(mapOf("error" to "not a TC string"), 400)
        }
        // The 213 bits are exactly the core segment's fixed fields read below, ending with the
        // publisher country code. Unlike a full TCF v2 decoder, this one reads no vendor consents,
        // vendor legitimate interests, publisher restrictions or later segments, and it ignores
        // everything after the first '.'.
        if (bits.length < 213) return json(mapOf("error" to "TC string too short"), 400)
        var at = 0
        fun int(n: Int) = bits.substring(at, at + n).toLong(2).also { at += n }
        fun letters(n: Int) = (1..n).map { ('a' + int(6).toInt()) }.joinToString("").uppercase()
        fun flags(n: Int) = (1..n).filter { bits[at + it - 1] == '1' }.also { at += n }
        val out = linkedMapOf<String, Any>(
            "version" to int(6), "created" to Instant.ofEpochMilli(int(36) * 100).toString(),
            "lastUpdated" to Instant.ofEpochMilli(int(36) * 100).toString(), "cmpId" to int(12),
            "cmpVersion" to int(12), "consentScreen" to int(6), "consentLanguage" to letters(2),
            "vendorListVersion" to int(12), "policyVersion" to int(6), "isServiceSpecific" to (int(1) == 1L),
            "useNonStandardStacks" to (int(1) == 1L), "specialFeatureOptins" to flags(12),
            "purposeConsents" to flags(24), "purposeLegitimateInterests" to flags(24),
            "purposeOneTreatment" to (int(1) == 1L), "publisherCountryCode" to letters(2))
        return json(out)
    }

    /** A podcast's RSS feed from its CMS entry (the one whose rssFeedUrl names this URL) and its episodes. */
    private fun rss(host: String, path: String): Answer {
        val url = "https://$host$path"
        val podcast = data("cms.json").asJsonObject.getAsJsonArray("entries").map { it.asJsonObject }
            .firstOrNull { it["__typename"].asString == "Podcast" && it["rssFeedUrl"]?.asString == url }
            ?: return notFound(path)
        val id = podcast.getAsJsonObject("sys")["id"].asString
        val episodes = data("podcasts.json").asJsonObject[id]?.asJsonArray ?: JsonArray()
        fun x(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        val rfc = DateTimeFormatter.RFC_1123_DATE_TIME
        val items = episodes.joinToString("") {
            val e = it.asJsonObject
            "<item><title>${x(e["title"].asString)}</title><guid>${x(e["id"].asString)}</guid>" +
                "<description>${x(e["description"]?.asString)}</description>" +
                "<pubDate>${ZonedDateTime.parse(e["published"].asString).format(rfc)}</pubDate>" +
                "<enclosure url=\"${x(e["audio"].asString)}\" type=\"audio/wav\" length=\"0\"/>" +
                "<itunes:duration>${e["duration"]?.asString.orEmpty()}</itunes:duration></item>"
        }
        val cover = podcast.getAsJsonObject("cover")?.get("url")?.asString
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" " +
            "xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\"><channel><title>${x(podcast["title"].asString)}</title>" +
            "<link>${x(url)}</link><description>${x(podcast["title"].asString)}</description>" +
            "<itunes:image href=\"${x(cover)}\"/><image><url>${x(cover)}</url></image>$items</channel></rss>"
        return text(xml, 200, "application/rss+xml; charset=utf-8")
    }

    /**
     * A stream answers as a radio stream server does: to a client that asks for ICY metadata it sends
     * what plays now on the stream's channel (its latest playout: "artist ˗ title" and the cover URL
     * with the song's duration and start) every [ICY_METAINT] bytes of audio.
     */
    private fun stream(ex: HttpExchange, path: String): Answer {
        val audio = wav(path)
        val id = path.substringAfterLast('/').substringBefore('.').removeSuffix("-low")
        val list = data("playouts.json").asJsonObject[id]?.asJsonArray
        // Unlike a radio stream server, which sends audio without end, this stub sends one second
        // of tone, WAV header included, and then ends the response. With metadata asked for, 16044
        // bytes of audio give two metadata blocks, one after each full 8000 bytes.
        if (ex.requestHeaders.getFirst("Icy-MetaData") != "1" || list == null) return Answer(200, audio, "audio/wav")
        val byOffset = list.map { it.asJsonObject }.sortedBy { it["offset_minutes"].asLong }
        val current = byOffset.lastOrNull { it["offset_minutes"].asLong <= 0 } ?: return Answer(200, audio, "audio/wav")
        val next = byOffset.firstOrNull { it["offset_minutes"].asLong > 0 }
        val what = current[current["type"].asString].asJsonObject
        val artist = what["artists_full"]?.takeIf { !it.isJsonNull }?.asString
        val title = what["title"].asString
        val started = ZonedDateTime.now(ZoneOffset.UTC).withNano(0).plusMinutes(current["offset_minutes"].asLong)
        val duration = ((next?.get("offset_minutes")?.asLong ?: 5) - current["offset_minutes"].asLong) * 60
        val cover = what["cover_url"]?.takeIf { !it.isJsonNull }?.asString ?: "https://images.station.example/covers/$id.png"
        val meta = "StreamTitle='${if (artist != null) "$artist \u02d7 $title" else title}';" +
            "StreamUrl='$cover?duration=$duration&startedAt=${started.format(playoutTime)}';"
        val block = meta.toByteArray(Charsets.UTF_8).let { it.copyOf((it.size + 15) / 16 * 16) }
        val out = ByteArrayOutputStream()
        for (start in audio.indices step ICY_METAINT) {
            val end = minOf(start + ICY_METAINT, audio.size)
            out.write(audio, start, end - start)
            if (end - start == ICY_METAINT) { out.write(block.size / 16); out.write(block) }
        }
        return Answer(200, out.toByteArray(), "audio/wav", mapOf("icy-metaint" to ICY_METAINT.toString())).apply { note = "icy" }
    }

    private const val ICY_METAINT = 8000

    /** One second of a tone (its pitch taken from the path) as 8 kHz 16-bit mono WAV. */
    private fun wav(path: String): ByteArray {
        val rate = 8000
        val pitch = 300 + Math.floorMod(path.hashCode(), 500)
        val pcm = ByteArray(rate * 2)
        for (n in 0 until rate) {
            val v = (sin(2 * PI * pitch * n / rate) * 8000).toInt()
            pcm[2 * n] = v.toByte(); pcm[2 * n + 1] = (v shr 8).toByte()
        }
        val out = ByteArrayOutputStream()
        fun le(v: Int, n: Int) = repeat(n) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + pcm.size, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(pcm.size, 4); out.write(pcm)
        return out.toByteArray()
    }

    /**
     * A reel's video (a `jw_video_id` of the data) as an HLS playlist of one fragmented MP4 segment (init section and
     * fragment) whose only track is the video's tone as 16-bit PCM (`sowt`), which ExoPlayer's audio sink takes as it is.
     */
    private fun reel(path: String): Answer {
        val id = path.removePrefix("/manifests/").substringBefore('/').substringBefore('.')
        val known = data("flexibleentities.json").asJsonArray.any { it.asJsonObject["jw_video_id"]?.takeIf { !it.isJsonNull }?.asString == id }
        if (!path.startsWith("/manifests/") || !known) return notFound(path)
        val rate = 8000
        return when (path.removePrefix("/manifests/$id")) {
            ".m3u8" -> text("#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-TARGETDURATION:1\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
                "#EXT-X-MAP:URI=\"$id/init.mp4\"\n#EXTINF:1.0,\n$id/0.m4s\n#EXT-X-ENDLIST\n", 200, "application/vnd.apple.mpegurl")
            "/init.mp4" -> Answer(200, box("ftyp", "iso6".toByteArray(), ints(0), "iso6".toByteArray()) + box("moov",
                box("mvhd", ints(0, 0, 0, rate, 0), ByteArray(80)),
                box("trak", box("tkhd", ints(7, 0, 0, 1, 0, 0), ByteArray(60)), box("mdia",
                    box("mdhd", ints(0, 0, 0, rate, 0, 0x55c40000)), box("hdlr", ints(0, 0), "soun".toByteArray(), ByteArray(13)),
                    box("minf", box("stbl", box("stsd", ints(0, 1), box("sowt", ints(0, 1, 0, 0, 0x00010010, 0, rate shl 16))),
                        box("stts", ints(0, 0)), box("stsc", ints(0, 0)), box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)))))),
                box("mvex", box("trex", ints(0, 1, 1, 0, 0, 0)))), "audio/mp4")
            "/0.m4s" -> {
                // Ten samples of 800 frames each (tfhd's defaults), the data right after the moof.
                fun moof(dataOffset: Int) = box("moof", box("mfhd", ints(0, 1)), box("traf", box("tfhd", ints(0x020018, 1, 800, 1600)),
                    box("tfdt", ints(0, 0)), box("trun", ints(1, 10, dataOffset))))
                val pcm = wav(id).copyOfRange(44, 44 + 2 * rate)
                Answer(200, moof(moof(0).size + 8) + box("mdat", pcm), "audio/mp4")
            }
            else -> notFound(path)
        }
    }

    private fun box(type: String, vararg parts: ByteArray): ByteArray =
        ints(8 + parts.sumOf { it.size }) + type.toByteArray() + parts.fold(ByteArray(0)) { a, b -> a + b }

    private fun ints(vararg v: Int): ByteArray = ByteBuffer.allocate(4 * v.size).apply { v.forEach { putInt(it) } }.array()

    /** A 16x16 PNG of one colour taken from the path, so that different images look different. */
    private fun png(path: String): ByteArray {
        val rgb = path.hashCode()
        val raw = ByteArrayOutputStream()
        repeat(16) { raw.write(0); repeat(16) { raw.write(rgb shr 16 and 0xff); raw.write(rgb shr 8 and 0xff); raw.write(rgb and 0xff) } }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val buf = ByteArray(4096); val idat = ByteArrayOutputStream()
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream(); val d = DataOutputStream(out)
        fun chunk(type: String, b: ByteArray) {
            d.writeInt(b.size); val tb = type.toByteArray(); d.write(tb); d.write(b)
            d.writeInt(CRC32().apply { update(tb); update(b) }.value.toInt())
        }
        d.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(16); writeInt(16); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", idat.toByteArray()); chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    // region Auth0, a sign-in service: authorize, token, userinfo, JWKS, logout from data/auth.json

    private const val ID_TOKEN_KID = "stand-in-id-token"
    private val idTokenKey: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

    private fun auth0(host: String, ex: HttpExchange, path: String, q: Map<String, String>, body: ByteArray): Answer {
        val auth = data("auth.json").asJsonObject
        val users = auth.getAsJsonArray("users").map { it.asJsonObject }
        val b64 = Base64.getUrlEncoder().withoutPadding()
        return when (path) {
            // Signs in the first user of the data (there is no login page) and sends the browser back with a code.
            "/authorize" -> {
                // Unlike the opaque codes of Auth0, this code is the user's sub, nonce and
                // client_id as base64url JSON, which /oauth/token decodes again. Nothing stores
                // it, so the same code can be redeemed any number of times, where Auth0 takes each
                // code once.
                val code = b64.encodeToString(gson.toJson(mapOf("sub" to users[0]["sub"].asString,
                    "nonce" to q["nonce"], "client" to q["client_id"])).toByteArray())
                // Unlike Auth0, which refuses a redirect_uri that is not among the client's
                // allowed callbacks, this stub redirects to whatever redirect_uri the query gives
                // and does not check client_id at all. A missing redirect_uri gives the literal
                // "null".
                val target = "${q["redirect_uri"]}?code=$code" + (q["state"]?.let { "&state=${URLEncoder.encode(it, "UTF-8")}" } ?: "")
                Answer(302, ByteArray(0), "text/plain", mapOf("Location" to target))
            }
            "/oauth/token" -> {
                val form = if (ex.requestHeaders.getFirst("Content-Type")?.contains("json") == true)
                    gson.fromJson(String(body), Map::class.java).entries.associate { it.key.toString() to it.value.toString() }
                else params(String(body))
                // Unlike Auth0, no grant here checks a client_secret, a PKCE code_verifier against
                // the challenge, or the redirect_uri of the authorize request. Only the user
                // lookup decides.
                val (user, nonce) = when (form["grant_type"]) {
                    "authorization_code" -> {
                        val c = JsonParser.parseString(String(Base64.getUrlDecoder().decode(form["code"]))).asJsonObject
                        users.firstOrNull { it["sub"].asString == c["sub"].asString } to c["nonce"]?.takeIf { !it.isJsonNull }?.asString
                    }
                    "password", "http://auth0.com/oauth/grant-type/password-realm" ->
                        users.firstOrNull { it["email"].asString == form["username"] && it["password"].asString == form["password"] } to null
                    "refresh_token" -> users.firstOrNull { "rt-" + it["sub"].asString == form["refresh_token"] } to null
                    else -> null to null
                }
                if (user == null) return json(mapOf("error" to "invalid_grant", "error_description" to "Wrong email or password."), 403)
                val now = Instant.now().epochSecond
                val header = b64.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"$ID_TOKEN_KID"}""".toByteArray())
                val claims = b64.encodeToString(gson.toJson(mapOf("iss" to "https://$host/", "sub" to user["sub"].asString,
                    "aud" to (form["client_id"] ?: auth["clientId"].asString), "iat" to now, "exp" to now + 86400,
                    "email" to user["email"].asString, "name" to user["name"].asString, "nonce" to nonce)).toByteArray())
                val sig = b64.encodeToString(Signature.getInstance("SHA256withRSA")
                    .apply { initSign(idTokenKey.private); update("$header.$claims".toByteArray()) }.sign())
                // Unlike Auth0's random or signed tokens, the access and refresh tokens are "at-"
                // and "rt-" in front of the sub. They stay the same for a user across sign-ins and
                // never expire. /userinfo and the refresh_token grant recognise them by that form
                // alone, so "expires_in" is never enforced.
                json(mapOf("access_token" to "at-" + user["sub"].asString, "id_token" to "$header.$claims.$sig",
                    "refresh_token" to "rt-" + user["sub"].asString, "token_type" to "Bearer", "expires_in" to 86400,
                    "scope" to form["scope"]))
            }
            "/userinfo" -> {
                val sub = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.removePrefix("at-")
                val user = users.firstOrNull { it["sub"].asString == sub }
                    ?: return json(mapOf("error" to "invalid_token"), 401)
                // Unlike Auth0, which returns only the claims that the token's scopes allow, this
                // gives every field of the user's record in auth.json except password, whatever
                // scope was asked for.
                json(user.deepCopy().apply { remove("password") })
            }
            // The public key of the ID tokens, which an OIDC-conformant client checks their signature with.
            "/.well-known/jwks.json" -> {
                val key = idTokenKey.public as RSAPublicKey
                fun unsigned(n: java.math.BigInteger) = b64.encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                // Auth0's JWKS entries also carry the signing certificate chain (x5c) and its
                // thumbprint (x5t); these have only the modulus and exponent. The key pair is made
                // anew in each JVM, so an ID token from an earlier run fails to verify against
                // this set.
                json(mapOf("keys" to listOf(mapOf("alg" to "RS256", "use" to "sig", "kty" to "RSA", "kid" to ID_TOKEN_KID,
                    "n" to unsigned(key.modulus), "e" to unsigned(key.publicExponent)))))
            }
            "/v2/logout" -> Answer(302, ByteArray(0), "text/plain", mapOf("Location" to (q["returnTo"] ?: "https://$host/")))
            else -> notFound(path)
        }
    }

    // endregion

    /** The hosts file's entries, each an address and one of its names. */
    internal fun hostEntries(): List<Pair<String, String>> = hostsFile.readLines().map { it.substringBefore('#').trim() }
        .filter { it.isNotEmpty() }.map { it.split(Regex("\\s+")) }.flatMap { parts -> parts.drop(1).map { parts[0] to it } }

    private fun address(): String = hostEntries().firstOrNull { it.second == "localhost" }?.first ?: "127.0.0.1"

    private fun hosts(): List<String> = hostEntries().map { it.second }.distinct()

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}
