/*
 * Entity kinds the models tag themselves with; the profiles use CREATOR and FORMAT.
 */
package welvifen.app.models

enum class FavorizableEntityType{
    STATION,
    CHANNEL,
    PODCAST,
    SONG,
    CATEGORY,
    FORMAT,
    SHOW,
    CREATOR,
    REEL
}
