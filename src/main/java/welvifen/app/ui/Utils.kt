/*
 * Gathers UI helpers for fragments and views: fragment navigation, themed resource lookup, dp
 * conversion, HTML-styled text, alert dialogs, favorite icon state, and builders for share and
 * resized-image URLs. Resource helpers use the fragment's resources with its context's theme, so
 * they need an attached fragment, because requireContext and requireActivity throw otherwise. The
 * dialog helpers share one private builder that applies the custom alert style and a single
 * positive button, and only the wrappers call show.
 */
package welvifen.app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import welvifen.app.R
import welvifen.app.models.FavorizableEntityType

object Utils {

    /**
     * Adds f on top of what the nav host container already shows instead of replacing it, so the
     * earlier fragment stays underneath, and the back stack entry under tag lets Back remove it
     * with the pop animations.
     */
    fun Fragment.navigateToOnTop(
        f: Fragment,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0,
        tag: String? = null
    ): Int {
        // Animations are set before add because a transaction applies custom animations only to
        // operations added after that call; 0 means none. The returned value is the back stack
        // entry id from commit.
        return requireActivity().supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
            .add(R.id.nav_host_fragment, f).commit()
    }

    // Plain-call forms of the extensions below, for callers that write Utils.x(receiver, ...).
    @JvmName("navigateToOnTopFrom")
    fun navigateToOnTop(
        from: Fragment,
        f: Fragment,
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        popEnterAnimation: Int = 0,
        popExitAnimation: Int = 0,
        tag: String? = null
    ): Int = from.navigateToOnTop(f, enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation, tag)

    @JvmName("toUnderlinedText")
    fun toUnderlined(text: String): Spanned = text.toUnderlined()

    /**
     * Each twin needs its own JvmName because an extension compiles to a static method that takes
     * its receiver as the first parameter, so color(f, id) and f.color(id) would otherwise share
     * one JVM signature.
     */
    @JvmName("colorOf")
    fun color(f: Fragment, id: Int): Int = f.color(id)

    @JvmName("colorStateListOf")
    fun getColorStateList(f: Fragment, id: Int): ColorStateList = f.getColorStateList(id)

    @JvmName("drawableOf")
    fun drawable(f: Fragment, id: Int): Drawable? = f.drawable(id)

    @JvmName("dpToPixelOf")
    fun dpToPixel(f: Fragment, dip: Float): Float = f.dpToPixel(dip)

    @JvmName("showOkAlertDialogIn")
    fun showOkAlertDialog(context: Context, text: String) = context.showOkAlertDialog(text)

    @JvmName("showInternetErrorIn")
    fun showInternetError(f: Fragment, tryAgainFnc: () -> Unit) = f.showInternetError(tryAgainFnc)

    @JvmName("correctFavoriteBehaviourOf")
    fun correctFavoriteBehaviour(
        view: ImageView,
        isFavorite: Boolean,
        favoriteColor: Int,
        noFavoriteColor: Int,
        favoriteDrawable: Drawable?,
        noFavoriteDrawable: Drawable?,
    ) = view.correctFavoriteBehaviour(isFavorite, favoriteColor, noFavoriteColor, favoriteDrawable, noFavoriteDrawable)

    fun String.toUnderlined(): Spanned {
        // Any markup already inside the string is parsed along with the underline tag.
        return Html.fromHtml("<u>$this</u>")
    }

    fun createLink(text: String, url: String): Spanned {
        return Html.fromHtml("<a href='$url'>$text</a>")
    }

    fun Fragment.color(id: Int): Int {
        return resources.getColor(id, requireContext().theme)
    }

    fun Fragment.getColorStateList(id: Int): ColorStateList {
        return resources.getColorStateList(id, requireContext().theme)
    }

