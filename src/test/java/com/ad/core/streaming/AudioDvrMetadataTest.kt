/*
 * Checks that DvrMetadata parses the hyphenated buffer-info JSON through fromJson and writes it
 * back through a plain Moshi adapter.
 */
package com.ad.core.streaming

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AudioDvrMetadataTest {

    @Test
    fun readsAndWritesDvrMetadata() {
        // The unknown keys "extra" and "other" are ignored rather than rejected.
        val metadata = DvrMetadata.fromJson("""{"buffer-info":{"max-buffer-size":3600,"start":100,"latest":3700,"extra":[1]},"other":"x"}""")
        assertEquals(DvrMetadata(DvrBufferInfo(maxBufferSize = 3600, start = 100, latest = 3700)), metadata)

        val json = Moshi.Builder().build().adapter(DvrMetadata::class.java).toJson(metadata)
        // Only the three known fields are written, under their hyphenated names.
        assertEquals("""{"buffer-info":{"max-buffer-size":3600,"start":100,"latest":3700}}""", json)
    }

    @Test
    fun malformedJsonOrAMissingFieldGivesNull() {
        assertNull(DvrMetadata.fromJson("""{"buffer-info":"""))
        // A missing "latest" makes fromJson return null rather than throw.
        assertNull(DvrMetadata.fromJson("""{"buffer-info":{"max-buffer-size":3600,"start":100}}"""))
    }
}
