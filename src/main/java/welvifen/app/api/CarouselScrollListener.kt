/*
 * Keeps a view pager in step with an image carousel: whenever the carousel's scroll state changes,
 * the pager is moved to the carousel's reported position.
 */
package welvifen.app.api

import androidx.recyclerview.widget.RecyclerView
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import welvifen.app.databinding.ContentCarouselBinding

class CarouselScrollListener(private val binding: ContentCarouselBinding) :
    CarouselOnScrollListener {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
        position: Int,
        carouselItem: CarouselItem?
    ) {
        super.onScrollStateChanged(recyclerView, newState, position, carouselItem)
        // Only the pager is moved here; nothing in this listener moves the carousel.
        binding.mockViewPager.currentItem = position
    }
}
