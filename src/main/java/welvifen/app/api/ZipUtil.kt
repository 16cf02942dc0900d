/*
 * Decompresses zlib-wrapped bytes into UTF-8 text, and narrows characters to single bytes.
 */
package welvifen.app.api

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.InflaterInputStream

object ZipUtil {

    @Throws(IOException::class)
    fun inflate(compressedData: ByteArray?): String {
        val inputStream =
            ByteArrayInputStream(compressedData)
        val infIn =
            InflaterInputStream(inputStream)
        // collect all bytes first so multi-byte characters are not split between chunks
        val out = ByteArrayOutputStream()
        // The 32-byte buffer is refilled repeatedly until read returns -1 at end of data.
        val buffer = ByteArray(32)
        var read: Int
        while (infIn.read(buffer).also { read = it } != -1) {
            out.write(buffer, 0, read)
        }
        infIn.close()
        inputStream.close()
        return String(out.toByteArray(), Charsets.UTF_8)
    }

    fun toBytes(chars: CharArray): ByteArray {
        val bytes =
            ByteArray(chars.size)
        for (index in chars.indices) {
            // Keeps only the low 8 bits of each char, so 'A' (65) stays 65 while U+0101 (257)
            // becomes 1.
            bytes[index] =
                chars[index].code.toByte()
        }
        return bytes
    }

}
