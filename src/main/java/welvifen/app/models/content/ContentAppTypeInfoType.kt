/*
 * Seven kinds of app-type item, from channels and videos to memes and shows.
 */
package welvifen.app.models.content

enum class ContentAppTypeInfoType {
    CHANNEL,
    VIDEO,
    SOUNDPIECE,
    CATEGORY,
    FORMAT,
    MEME,
    SHOW
}
