package welvifen.app.ui.widgets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest to the start edge to that edge, instead of centring it as
 * LinearSnapHelper does. At the end of the list the last item is left where it is, so the list
 * can still show its end.
 */
class CustomSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // out[0] is the x distance and out[1] the y distance. An axis the manager cannot scroll
        // stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, horizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, verticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Other layout managers keep LinearSnapHelper's centring.
        if (layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val helper = if (layoutManager.canScrollHorizontally()) horizontalHelper(layoutManager)
        else verticalHelper(layoutManager)

        // Nothing to snap once the last item is fully shown.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            // An empty list ends here too, because both sides are -1.
            return null
        }
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return null
        val first = layoutManager.findViewByPosition(firstPosition) ?: return null

        // The first item snaps when at least half of it is shown, else the one after it.
        val shown = helper.getDecoratedEnd(first) - helper.startAfterPadding
        return if (shown >= helper.getDecoratedMeasurement(first) / 2) {
            first
        } else {
            // This is null when the next item is not laid out, and then nothing snaps.
            layoutManager.findViewByPosition(firstPosition + 1)
        }
    }

    /**
     * Positive when the view starts after the padding edge. Example: a start at 120 with 16
     * padding gives 104, the scroll that brings the view to the edge.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun horizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = horizontalHelper
        // A cached helper is rebuilt when the snap helper works with another layout manager.
        if (helper == null || helper.layoutManager != layoutManager) {
            return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
        }
        return helper
    }

    private fun verticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = verticalHelper
        if (helper == null || helper.layoutManager != layoutManager) {
            return OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }
        }
        return helper
    }
}
