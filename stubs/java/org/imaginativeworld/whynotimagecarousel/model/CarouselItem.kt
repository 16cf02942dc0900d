// Stand-in for Why-Not-Image-Carousel's CarouselItem (library not served): one slide's image URL and caption.
package org.imaginativeworld.whynotimagecarousel.model

data class CarouselItem(val imageUrl: String? = null, val caption: String? = null)
