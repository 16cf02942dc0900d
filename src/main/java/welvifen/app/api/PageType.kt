/*
 * Kinds of in-app link target; NULL means there is none.
 */
package welvifen.app.api

enum class PageType {
    PROFILE,
    PAGE,
    STATION,
    NULL
}
