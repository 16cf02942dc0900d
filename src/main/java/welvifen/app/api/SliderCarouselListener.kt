/*
 * Supplies the carousel with slide views built from a slider info object. It inflates a slider
 * layout for each view holder, fills image, title and description from the slide at the bound
 * position, and makes a tap follow that slide's link through the loader.
 */
package welvifen.app.api

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import welvifen.app.databinding.ContentSliderBinding
import welvifen.app.models.content.ContentSliderInfo

class SliderCarouselListener(
    private val info: ContentSliderInfo,
    private val loader: DynamicContentLoader
) : CarouselListener {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ContentSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onBindViewHolder(binding: ViewBinding, carouselItem: CarouselItem, position: Int) {
        // Holders not built by onCreateViewHolder above are left untouched.
        if (binding !is ContentSliderBinding) return
        binding.carouselImageViewTeaser.setImageURI(info.slides[position].imageURL)
        binding.carouselTextViewTitle.text = info.slides[position].title
        binding.carouselTextViewDescription.text = info.slides[position].description
        binding.root.setOnClickListener { loader.navigateByLinkInfo(info.slides[position].linkInfo) }
    }
}
