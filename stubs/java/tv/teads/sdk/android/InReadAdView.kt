// Stand-in for the Teads SDK's InReadAdView (library not served): the view an in-read ad would fill; it shows none.
package tv.teads.sdk.android

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class InReadAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var pid: Int = 0

    fun setPid(pid: Int) {
        this.pid = pid
    }
}
