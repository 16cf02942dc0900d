/*
 * Signs OkHttp requests with AWS Signature Version 4 and returns a copy that carries the signing
 * headers plus an Authorization header. createSignedRequest builds the Host, X-Amz-Date and
 * optional session-token headers. It folds them, with the method, path, sorted query and body
 * hash, into a canonical request, then hashes that into the string to sign. That string is signed
 * with a key derived by chained HMAC-SHA256 from the secret, day, region and service. Region and
 * service are mutable instance state read during signing, so setRegion and setService must run
 * before createSignedRequest to take effect.
 */
package welvifen.app.ui.main.channel

import android.net.Uri
import android.text.TextUtils
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.util.BinaryUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers
import okhttp3.Request
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EnergyAwsSigner {

    /**
     * Region and service both enter the credential scope and the derived signing key, so they must
     * match the endpoint that checks the signature.
     */
    private var region: String = "eu-central-1"
    private var service: String = "execute-api"

    /**
     * A null dateTime makes Joda use the current instant; either way the time is moved to UTC, so
     * the scope date and X-Amz-Date agree.
     */
    fun createSignedRequest(request: Request, dateTime: DateTime?, credentials: AWSCredentials): Request {

        // outgoing time
        val time = DateTime(dateTime, DateTimeZone.UTC)

        // request headers to sign
        val headers = { getHeaders(request, time, credentials) }

        // get signed headers
        val signedHeaders: String = getSignedHeaders(headers())

        // our canonical request next
        val canonicalRequest: String = request.method + "\n" +
                getCanonicalUri(request) + "\n" +
                getCanonicalQuery(request) + "\n" +
                getCanonicalHeaders(headers()) + "\n" +
                signedHeaders + "\n" +
                calculateContentHash(request)

        // our canonical request hex
        val canonicalRequestHex = canonicalRequest.encodeUtf8().sha256().hex().toLowerCase(Locale.ROOT)

        // credential scope next
        val credentialScope = "" + time.toString("yyyyMMdd") + "/" +
                region + "/" + service + "/aws4_request"

        // our signed string next
        val stringToSigned = """
               $ALGORITHM
               ${time.toString(TIME_PATTERN)}
               $credentialScope
               $canonicalRequestHex
               """.trimIndent()

        // our aws signature
        val signature = createSignature(credentials, time, stringToSigned)

        // With a session token the value reads like "AWS4-HMAC-SHA256 Credential=<key
        // id>/<yyyyMMdd>/eu-central-1/execute-api/aws4_request,
        // SignedHeaders=host;x-amz-date;x-amz-security-token, Signature=<hex>".
        val authValue =
                "$ALGORITHM Credential=${credentials.awsAccessKeyId}/$credentialScope, SignedHeaders=$signedHeaders, Signature=$signature"

        // Each headers() call rebuilds the same values from the fixed time and credentials, so
        // what was signed is what is sent; Builder.headers replaces all existing request headers
        // before Authorization is appended.
        val newRequest =
                request.newBuilder().headers(headers()).addHeader("Authorization", authValue).build()

        return newRequest
    }

    fun setRegion(region: String) {
        this.region = region
    }

    fun setService(service: String) {
        this.service = service
    }

    /**
     * These are the only headers that get signed. Host is the bare URL host without a port, and
     * the token header is added only for session credentials.
     */
    private fun getHeaders(request: Request, time: DateTime, credentials: AWSCredentials): Headers {
        val builder = Headers.Builder()
        builder.add("Host", request.url.host)
        builder.add("X-Amz-Date", time.toString(TIME_PATTERN))
        if (credentials is AWSSessionCredentials) {
            builder.add("X-Amz-Security-Token", credentials.sessionToken)
        }
        return builder.build()
    }

    /**
     * rawPath keeps the path's existing percent-escapes instead of decoding them.
     */
    private fun getCanonicalUri(request: Request): String {
        return request.url.toUri().rawPath
    }

    /**
     * Returns an empty string when there is no query. Otherwise, for example, "?b=2&a=1&a=3"
     * becomes "a=1&b=2": names are sorted, only the first value of each name is kept, and names
     * and values are encoded with Uri.encode.
     */
    private fun getCanonicalQuery(request: Request): String {
        if (request.url.querySize == 0) return ""
        val sortedNames =
                ArrayList(request.url.queryParameterNames)
        Collections.sort(sortedNames, byteOrderComparator)
        val canonicalParams = arrayOfNulls<String>(sortedNames.size)
        for (i in 0 until sortedNames.size) {
            val name = sortedNames[i]
            val value = request.url.queryParameterValues(name)[0]
            canonicalParams[i] = "${Uri.encode(name)}=${Uri.encode(value)}"
        }
        return TextUtils.join("&", canonicalParams)
    }

    /**
     * Concatenates one line per header with no separator, so the block ends in a newline; the
     * extra "\n" added in createSignedRequest then forms the blank line before the signed-header
     * list.
     */
    private fun getCanonicalHeaders(headers: Headers): String {
        val sortedNames =
                ArrayList(headers.names())
        Collections.sort(sortedNames, lowerByteOrderComparator)
        val canonicalParams = ArrayList<String>(sortedNames.size)
        for (i in sortedNames.indices) {
            val name = sortedNames[i].toLowerCase(Locale.ROOT)
            val value = headers.values(sortedNames[i])[0]
            // The raw string's trailing empty line survives trimIndent, giving "name:value" plus
            // one newline; the value loses surrounding spaces and control characters.
            canonicalParams.add("""
                ${name.toLowerCase(Locale.ROOT)}:${value.trim { it <= ' ' }}
                
                """.trimIndent())
        }
        return TextUtils.join("", canonicalParams)
    }

    /**
     * Uses the same comparator as getCanonicalHeaders so both lists come out in the same order,
     * e.g. Host and X-Amz-Date give "host;x-amz-date".
     */
    private fun getSignedHeaders(headers: Headers): String {
        val sortedNames =
                ArrayList(headers.names())
        Collections.sort(sortedNames, lowerByteOrderComparator)
        val canonicalParams = ArrayList<String>(sortedNames.size)
        for (i in sortedNames.indices) {
            canonicalParams.add(sortedNames[i].toLowerCase(Locale.ROOT))
        }
        return TextUtils.join(";", canonicalParams)
    }

    /**
     * A request without a body hashes the empty string. Otherwise the body is written into an
     * in-memory Buffer and that buffer's SHA-256 is hex-encoded.
     */
    private fun calculateContentHash(request: Request): String? {
        if (request.body === null) {
            return BinaryUtils.toHex("".encodeUtf8().sha256().toByteArray())
        }

        return try {
            val buffer = Buffer()
            request.body!!.writeTo(buffer)
            val bytes = buffer.sha256().toByteArray()
            BinaryUtils.toHex(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Derives the day-scoped signing key, then uses it to HMAC the string to sign and hex-encodes
     * the result in lower case.
     */
    private fun createSignature(creds: AWSCredentials, dateTime: DateTime, strSigned: String): String {
        return try {
            val awsSecret = creds.awsSecretKey
            val dateStamp = dateTime.toString(DATE_PATTERN)
            val signatureKey = getSignatureKey(awsSecret, dateStamp, region, service)
            val signature: ByteBuffer = ByteBuffer.wrap(hmacSHA256(strSigned, signatureKey))
            signature.toByteString().hex().toLowerCase(Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        private const val ALGORITHM = "AWS4-HMAC-SHA256"
        private const val TIME_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
        private const val DATE_PATTERN = "yyyyMMdd"

        // compares the whole names, skipping a leading underscore
        private val byteOrderComparator = Comparator<String> { lhs, rhs ->
            var lhsIndex = 0
            var rhsIndex = 0
            if (lhs.startsWith("_")) lhsIndex++
            if (rhs.startsWith("_")) rhsIndex++
            lhs.substring(lhsIndex).compareTo(rhs.substring(rhsIndex))
        }

        private val lowerByteOrderComparator = Comparator<String> { lhs, rhs ->
            var lhsIndex = 0
            var rhsIndex = 0
            if (lhs.startsWith("_")) lhsIndex++
            if (rhs.startsWith("_")) rhsIndex++
            if (lhs.toLowerCase(Locale.getDefault())[lhsIndex] > rhs.toLowerCase(
                            Locale.ROOT
                    )[rhsIndex]
            ) return@Comparator 1
            if (lhs.toLowerCase(Locale.getDefault())[lhsIndex] < rhs.toLowerCase(
                            Locale.ROOT
                    )[rhsIndex]
            ) return@Comparator -1
            0
        }

        /**
         * Computes HMAC-SHA256 over the UTF-8 bytes of data, keyed with the raw key bytes.
         */
        @Throws(Exception::class)
        private fun hmacSHA256(data: String, key: ByteArray): ByteArray {
            val algorithm = "HmacSHA256"
            val mac: Mac = Mac.getInstance(algorithm)
            mac.init(SecretKeySpec(key, algorithm))
            return mac.doFinal(data.toByteArray(Charset.forName("UTF8")))
        }

        /**
         * "AWS4" plus the secret keys the date stamp, and each digest then keys the next input in
         * turn: region, service, then the literal "aws4_request".
         */
        @Throws(Exception::class)
        private fun getSignatureKey(key: String, dateStamp: String, regionName: String, serviceName: String): ByteArray {
            val kDate: ByteArray = hmacSHA256(dateStamp, ("AWS4$key").toByteArray(Charset.forName("UTF8")))
            val kRegion: ByteArray = hmacSHA256(regionName, kDate)
            val kService: ByteArray = hmacSHA256(serviceName, kRegion)
            return hmacSHA256("aws4_request", kService)
        }
    }
}
