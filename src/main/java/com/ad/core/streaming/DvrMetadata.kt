package com.ad.core.streaming

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Representation of DVR Metadata.
 */
@JsonClass(generateAdapter = true)
data class DvrMetadata(@Json(name = "buffer-info") val bufferInfo: DvrBufferInfo) {
    companion object {
        /**
         * Creates [DvrMetadata] instance from string representation of JSON object.
         * @param json JSON representation of object.
         * @return [DvrMetadata] instance or `null` in case of malformatted JSON.
         */
        fun fromJson(json: String): DvrMetadata? = try {
            Moshi.Builder()
                .build()
                .adapter(DvrMetadata::class.java)
                .fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
    }
}
