package welvifen.app.api

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import kotlin.collections.emptyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import welvifen.app.GetPageQuery
import welvifen.app.GetProfileQuery
import welvifen.app.GetStationsQuery
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.models.BaseProfile
import welvifen.app.models.CreatorProfile
import welvifen.app.models.DynamicContent
import welvifen.app.models.Seo
import welvifen.app.models.StationOnAirContent
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.SharedViewModel

class DynamicContentLoader(val f: Fragment, private val sharedViewModel: SharedViewModel) {
    val result = MutableLiveData<DynamicContent>()
    /**
     * The channel is unbuffered, so send suspends until a collector of resultEvent takes the
     * event.
     */
    private val resultEventChannel = Channel<LoadingState<DynamicContent>>()
    val resultEvent: Flow<LoadingState<DynamicContent>> = resultEventChannel.receiveAsFlow()

    suspend fun sendFailedToLoadEvent() {
        resultEventChannel.send(LoadingState.FailedToLoad())
    }

    fun generateStationContent(
        scope: CoroutineScope,
        p: GetStationsQuery.Item
    ) {
        // Collects the content feeds that still need loading while the body is mapped, so
        // getFurtherInfos can fetch them afterwards.
        val loadableItems = LoadableItems()
        val profileContent = StationOnAirContent(
            p.bodyCollection?.items?.filterNotNull()?.mapNotNull {
                // Branch order sets precedence: when an item carries several fragments, only the
                // first non-null one is turned into a feed item, and items matching none are
                // dropped.
                when {
                    it.fragments.titleWithText != null -> {
                        createTitleWithTextInfo(
                            it.fragments.titleWithText
                        )
                    }
                    it.fragments.contentFeed != null ->
                        createContentFeed(it.fragments.contentFeed, loadableItems)
                    it.fragments.soundpiecePlaylist != null ->
                        createSoundpiecePlaylistInfo(it.fragments.soundpiecePlaylist)
                    it.fragments.slider != null -> createSliderInfo(it.fragments.slider)
                    it.fragments.linkInfo != null -> createLinkInfo(it.fragments.linkInfo)
                    else -> null
                }
            } as List<ContentFeedItem>
        )
        // Runs only after mapping has finished, so loadableItems already holds every content feed
        // from the body.
        getFurtherInfos(scope, profileContent, loadableItems)
    }

    fun generateAppHomeContent(
        scope: CoroutineScope,
        p: GetPageQuery.Item
    ) {
        val loadableItems = LoadableItems()
        val profileContent = StationOnAirContent(
            p.bodyCollection?.items?.filterNotNull()?.mapNotNull {
                when {
                    it.fragments.titleWithText != null -> {
                        createTitleWithTextInfo(
                            it.fragments.titleWithText
                        )
                    }
                    it.fragments.contentFeed != null ->
                        createContentFeed(it.fragments.contentFeed, loadableItems)
                    it.fragments.soundpiecePlaylist != null ->
                        createSoundpiecePlaylistInfo(it.fragments.soundpiecePlaylist)
                    // Teasers are handled here only; station bodies skip them, so a teaser there
                    // falls to the else branch and is dropped.
                    it.fragments.teaser != null -> createTeaserInfo(it.fragments.teaser)
                    it.fragments.slider != null -> createSliderInfo(it.fragments.slider)
                    it.fragments.linkInfo != null -> createLinkInfo(it.fragments.linkInfo)
                    else -> null
                }
            } as List<ContentFeedItem>
        )
        getFurtherInfos(scope, profileContent, loadableItems)
    }

    suspend fun generateProfile(
        scope: CoroutineScope,
        p: GetProfileQuery.Item10
    ) {
        val loadableItems = LoadableItems()
        // The first matching type wins in this order; if none match, an empty CreatorProfile with
        // an empty nid stands in so further loading still runs.
        val profileContent: BaseProfile =
            p.asProfile?.let { createProfileContent(it, loadableItems) }
                ?: p.asShow?.let { createShowContent(it, loadableItems) }
                ?: p.asCategory?.let { createCategoryContent(it, loadableItems) }
                ?: p.asPodcast?.let { createPodcastContent(it, loadableItems) }
                ?: p.asFormat?.let { createFormatContent(it, loadableItems)}
                ?: CreatorProfile(
                    socialMedia = emptyList(),
                    seo = Seo(null, null),
                    nid = ""
                )
        // The cast fails at runtime if the built profile does not also implement DynamicContent.
        getFurtherInfos(scope, profileContent as DynamicContent, loadableItems)
    }

}
