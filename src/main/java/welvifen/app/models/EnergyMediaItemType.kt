/*
 * Media item kinds; getByValue maps an ordinal back to its constant.
 */
package welvifen.app.models

enum class EnergyMediaItemType {
    STATION,
    CHANNEL,
    PODCAST,
    SONG;

    companion object {
        private val VALUES = EnergyMediaItemType.values()

        /**
         * Matches on ordinal, so 1 gives CHANNEL and anything outside 0..3, such as 4, gives null.
         */
        fun getByValue(value: Int) = VALUES.firstOrNull { it.ordinal == value }
    }
}
