/*
 * Lists the two themes, BIG and SMALL, that a TitleWithTextInfo can take.
 */
package welvifen.app.models.content

enum class TitleWithTextTheme {
    BIG,
    SMALL
}
