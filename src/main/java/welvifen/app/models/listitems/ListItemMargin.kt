/*
 * Holds margins in dp and converts them to pixels each time they are read, then wraps them in
 * ConstraintLayout or LinearLayout params with a chosen width and height, WRAP_CONTENT by default.
 */
package welvifen.app.models.listitems

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

class ListItemMargin(
    private val top     : Int = 0,
    private val end     : Int = 0,
    private val bottom  : Int = 0,
    private val start   : Int = 0,
    private val resources: Resources
)
{
    /**
     * Uses the current display density and truncates on toInt, so 5 dp at density 1.5 gives 7.5,
     * then 7 px.
     */
    private fun dpToPixel(dip: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics
    )

    fun top(): Int      = dpToPixel(top.toFloat()).toInt()

    fun end(): Int      = dpToPixel(end.toFloat()).toInt()

    fun bottom(): Int   = dpToPixel(bottom.toFloat()).toInt()

    fun  start(): Int   = dpToPixel(start.toFloat()).toInt()

    fun getLayoutParams(
        width: Int  = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    ) = ConstraintLayout.LayoutParams(width, height).apply {
        // setMargins takes left, top, right, bottom, so start fills the left slot and end the
        // right.
        setMargins(start(), top(), end(), bottom())
    }


    fun getLayoutParamsForLinearLayout(
        width: Int  = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    ) = LinearLayout.LayoutParams(width, height).apply {
        // Same margin order as the ConstraintLayout variant above.
        setMargins(start(), top(), end(), bottom())
    }

}
