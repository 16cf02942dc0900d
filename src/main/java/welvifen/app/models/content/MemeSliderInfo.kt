/*
 * Wraps a list of memes as one page build item for a slider.
 */
package welvifen.app.models.content

import welvifen.app.models.Meme

class MemeSliderInfo(val memes: List<Meme>): PageBuildItem()
