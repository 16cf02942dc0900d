// Stand-in for Why-Not-Image-Carousel's ImageCarousel (library not served): a paging horizontal list of slides.
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * Builds slides only through carouselListener: with no listener the count is zero, and a listener
 * that returns no binding throws, while the library inflates its own image layout in both cases;
 * autoplay and indicators are absent.
 */
class ImageCarousel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var carouselListener: CarouselListener? = null
    var onScrollListener: CarouselOnScrollListener? = null

    private val items = mutableListOf<CarouselItem>()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private val list = RecyclerView(context)

    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
                Holder(carouselListener!!.onCreateViewHolder(LayoutInflater.from(parent.context), parent)!!)

            override fun onBindViewHolder(holder: Holder, position: Int) {
                carouselListener?.onBindViewHolder(holder.binding, items[position], position)
            }

            override fun getItemCount() = if (carouselListener == null) 0 else items.size
        }
        snapHelper.attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val snapped = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapped)
                onScrollListener?.onScrollStateChanged(recyclerView, newState, position, items.getOrNull(position))
            }
        })
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        list.adapter?.notifyDataSetChanged()
    }
}
