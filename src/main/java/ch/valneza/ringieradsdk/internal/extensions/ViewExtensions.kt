/*
 * Finds the nearest ScrollView or NestedScrollView ancestor of a view and judges whether the
 * view's vertical centre has scrolled close enough to that ancestor's visible bottom edge. The be*
 * helpers switch a view between the three visibility states.
 */
package ch.valneza.ringieradsdk.internal.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView

/**
 * Walks the parents until it meets a non-View parent such as the view root.
 */
internal fun View.isInScrollView(): Boolean {
    var current: View = this
    while (current.parent != null && current.parent is View) {
        current = current.parent as View
        if (current is ScrollView || current is NestedScrollView) {
            return true
        }
    }
    return false
}

internal fun View.getParentScrollView(): View? {
    var current: View = this
    while (current.parent != null && current.parent is View) {
        current = current.parent as View
        if (current is ScrollView || current is NestedScrollView) {
            return current
        }
    }
    return null
}

/**
 * Returns false whenever no scroll ancestor exists.
 */
internal fun View.isViewVisibleInScrollView(offset: Int): Boolean {
    if (this.isInScrollView()) {
        val oldHeight = height
        if (height == 0) {
            // Gives a view with zero height a layout height of 1.
            layoutParams.height = 1
        }
        val parentScrollView = this.getParentScrollView()
        val scrollBounds = Rect()
        val hitRect = Rect()
        this.getHitRect(hitRect)
        parentScrollView?.getDrawingRect(scrollBounds)
        val limit = context.dpsToIntPixels(offset)
        // The left side is about twice centerY minus the visible bottom, so this is true when the
        // centre lies above the visible bottom plus limit. With top 1000, bottom 1200, visible
        // bottom 900 and limit 300, 1300 < 1400 holds.
        if (hitRect.top + hitRect.bottom - scrollBounds.bottom < hitRect.centerY() + limit) {
            layoutParams.apply {
                // Here height is the layout-params height, not the measured height.
                if (height != oldHeight) height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            return true
        }
    }
    return false
}


internal fun View.beGone() {
    this.visibility = View.GONE
}

internal fun View.beInvisible() {
    this.visibility = View.INVISIBLE
}

internal fun View.beVisible() {
    this.visibility = View.VISIBLE
}

internal fun View.beInvisibleIf(beInvisibleIf: Boolean) =
    if (beInvisibleIf) beInvisible() else beVisible()

/**
 * Hides with INVISIBLE, so the view keeps its space; beGoneIf releases it instead.
 */
internal fun View.beVisibleIf(beVisibleIf: Boolean) =
    if (beVisibleIf) beVisible() else beInvisible()

internal fun View.beGoneIf(beGoneIf: Boolean) =
    if (beGoneIf) beGone() else beVisible()
