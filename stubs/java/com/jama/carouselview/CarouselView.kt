// Stand-in for jama5262's CarouselView (library not served): a paging horizontal list of pages made from one layout.
package com.jama.carouselview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

fun interface CarouselViewListener {
    fun onBindView(view: View, position: Int)
}

class CarouselView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var size: Int = 0
    private var resource: Int = 0
    /**
     * autoPlay and indicatorHidden are stored but never read, so this stub neither turns pages on
     * its own nor draws an indicator, unlike the library's CarouselView, which does both.
     */
    private var autoPlay = false
    private var indicatorHidden = false
    private var listener: CarouselViewListener? = null
    private val list = RecyclerView(context)

    init {
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(list)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setResource(resource: Int) {
        this.resource = resource
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun hideIndicator(hide: Boolean) {
        indicatorHidden = hide
    }

    fun setCarouselViewListener(listener: CarouselViewListener) {
        this.listener = listener
    }

    /** Builds the pages: `size` pages, each inflated from the resource and filled by the listener. */
    fun show() {
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resource, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                listener?.onBindView(holder.itemView, position)
            }

            override fun getItemCount() = size
        }
    }
}
