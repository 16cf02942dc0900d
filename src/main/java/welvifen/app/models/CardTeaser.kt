/*
 * Teaser record that implements Serializable and compares by value; only linkInfo is required, and
 * every other field may be null.
 */
package welvifen.app.models

import java.io.Serializable

import welvifen.app.api.PageLinkInfo

data class CardTeaser(
    val id: String?,
    val title: String?,
    val overlineText: String?,
    val imageURL: String?,
    val description: String?,
    val linkInfo: PageLinkInfo
) : Serializable
