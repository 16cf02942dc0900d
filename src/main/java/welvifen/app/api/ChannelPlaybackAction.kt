package welvifen.app.api

import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.content.ContentChannelsInfo
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.players.RadioService

/*
radio action to: start playing the channel at the given position of the slider's channels
 */
internal class ChannelPlaybackAction(
    private val info: ContentChannelsInfo,
    private val position: Int,
    private val loader: DynamicContentLoader,
    private val sliderIndex: Int
) : (RadioService) -> Unit {

    override fun invoke(radioService: RadioService) {
        // Position must be a valid index into info.channels; an out-of-range value throws here
        // when the action runs, not when it is created.
        val mediaItem: EnergyMediaItem = info.channels[position]
        // requireContext throws if the fragment is no longer attached, so this action must run
        // only while the loader's fragment is attached.
        val context = loader.f.requireContext()
        radioService.startPlayingMediaItem(mediaItem, SharedPrefs(context), sliderIndex)
    }
}
