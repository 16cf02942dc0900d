/*
 * Describes one playout entry, either a song or a program, and turns its received timestamp into a
 * clock time for display.
 */
package welvifen.app.models

import com.squareup.moshi.Json

import java.text.ParseException
import java.text.SimpleDateFormat

class PlayoutItem(
    val type: String?,
    val song: PlayoutSong? = null,
    @Json(name = "play_from") val timestampStr: String? = null,
    val program: PlayoutProgram? = null
) {
    /**
     * Parses play_from as date, T, time and a numeric zone offset such as +0100, then formats it
     * as HH:mm in the device's default zone. It returns null when parsing fails and an empty
     * string when there is no timestamp.
     */
    val timePlayed: String?
        get() {
            timestampStr?.let {
                val simpleReceivedDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                var timePlayedStr: String? = null
                try {
                    timePlayedStr = simpleDateFormat.format(simpleReceivedDateFormat.parse(timestampStr))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return timePlayedStr
            }
            return ""
        }
}
