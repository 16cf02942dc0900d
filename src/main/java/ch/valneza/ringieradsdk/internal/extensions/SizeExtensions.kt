package ch.valneza.ringieradsdk.internal.extensions

import android.content.Context
import android.util.TypedValue

/**
 * Converts a size in dp to pixels with the screen density; for example 12 dp at density 2 gives 24.
 */
internal fun Context.dpsToFloatPixels(dpsValue: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpsValue.toFloat(), resources.displayMetrics)

/**
 * Truncates toward zero instead of rounding, so 1.5 dp at density 1.5 gives 2.25 and then 2
 * pixels.
 */
internal fun Context.dpsToIntPixels(dpsValue: Number): Int = dpsToFloatPixels(dpsValue).toInt()

/**
 * The screen width in dp, rounded down.
 */
internal fun Context.screenWidthAsIntDps(): Int =
    (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()

/**
 * True when a width in dp fits on the screen, e.g. 320 on a 360 dp wide screen.
 */
internal fun Context.isIntInScreenWidth(dpsValue: Int): Boolean = dpsValue <= screenWidthAsIntDps()
