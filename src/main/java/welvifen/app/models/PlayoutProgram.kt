/*
 * Holds a program's title, cover and hook URL; hook_url is a var and can be replaced after
 * parsing.
 */
package welvifen.app.models

class PlayoutProgram(
    val title: String?,
    val cover_url: String?,
    var hook_url: String?
)
