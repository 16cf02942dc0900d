/*
 * Shows EnergyMediaItem pages in a ViewPager2 carousel where the centred page is full size and its
 * neighbours shrink. init must run before use: it builds the SwiperAdapter, the transformer and
 * the starting page. In infinite mode the pager holds three padding pages on each side of the real
 * ones, and an idle-state callback jumps from padding to the matching real page and publishes the
 * real index through currentSelectedIndex. moveToTile maps real indices onto pager positions with
 * the same offset of 3.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import welvifen.app.databinding.SwiperViewBinding
import welvifen.app.models.EnergyMediaItem

class SwiperView(
    context: Context,
    private val initialSelectedChannel: Int,
    private val showProgress: Boolean = false,
    private val fragment: Fragment? = null,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Used for XML inflation: starts at index 0, with no progress display and no fragment.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, 0, attrs = attrs)

    /**
     * Only this class writes the value; observers get the read-only LiveData below.
     */
    private val _currentSelectedIndex = MutableLiveData(initialSelectedChannel)
    val currentSelectedIndex: LiveData<Int> = _currentSelectedIndex
    val binding = SwiperViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays true until init sets it, so moveToTile before init adds the offset of 3.
     */
    private var isInfinite = true

    fun init(items: List<EnergyMediaItem>, callback: ((Int) -> Unit)? = null, infinite: Boolean = true) {
        isInfinite = infinite
        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(0))
        transformer.addTransformer { page, position ->
            val r: Float = 1 - Math.abs(position)
            page.scaleY = 0.44f + r * 0.56f
            page.scaleX = 0.44f + r * 0.56f
            // Pages left of centre pivot on their right edge and pages right of it on their left
            // edge, so they shrink toward the centred page.
            if (position < 0)
                page.pivotX = page.width.toFloat()
            else if (position > 0)
                page.pivotX = 0f
            page.pivotY = (page.height / 2).toFloat()
        }
        binding.root.apply {
            adapter = SwiperAdapter(items, this@SwiperView, callback, infinite, fragment, showProgress)
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // Child 0 of ViewPager2 is its internal RecyclerView; turning off its overscroll stops
            // the edge glow.
            getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            setPageTransformer(transformer)
            if (infinite) {
                // In infinite mode the pager holds 3 extra pages on each side; when it rests on one of them it jumps to the matching real page
                setCurrentItem(initialSelectedChannel + 3, false)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                // With 5 items the real pages are 3..7. Resting on 2 publishes
                                // 5+2-3=4 and jumps to page 7; resting on 8 publishes 8-5-3=0 and
                                // jumps to page 3.
                                if (currentItem <= 2) {
                                    _currentSelectedIndex.value = items.size + currentItem - 3
                                    setCurrentItem(items.size + currentItem, false)
                                } else if (currentItem >= items.size + 3) {
                                    _currentSelectedIndex.value = currentItem - items.size - 3
                                    setCurrentItem(currentItem - items.size, false)
                                } else
                                    _currentSelectedIndex.value = currentItem - 3
                                // Input is blocked while settling (below) and turned back on here,
                                // so no new swipe starts before the jump is done.
                                binding.root.setUserInputEnabled(true)
                            }
                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                binding.root.setUserInputEnabled(false)
                            }
                            else -> {}
                        }
                    }
                })
            } else {
                // No page callback is registered here, so currentSelectedIndex keeps the value set
                // just below.
                setCurrentItem(initialSelectedChannel, false)
            }
        }
        // Each init call resets the published index to the starting one.
        _currentSelectedIndex.value = initialSelectedChannel
    }

    /**
     * The offset of 3 is applied in infinite mode only, to skip the padding pages; without
     * infinite mode the requested index is used as is.
     */
    fun moveToTile(selectedIndex: Int) {
        // Scrolls with animation; in infinite mode the idle callback publishes the new index once
        // the scroll stops.
        binding.root.setCurrentItem(if (isInfinite) selectedIndex + 3 else selectedIndex, true)
    }

}
