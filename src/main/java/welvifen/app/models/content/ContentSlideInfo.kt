package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo

/**
 * Plain data for one slide: optional text and image URL, plus link info.
 */
data class ContentSlideInfo(
    val title: String?,
    val description: String?,
    val imageURL: String?,
    val linkInfo: PageLinkInfo
)
