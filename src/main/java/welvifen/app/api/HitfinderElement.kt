/*
 * Builds one Hitfinder row from pre-split fields, strips double quotes from each, derives a
 * 500x500 cover URL and compares rows by channel, title and artist.
 */
package welvifen.app.api

import android.net.Uri

/**
 * Needs at least four components; with fewer, the field initializers throw
 * ArrayIndexOutOfBoundsException.
 */
class HitfinderElement(bmComponents: Array<String>) {
    val channelId: String = bmComponents[0].replace("\"", "")
    val title: String = bmComponents[1].replace("\"", "")
    val artist: String = bmComponents[2].replace("\"", "")
    private val rawCoverUrl: String = bmComponents[3].replace("\"", "")

    /**
     * This url returns covers in the size 500 x 500
     */
    val coverUrl: String
        get() {
            // For a raw URL ending in /img/abc.jpg the last segment is abc.jpg, so the result ends
            // in /img/500x500-c-q40/abc.jpg.
            val lastPart: String = Uri.parse(rawCoverUrl).lastPathSegment ?: ""
            val substitute: String = rawCoverUrl.replace(lastPart, "") + "500x500-c-q40/"
            return substitute + lastPart
        }

    /**
     * The cover URL is left out, so rows that differ only by cover are equal; hashCode uses the
     * same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as HitfinderElement

        if (channelId != other.channelId) return false
        if (title != other.title) return false
        if (artist != other.artist) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = channelId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + artist.hashCode()
        return result
    }
}