    fun Context.shortToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun Fragment.drawable(id: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, id, requireContext().theme)
    }

    /**
     * Scales by the display density and keeps the fraction; with density 2.0, 16dp gives 32.0f.
     */
    fun Fragment.dpToPixel(dip: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)
    }

    private fun Context.showAlertDialog(
        text: String,
        positiveButtonText: String,
        onPositiveButtonClick: DialogInterface.OnClickListener,
    ): AlertDialog {
        // Builds the dialog without showing it; text becomes the title and there is no message.
        return AlertDialog.Builder(this, R.style.AlertDialogCustom).setTitle(text).setPositiveButton(positiveButtonText, onPositiveButtonClick).create()
    }

    fun Context.showOkAlertDialog(text: String) = showAlertDialog(text, "OK") { di, _ -> di?.dismiss() }.show()

    /**
     * The try is an expression that yields the shown dialog on success; if anything throws, for
     * example requireContext on a detached fragment, the exception is dropped, no dialog appears
     * and the value is Unit.
     */
    fun Fragment.showInternetError(tryAgainFnc: () -> Unit) = try {
        requireContext().showTryAgainAlertDialog(
            getString(R.string.connection_error),
            getString(R.string.connection_error_button)
        )
        { _, _ -> tryAgainFnc() }.apply {
            // Not cancelable, so Back and outside taps cannot close it, and only the button, which
            // runs tryAgainFnc, leaves it.
            setCancelable(false)
            show()
        }
    }
    catch (e: Exception){}

    fun Context.showTryAgainAlertDialog(
        text: String,
        positiveButtonText: String,
        onPositiveButtonClick: DialogInterface.OnClickListener,
    ): AlertDialog {
        return showAlertDialog(text, positiveButtonText, onPositiveButtonClick)
    }

    /**
     * Sets image and tint together so icon and color match the given state, then returns the same
     * view for chaining.
     */
    fun ImageView.correctFavoriteBehaviour(
        isFavorite: Boolean,
        favoriteColor: Int,
        noFavoriteColor: Int,
        favoriteDrawable: Drawable?,
        noFavoriteDrawable: Drawable?,
    ) = this.apply {
        if (isFavorite) {
            setImageDrawable(favoriteDrawable)
            setColorFilter(favoriteColor)
        } else {
            setImageDrawable(noFavoriteDrawable)
            setColorFilter(noFavoriteColor)
        }
    }

    /**
     * Joins a fixed per-type path with the slug, and STATION also prefixes the slug with station-;
     * any type not listed maps to null.
     */
    fun getShareUrl(slug: String?, type: FavorizableEntityType): String? {
        return when (type) {
            FavorizableEntityType.REEL -> "https://station.example/watch/videos/$slug"
            FavorizableEntityType.STATION -> "https://station.example/stations/station-$slug"
            FavorizableEntityType.CHANNEL -> "https://station.example/channels/$slug"
            FavorizableEntityType.CATEGORY -> "https://station.example/kategorien/$slug"
            FavorizableEntityType.SHOW -> "https://station.example/shows/$slug"
            FavorizableEntityType.FORMAT -> "https://station.example/formate/$slug"
            FavorizableEntityType.PODCAST -> "https://station.example/podcasts/$slug"
            FavorizableEntityType.CREATOR -> "https://station.example/profile/$slug"
            else -> null
        }
    }

    // Inserts a "<size>x<size>-c-q<quality>/" segment right before the image file name.
    fun addImageResizePath(oldUrl: String?, size: Int, quality: Int): String? {
        oldUrl ?: return null
        val resizePath = "${size}x${size}-c-q$quality/"

        val imageUri = Uri.parse(oldUrl)
        // The file name; the !! throws if the URL has no path segment.
        val imageName = imageUri.lastPathSegment!!

        // Removes the name and appends the resize segment plus the name, so size 300 and quality
        // 80 turn img/a.jpg into img/300x300-c-q80/a.jpg.
        return oldUrl.replace(imageName, "") + resizePath + imageName
    }
}
