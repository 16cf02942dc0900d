/*
 * Draws a horizontal row of indicator marks as a custom View, centred within the parent's width: a
 * pill-shaped rounded rectangle for the active position and filled circles for every other
 * position. Callers set the item count and the active position, and each setter triggers a redraw
 * and relayout. onDraw walks positions left to right, passing an x cursor through the two draw
 * helpers, each of which returns where the next mark starts.
 */
package welvifen.app.ui.widgets.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import welvifen.app.R

class DotsIndicatorDecoration(
    context: Context, attrs: AttributeSet
) :
    View(context,attrs) {
    private var itemCount: Int = 0
    private var indicatorItemPadding: Int = 50
    private var radius: Int = 10
    private val inactivePaint = Paint()
    private val activePaint = Paint()
    private var indicatorHeight = (radius * 2)
    private var activePosition: Int = 0

    init {
        inactivePaint.strokeCap = Paint.Cap.ROUND
        inactivePaint.strokeWidth = 5F
        inactivePaint.style = Paint.Style.FILL_AND_STROKE
        inactivePaint.isAntiAlias = true

        activePaint.strokeCap = Paint.Cap.ROUND
        activePaint.strokeWidth = 5F
        activePaint.style = Paint.Style.FILL_AND_STROKE
        activePaint.isAntiAlias = true

        activePaint.color= ContextCompat.getColor(context, R.color.medium_red)
        inactivePaint.color= ContextCompat.getColor(context, R.color.almost_black_lighter)
        this.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (radius * 2)
        )
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
        invalidate()
        requestLayout()
    }
    fun setActivePosition(activePosition: Int) {
        this.activePosition=activePosition
        invalidate()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is fixed at twice the dot diameter (40 px with radius 10) whatever the height
        // spec says, while the width takes the suggested minimum.
        setMeasuredDimension(suggestedMinimumWidth, radius * 2 * 2)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        if (c == null) return

        // Each item counts as two diameters, with padding between items; for example, 3 items give
        // 120 + 100 = 220. The coercion stops zero items from producing negative padding.
        val totalLength: Float = (radius * 2 * 2 * itemCount).toFloat() + (indicatorItemPadding * (itemCount - 1).coerceAtLeast(
            0
        ))

        val indicatorPosY = 20f
        // The parent must be a View. The start goes negative when the row is wider than the
        // parent.
        val start = ((parent as View).width - totalLength) / 2F

        // A position of -1 means none is active, so nothing is drawn.
        if (activePosition == -1) return

        var indicatorStart = start
        var previousUnselectedDotActive: Boolean = false

        for (i in 0 until itemCount) {
            if (i == activePosition) {
                indicatorStart = drawActiveDot(c, indicatorStart, indicatorPosY)
                previousUnselectedDotActive = false
                continue
            }

            // Pull an inactive dot closer when it follows another inactive dot or starts the row
            if (previousUnselectedDotActive || i == 0) {
                indicatorStart -= radius * 2
            }
            indicatorStart = drawInactiveDot(c, indicatorStart, indicatorPosY)
            previousUnselectedDotActive = true
        }
    }


    private fun drawInactiveDot(c: Canvas, indicatorStartX: Float, indicatorPosY: Float): Float {
        val gap = radius * 2 * 2
        // The circle's centre sits two diameters right of the cursor.
        c.drawCircle(indicatorStartX + gap, indicatorPosY, radius.toFloat(), inactivePaint)
        return indicatorStartX + gap + indicatorItemPadding
    }

    private fun drawActiveDot(c: Canvas, indicatorStartX: Float, indicatorPosY: Float): Float {
        val width = radius * 4F * 2
        val height = radius * 1F * 2

        val right = indicatorStartX + width
        val left = indicatorStartX

        val top = indicatorPosY - height / 2
        val bottom = indicatorPosY + height / 2

        val rx = 180F
        val ry = 180F

        c.drawRoundRect(left, top, right, bottom, rx, ry, activePaint)
        // Because right equals start plus width, this reduces to start + width/2 + padding; for
        // example, a start of 0 gives 40 + 50 = 90.
        return indicatorStartX + width + (indicatorStartX - right) / 2 + indicatorItemPadding
    }

}
