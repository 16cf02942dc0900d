package welvifen.app.ui.main.userprofile.favorite

/**
 * One row of the manage-favourites list; isFav is flipped in place by the list's taps.
 */
data class Favorite(
    val text: String?,
    val subtitle: String?,
    var isFav: Boolean
)
