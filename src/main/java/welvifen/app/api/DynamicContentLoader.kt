/*
 * Turns CMS page, station and profile query results into feed item models, fetches the entities
 * those models only name by id or tag, merges them in, and later inflates the finished items as
 * views into a LinearLayout. Building has two phases: the create* methods walk the body blocks and
 * record in one LoadableItems instance each id and tag that must be fetched, then getFurtherInfos
 * runs eight load jobs in parallel and fills the models from their results plus the moderators,
 * categories and channels already held by SharedViewModel. The model is set on result only when
 * all eight jobs return a list; the loaders' catch blocks emit FailedToLoad on resultEvent
 * instead. A caller then passes the published items to the view-level createContentFeed, which
 * picks an add* method per item type. Taps on links, tiles and teasers go through
 * navigateByLinkInfo.
 */
package welvifen.app.api

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ad.core.utils.common.extension.addUriParameter
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.google.gson.Gson
import com.prof.rssparser.Parser
import java.math.BigDecimal
import java.util.Locale
import kotlin.collections.emptyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import tv.teads.sdk.android.AdSettings
import welvifen.app.GetFormatCollectionQuery
import welvifen.app.GetPageQuery
import welvifen.app.GetPodcastsRSSQuery
import welvifen.app.GetProfileQuery
import welvifen.app.GetShowCollectionQuery
import welvifen.app.GetStationsQuery
import welvifen.app.R
import welvifen.app.databinding.ComponentLinkBinding
import welvifen.app.databinding.ComponentTeadsAdBinding
import welvifen.app.databinding.ContentCarouselBinding
import welvifen.app.databinding.ContentGridVideoBinding
import welvifen.app.databinding.ContentRingierAdViewBinding
import welvifen.app.databinding.ContentTeaserBinding
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.databinding.TitleWithTextBinding
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.models.AutomaticContentFeedItemJson
import welvifen.app.models.BaseProfile
import welvifen.app.models.CategoryProfile
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.CreatorProfile
import welvifen.app.models.DescriptionJson
import welvifen.app.models.DynamicContent
import welvifen.app.models.FormatProfile
import welvifen.app.models.ManualContentFeedItemJson
import welvifen.app.models.Meme
import welvifen.app.models.Moderator
import welvifen.app.models.Podcast
import welvifen.app.models.PodcastProfile
import welvifen.app.models.ReelItem
import welvifen.app.models.Seo
import welvifen.app.models.ShowProfile
import welvifen.app.models.StationOnAirContent
import welvifen.app.models.content.Content169Info
import welvifen.app.models.content.ContentAppTypeInfoType
import welvifen.app.models.content.ContentAppTypeItemInfo
import welvifen.app.models.content.ContentAppTypeListInfo
import welvifen.app.models.content.ContentAudioMemeInfo
import welvifen.app.models.content.ContentCategoriesInfo
import welvifen.app.models.content.ContentChannelsInfo
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.models.content.ContentFeedItemType
import welvifen.app.models.content.ContentMemeInfo
import welvifen.app.models.content.ContentModeratorsInfo
import welvifen.app.models.content.ContentPodcastsInfo
import welvifen.app.models.content.ContentRingierAdViewInfo
import welvifen.app.models.content.ContentSlideInfo
import welvifen.app.models.content.ContentSliderInfo
import welvifen.app.models.content.ContentSoundpiecePlaylistInfo
import welvifen.app.models.content.ContentTeadsInfo
import welvifen.app.models.content.ContentTeaserInfo
import welvifen.app.models.content.ContentVideoInfo
import welvifen.app.models.content.TitleWithTextInfo
import welvifen.app.models.content.TitleWithTextTheme
import welvifen.app.models.listitems.ListItem169
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.type.FormatFilter
import welvifen.app.type.PodcastFilter
import welvifen.app.type.ShowFilter
import welvifen.app.type.SysFilter
import welvifen.app.ui.Utils
import welvifen.app.ui.Utils.navigateToOnTop
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.page.PageFragment
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.players.BaseEnergyPlayer
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.widgets.AudioMemeAdapter
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance
import welvifen.app.ui.widgets.ListItem169Adapter
import welvifen.app.ui.widgets.ListItemButtonDarkAdapter
import welvifen.app.ui.widgets.ListItemCategoryAdapter
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.ListItemMemeAdapter
import welvifen.app.ui.widgets.ListItemModeratorAdapter
import welvifen.app.ui.widgets.ListItemReelPreviewAdapter
import welvifen.app.ui.widgets.ListItemSquareAdapter
import welvifen.app.ui.widgets.VideoPlayer
import welvifen.app.ui.widgets.WrapContentDraweeView

/**
 * Builds feed blocks into a LinearLayout and routes link taps; the fragment must be attached,
 * since requireContext and requireActivity throw otherwise.
 *
 * Each loader returns null on any failure, never a partial list; callers must treat null as
 * "nothing to show".
 */
class DynamicContentLoader(val f: Fragment, private val sharedViewModel: SharedViewModel) {
    // The feed builders name the fragment `fragment`, the rest of the class `f`.
    internal val fragment: Fragment get() = f
    /**
     * Receives the fully merged DynamicContent from getFurtherInfos. It is set only when every
     * load job produced a list, so observers never see a half-filled model. Each successful
     * generate* call sets a new object here.
     */
    val result = MutableLiveData<DynamicContent>()
    /**
     * Built with the default constructor, so this is a rendezvous channel: send suspends until a
     * collector of resultEvent takes the event. A failing loader therefore stays suspended in
     * sendFailedToLoadEvent while nothing collects.
     */
    private val resultEventChannel = Channel<LoadingState<DynamicContent>>()
    /**
     * receiveAsFlow hands each event to exactly one collector and does not replay it, unlike the
     * LiveData above, which keeps its latest value.
     */
    val resultEvent: Flow<LoadingState<DynamicContent>> = resultEventChannel.receiveAsFlow()

    /**
     * Called from every catch block of the seven loaders below and from the description parse
     * failures in loadFormats and loadShows. The calling loader suspends here until the event is
     * received.
     */
    suspend fun sendFailedToLoadEvent() {
        resultEventChannel.send(LoadingState.FailedToLoad())
    }

    /**
     * Builds the on-air station body. Each non-null body entry becomes the model of its first
     * non-null fragment, checked in the order title with text, content feed, soundpiece playlist,
     * slider, link. Teasers are not handled here, unlike generateAppHomeContent. Entries matching
     * none, and content feeds that createContentFeed maps to null, are dropped by mapNotNull. The
     * method returns at once, and the model reaches observers later through result.
     */
    fun generateStationContent(
        scope: CoroutineScope,
        p: GetStationsQuery.Item
    ) {
        // Filled as a side effect of the mapping below, so it must be complete before
        // getFurtherInfos reads it; that is why getFurtherInfos is called only after the model is
        // built.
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
                    it.fragments.slider != null -> createSliderInfo(it.fragments.slider)
                    it.fragments.linkInfo != null -> createLinkInfo(it.fragments.linkInfo)
                    else -> null
                }
            } as List<ContentFeedItem>
        )
        getFurtherInfos(scope, profileContent, loadableItems)
    }

    /**
     * Same as generateStationContent, but teaser blocks also become ContentTeaserInfo. Because of
     * the check order, a block carrying both a soundpiece playlist and a teaser fragment becomes a
     * playlist.
     */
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
                    it.fragments.teaser != null -> createTeaserInfo(it.fragments.teaser)
                    it.fragments.slider != null -> createSliderInfo(it.fragments.slider)
                    it.fragments.linkInfo != null -> createLinkInfo(it.fragments.linkInfo)
                    else -> null
                }
            } as List<ContentFeedItem>
        )
        getFurtherInfos(scope, profileContent, loadableItems)
    }

    /**
     * Picks the first non-null typed view of the result, in the order profile, show, category,
     * podcast, format, and builds the matching profile model. It suspends because the podcast
     * branch downloads its RSS feed. When none of the five views is present, an empty
     * CreatorProfile with a blank slug is still handed to getFurtherInfos together with an empty
     * LoadableItems.
     */
    suspend fun generateProfile(
        scope: CoroutineScope,
        p: GetProfileQuery.Item10
    ) {
        val loadableItems = LoadableItems()
        val profileContent: BaseProfile =
            p.asProfile?.let { createProfileContent(it, loadableItems) }
                ?: p.asShow?.let { createShowContent(it, loadableItems) }
                ?: p.asCategory?.let { createCategoryContent(it, loadableItems) }
                ?: p.asPodcast?.let { createPodcastContent(it, loadableItems) }
                ?: p.asFormat?.let { createFormatContent(it, loadableItems)}
                ?: CreatorProfile(
                    contentFeedItems = emptyList(),
                    seo = Seo(null, null),
                    slug = ""
                )
        getFurtherInfos(scope, profileContent as DynamicContent, loadableItems)
    }

    companion object {
        /**
         * Declared in the companion object, so one value is shared by every DynamicContentLoader
         * instance.
         */
        var SystemMessages: List<String?>? = null
    }

    enum class EDynamicContentState {
        Idle,
        Loading,
        Finished,
        Failed
    }

    /**
     * Per-build accumulator: the create* methods append ids and tags while walking body blocks,
     * and getFurtherInfos hands this same instance to each load job. The lists may hold duplicates
     * when two blocks reference the same entity; nothing here removes them.
     */
    inner class LoadableItems {
        val loadableVideos: MutableList<String> = mutableListOf()
        val loadableShows: MutableList<String> = mutableListOf()
        val loadableFormats: MutableList<String> = mutableListOf()
        val loadableMemes: MutableList<String> = mutableListOf()
        val loadablePodcasts: MutableList<String> = mutableListOf()
        val loadableVideoTags: MutableList<String> = mutableListOf()
        val loadableMemeTags: MutableList<String> = mutableListOf()

        /**
         * Set to true only by createCategoryContent. loadRandomCategories called with false
         * returns an empty list, which getFurtherInfos counts as a successful load.
         */
        var loadableRandomCategories: Boolean = false
    }

    var highlightedAudio: ImageButton? = null
    private var highlightedVideo: VideoPlayer? = null

    /**
     * Runs the eight load jobs concurrently in scope and, if each one returned a list, resolves
     * the references in dynamicContent in place and publishes it. The feed items are mutated
     * directly, so the DynamicContent passed in is the very object set on result. If any job
     * yields null, the method ends without publishing anything.
     */
    private fun getFurtherInfos(
        scope: CoroutineScope,
        dynamicContent: DynamicContent,
        loadableItems: LoadableItems
    ) {
        // launch returns immediately, so every generate* caller returns before loading is done;
        // cancelling scope cancels the jobs and nothing is published.
        scope.launch {
            // Launch all further info loads in parallel
            val jobs = listOf(
                async { loadVideosJob(this@DynamicContentLoader, loadableItems) },
                async { loadShowsJob(loadableItems) },
                async { loadFormatsJob(loadableItems) },
                async { loadMemeJob(loadableItems) },
                async { loadPodcastsJob(loadableItems) },
                async { loadVideosByTagJob(this@DynamicContentLoader, loadableItems) },
                async { loadMemesByTagJob(loadableItems) },
                async { loadCategoryRandomJob(loadableItems) }
            )

            // Wait for all to complete
            val results = jobs.awaitAll()

            // Destructure results with proper casting/null-safety
            val videos = results[0] as? List<ReelItem>
            // The indices follow the order of the jobs list above, so adding or reordering a job
            // means shifting these indices too. Because generic element types are erased at
            // runtime, as? only checks that each value is a List; a null result stays null.
            val shows = results[1] as? List<ListItem169>
            val formats = results[2] as? List<ListItem169>
            val memes = results[3] as? List<Meme>
            val podcasts = results[4] as? List<SquareTileInfo>
            val videosByTag = results[5] as? List<ReelItem>
            val memesByTag = results[6] as? List<Meme>
            val categoryRandom = results[7] as? List<CreatorChipInfo>

            // Nothing is published unless every load succeeded
            if (videos != null && shows != null && formats != null && memes != null &&
                podcasts != null && videosByTag != null && memesByTag != null && categoryRandom != null
            ) {

                // Id-fetched and tag-fetched results are concatenated, so the same video can occur
                // twice; find in the lookups below returns the id-fetched entry first.
                val videosCompleted = videos + videosByTag
                val memesCompleted = memes + memesByTag

                // Both may be null. Every lookup against them below uses ?. and then just leaves
                // its targets unfilled instead of failing.
                val moderators = sharedViewModel.moderators
                val categories = sharedViewModel.categories

                // These lists hold the very ContentAppTypeItemInfo objects stored in the feed's
                // app-type lists, so setting title and imageUrl on them below updates the feed in
                // place.
                val contentFeedItemsVideos =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.VIDEO)
                val contentFeedItemsPodcasts =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.CHANNEL)
                val contentFeedItemsCategories =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.CATEGORY)
                val contentFeedItemsFormats =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.FORMAT)
                val contentFeedItemsMemes =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.MEME)
                val contentFeedItemsShows =
                    getAppTypeContentFeedItemsByType(dynamicContent, ContentAppTypeInfoType.SHOW)

                val channels = sharedViewModel.channels

                // Category and channel app-type entries are never fetched; they are completed only
                // from SharedViewModel data. An entry whose id matches no known category or
                // channel keeps a null title and is removed by the completeness filter at the end.
                contentFeedItemsCategories.forEach {
                    categories?.forEach { info ->
                        if (info.id == it.id) {
                            it.title = info.name
                            it.imageUrl = info.image_url
                        }
                    }
                }

                contentFeedItemsPodcasts.forEach {
                    channels?.forEach { info ->
                        if (info.id == it.id) {
                            it.imageUrl = info.imageURL
                            it.title = info.name
                        }
                    }
                }

                // For each video block, ids are resolved first, then each tag adds all videos
                // carrying it. Example: videoIds [a] and videoTags [t], where video a also carries
                // t, gives reelItems [a, a], since nothing checks for duplicates. An id with no
                // fetched video is skipped silently.
                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentVideoInfo) {
                        it.videoIds.forEach { id ->
                            videosCompleted.find { video -> video.id == id }?.let { video ->
                                it.reelItems.add(video)
                            }
                        }
                        it.videoTags.forEach { tag ->
                            videosCompleted.filter { video ->
                                video.tags?.any { vTag -> vTag.contentful_entity_id == tag } ?: false
                            }.let { videos ->
                                it.reelItems.addAll(videos)
                            }
                        }
                    }
                }

                // Enriches each fetched video: its creators are matched to SharedViewModel
                // moderators and its category tags to SharedViewModel categories, and the matches
                // are appended to the video's own lists.
                videosCompleted.forEach { reelItem ->
                    val creatorIds = reelItem.creators.map { it.contentful_entity_id }
                    creatorIds.forEach { creatorId ->
                        moderators?.find { it.id == creatorId }?.let {
                            reelItem.moderators.add(it)
                        }
                    }
                    val tags = reelItem.tags

                    // Only tags whose contentful_type_id is category count; their
                    // contentful_entity_id is compared with the category ids.
                    tags?.filter { tag -> tag.contentful_type_id == "category" }?.map { tag ->
                        tag.contentful_entity_id
                    }?.forEach { categoryId ->
                        categories?.find { it.id == categoryId }?.let {
                            reelItem.category.add(it)
                        }
                    }

                    // An app-type video entry takes its title from the fetched video with the same
                    // id, and its thumbnail URL is built from that video's videoJWId rather than
                    // read from the response.
                    contentFeedItemsVideos.forEach {
                        if (reelItem.id == it.id) {
                            it.imageUrl =
                                "https://content.jwplatform.com/thumbs/${reelItem.videoJWId}-320.jpg"
                            it.title = reelItem.videoTitle
                        }
                    }
                }

                // Show entries in app-type lists are completed by id here; ids the show load did
                // not return stay incomplete and are filtered out at the end.
                shows.forEach { showItem ->
                    contentFeedItemsShows.forEach {
                        if (it.id == showItem.id) {
                            it.imageUrl = showItem.imageURL
                            it.title = showItem.title
                        }
                    }
                }

                // Each tile id is looked up in formats first, then in shows, and every match is
                // added, so tiles follow tileIds order. An id found in neither list adds nothing,
                // and an id found in both adds two tiles.
                dynamicContent.contentFeedItems.forEach {
                    if (it is Content169Info) {
                        it.tileIds.forEach { id ->
                            formats.find { format -> format.id == id }?.let { format ->
                                it.tileItems.add(format)
                            }

                            shows.find { show -> show.id == id }?.let { show ->
                                it.tileItems.add(show)
                            }
                        }
                    }
                }

                formats.forEach { format ->
                    contentFeedItemsFormats.forEach {
                        if (it.id == format.id) {
                            it.imageUrl = format.imageURL
                            it.title = format.title
                        }
                    }
                }

                // Memes are resolved like videos: ids first, then every matching tag, with no
                // removal of duplicates.
                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentMemeInfo) {
                        it.memeIds.forEach { id ->
                            memesCompleted.find { meme -> meme.id == id }?.let { meme ->
                                it.memeItems.add(meme)
                            }
                        }
                        it.memeTags.forEach { tag ->
                            memesCompleted.filter { meme ->
                                meme.tags?.any { mTag -> mTag.contentful_entity_id == tag } ?: false
                            }.let { memes ->
                                it.memeItems.addAll(memes)
                            }
                        }
                    }
                }

                // Each fetched meme gets its creators attached as moderators, matched by
                // contentful_entity_id against the SharedViewModel moderator ids.
                memesCompleted.forEach { meme ->
                    val creatorIds = meme.creators.map { it.contentful_entity_id }
                    creatorIds.forEach { creatorId ->
                        moderators?.find { it.id == creatorId }?.let {
                            meme.moderators.add(it)
                        }
                    }
                    contentFeedItemsMemes.forEach {
                        if (it.id == meme.id) {
                            it.imageUrl = meme.image
                            it.title = meme.title
                        }
                    }
                }

                // Podcast tiles are added in podcastIds order; an id that loadPodcasts did not
                // return is skipped.
                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentPodcastsInfo) {
                        it.podcastIds.forEach { id ->
                            podcasts.find { podcast -> podcast.id == id }?.let { podcast ->
                                it.podcastsInfo.add(podcast)
                            }
                        }
                    }
                }

                // A fromRandom block takes the whole random list; other blocks resolve their ids
                // in order against SharedViewModel. When the random load was not requested,
                // categoryRandom is empty, so a fromRandom block stays empty and
                // addCategoriesSlider draws nothing for it.
                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentCategoriesInfo) {
                        if (it.fromRandom) {
                            it.categoriesInfo.addAll(categoryRandom)
                        } else {
                            it.categoryIds.forEach { id ->
                                categories?.find { category -> category.id == id }
                                    ?.let { category ->
                                        it.categoriesInfo.add(category)
                                    }
                            }
                        }
                    }
                }

                // Keep only complete entries, memes and soundpieces excluded
                dynamicContent.contentFeedItems.forEach {
                    // Example: a list with a VIDEO entry whose id was not fetched, a CHANNEL entry
                    // with a matched image and name, and a MEME entry keeps only the CHANNEL
                    // entry. A list emptied this way makes addAppTypeList skip the whole block.
                    if (it is ContentAppTypeListInfo) {
                        it.items = it.items.filter { item ->
                            item.imageUrl != null && item.title != null
                                    && item.type != ContentAppTypeInfoType.MEME
                                    && item.type != ContentAppTypeInfoType.SOUNDPIECE
                        }
                    }
                }

                // LiveData.setValue must be called on the main thread, so the scope passed to the
                // generate* methods has to run this coroutine there.
                result.value = dynamicContent
            }
        }
    }

    // region Private Methods

    private fun getAppTypeContentFeedItemsByType(
        dynamicContent: DynamicContent,
        type: ContentAppTypeInfoType
    ): List<ContentAppTypeItemInfo> {
        // Collects the entries of the given type from every app-type list in the feed into one
        // flat list; the elements are the same objects, not copies, which the in-place updates in
        // getFurtherInfos rely on.
        return dynamicContent
            .contentFeedItems
            .mapNotNull { it as? ContentAppTypeListInfo }
            .mapNotNull { list ->
                list
                    .items
                    .filter { item -> item.type == type }
            }
            .flatten()
    }

    // endregion

    // region Public Methods

    suspend fun loadMemes(memeIds: List<String>): List<Meme>? {
        // Joins the ids into one comma-separated parameter by stripping the list's toString
        // formatting: [a1, b2] becomes a1,b2. Spaces and bracket characters inside an id are
        // stripped as well.
        val idsInString = memeIds
            .toString()
            .replace(" ", "")
            .replace("[", "")
            .replace("]", "")

        val service = getHttpClient().create(GetMemesService::class.java)

        // Any exception from the request or from reading the response returns null after
        // FailedToLoad is emitted, so a partial list is never returned.
        try {
            val responseData = service.getMemesById(idsInString)

            // A null response or null data field returns null without emitting FailedToLoad;
            // getFurtherInfos still treats that null as a failed load.
            return responseData
                ?.data
                ?.toList()
        } catch (e: Exception) {
            e.printStackTrace()

            Log.e("Memes", Unit.toString())
            Log.e(
                "Request",
                "https://app-api.sample-host.example/v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at"
            )

            sendFailedToLoadEvent()
            return null
        }
    }

    /**
     * Returns the known categories whose ids appear in the random-category response. Passing false
     * returns an empty list rather than null, so a page without a category profile does not fail
     * the combined load.
     */
    suspend fun loadRandomCategories(loadRandom: Boolean): List<CreatorChipInfo>? {
        if (!loadRandom) return emptyList()

        var categoryIds: List<String?>? = null

        val service = getHttpClient().create(GetCategoriesService::class.java)

        try {
            val response = service.getRandomCategories()
            val responseData = response

            // A null response leaves categoryIds null; the filter below then keeps nothing and the
            // method returns an empty list, not a failure.
            categoryIds = responseData?.let {
                it.map {
                    it.contentful_entity_id
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }

        // When SharedViewModel has no categories yet, the method returns null without emitting
        // FailedToLoad.
        val categoriesInfo = sharedViewModel
            .categories
            ?: return null

        // The result keeps SharedViewModel's category order, not the order of the response.
        return categoriesInfo.filter {
            categoryIds?.contains(it.id) ?: false
        }
    }

    /**
     * Joins the tags like loadMemes joins ids, so [t1, t2] becomes t1,t2. Memes without an image
     * are dropped before the list is returned.
     */
    suspend fun loadMemesByTag(memeTags: List<String>): List<Meme>? {
        val tagInString = memeTags
            .toString()
            .replace(" ", "")
            .replace("[", "")
            .replace("]", "")

        val service = getHttpClient().create(GetMemesService::class.java)

        try {
            val response = service.getMemesByTag(tagInString)
            val responseData = response
                ?.data
                ?.toList()

            return responseData
                ?.filter { it.image != null }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }
    }

    /**
     * Tags are joined the same way; only videos with isVisible true are returned, so a hidden
     * video never reaches a feed through a tag.
     */
    suspend fun loadVideosByTag(videoTags: List<String>): List<ReelItem>? {
        val tagInString = videoTags
            .toString()
            .replace(" ", "")
            .replace("[", "")
            .replace("]", "")

        val service = getHttpClient().create(GetReelsService::class.java)

        try {
            val response = service.getReelsByTag(tagInString)
            val responseData = response
                ?.data
                ?.toList()

            return responseData
                ?.filter { it.isVisible }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }
    }

    /**
     * Only visible videos are returned, so a video block whose id names a hidden video shows fewer
     * items than it lists.
     */
    suspend fun loadVideos(videoIds: List<String>): List<ReelItem>? {
        val idsInString = videoIds
            .toString()
            .replace(" ", "")
            .replace("[", "")
            .replace("]", "")

        val service = getHttpClient().create(GetReelsService::class.java)

        try {
            val response = service.getReelsById(idsInString)
            val responseData = response
                ?.data
                ?.toList()

            return responseData
                ?.filter { it.isVisible }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }
    }

    // TODO: split into individual queries?
    suspend fun loadFormats(formatIds: List<String>?): List<ListItem169>? {
        // Queries the formats whose sys id is in formatIds and maps each to a ListItem169.
        // formatIds goes into the filter unchanged, including when it is null or empty.
        return try {
            val response = apolloClient.query(
                GetFormatCollectionQuery(
                    Input.optional(
                        FormatFilter(
                            sys = Input.optional(
                                SysFilter(
                                    id_in = Input.optional(
                                        formatIds
                                    )
                                )
                            )
                        )
                    )
                )
            ).await()
            // Missing data is turned into an ApolloException so it takes the same path as a failed
            // request: printed, FailedToLoad sent, null returned.
            if (response.data == null) {
                throw ApolloException("NULL RESULT")
            }
            val result = response.data

            // try to parse the data into the ui model
            result!!.formatCollection?.items?.let { items ->
                val collection: MutableList<ListItem169> = mutableListOf()
                // Items keep the response order. One item without an image URL makes the method
                // return null straight out of the loop; that return is not inside a catch block,
                // so no FailedToLoad is sent for it.
                for (item in items) {
                    // required property: image url - the whole list is discarded if not provided
                    if (item == null || item.image == null || item.image.url == null) {
                        return null
                    }

                    // parse the description and add the item
                    try {
                        // The rich-text description is round-tripped through Gson, serialized to
                        // JSON and parsed into DescriptionJson. Any exception while parsing or
                        // indexing discards the whole list and sends FailedToLoad.
                        val descriptionJson =
                            Gson().fromJson(Gson().toJson(item.description?.json), DescriptionJson::class.java)

                        // optional property, null if not provided
                        val description = descriptionJson.content?.get(0)?.content?.get(0)?.value
                        // Passed positionally as image URL, description, title and id. The
                        // description is the value of the first child of the first child, one
                        // fixed depth, unlike the recursive extractTitleWithTextJson.
                        collection.add(ListItem169(item.image.url, description, item.title, item.sys.id))
                    } catch (ex: Exception) {
                        sendFailedToLoadEvent()
                        return null
                    }
                }
                collection
            } // the format collection is required
                ?: return null
        } catch (error: ApolloException) {
            println(error)
            sendFailedToLoadEvent()
            null
        }
    }

    /**
     * Queries the podcasts whose sys id is in podcastIds. No field is required here: each item
     * becomes a tile whose description is always null and whose imageUrl is null when the cover is
     * missing.
     */
    suspend fun loadPodcasts(podcastIds: List<String>?): List<SquareTileInfo>? {
        return try {
            val response = apolloClient.query(
                GetPodcastsRSSQuery(
                    Input.optional(
                        PodcastFilter(
                            sys = Input.optional(
                                SysFilter(
                                    id_in = Input.optional(podcastIds)
                                )
                            )
                        )
                    )
                )
            ).await()
            if (response.data == null) {
                throw ApolloException("NULL RESULT")
            }
            val result = response.data

            // try to parse the data into the ui model
            result!!.podcastCollection?.items?.let { items ->
                val collection = mutableListOf<SquareTileInfo>()
                for (item in items) {
                    collection.add(
                            SquareTileInfo(
                                    id = item?.sys?.id!!,
                                    title = item.title,
                                    description = null,
                                    imageUrl = item.cover?.url))
                }
                collection
            } // the podcast collection is required
                ?: return null
        } catch (error: ApolloException) {
            println(error)
            sendFailedToLoadEvent()
            null
        }
    }

    /**
     * Mirrors loadFormats, but the required field is the cover URL; one show without a cover makes
     * the method return null without sending FailedToLoad.
     */
    suspend fun loadShows(showIds: List<String>?): List<ListItem169>? {
        return try {
            val response = apolloClient.query(
                GetShowCollectionQuery(
                    Input.optional(
                        ShowFilter(
                            sys = Input.optional(
                                SysFilter(
                                    id_in = Input.optional(
                                        showIds
                                    )
                                )
                            )
                        )
                    )
                )
            ).await()
            if (response.data == null) {
                throw ApolloException("NULL RESULT")
            }
            val result = response.data

            // try to parse the data into the ui model
            result!!.showCollection?.items?.let { items ->
                val collection: MutableList<ListItem169> = mutableListOf()
                for (item in items) {
                    // required property: cover url - the whole list is discarded if not provided
                    if (item == null || item.cover == null || item.cover.url == null) {
                        return null
                    }

                    // parse the description and add the item
                    try {
                        val descriptionJson =
                            Gson().fromJson(Gson().toJson(item.description?.json), DescriptionJson::class.java)

                        // optional property, null if not provided
                        val description = descriptionJson.content?.get(0)?.content?.get(0)?.value
                        collection.add(ListItem169(item.cover.url, description, item.title, item.sys.id))
                    } catch (ex: Exception) {
                        sendFailedToLoadEvent()
                        return null
                    }
                }
                collection
            } // the show collection is required
                ?: return null
        } catch (error: ApolloException) {
            println(error)
            sendFailedToLoadEvent()
            null
        }
    }

    private fun createLinkInfo(linkInfo: LinkInfo): PageLinkInfo {
        return PageLinkInfo(linkInfo)
    }

    /**
     * Null slider items are skipped by continue. When no slide remains the result is null, which
     * the callers' null filtering drops, so an empty slider never enters a feed. Each slide gets
     * its own PageLinkInfo built from its item.
     */
    private fun createSliderInfo(slider: Slider): ContentSliderInfo? {
        val collection: MutableList<ContentSlideInfo>? = mutableListOf()

        val items = slider.sliderItemsCollection?.items
        if(items != null) {
            for (item in items) {
                collection?.add(
                    item?.let {
                        ContentSlideInfo(
                            title = it.title,
                            description = it.shortDescription,
                            imageURL = it.backgroundMobile?.url,
                            linkInfo = PageLinkInfo(it))
                    } ?: continue)
            }
        }

        return if(collection.isNullOrEmpty()) {
            null
        } else {
            ContentSliderInfo(slider.title, collection)
        }
    }

    /**
     * Always built with an empty episode list. addSoundpiecePlaylist skips blocks without
     * episodes, and of the shown code only createPodcastContent builds a playlist with entries.
     */
    private fun createSoundpiecePlaylistInfo(it: SoundpiecePlaylist): ContentSoundpiecePlaylistInfo
    {
        return ContentSoundpiecePlaylistInfo(
            title = it.title,
            episodes = emptyList()
        )
    }

    /**
     * Both image URLs are kept so addTeaser can fall back from the app image to the regular one.
     * The rich-text description is reduced to the first text node that extractTitleWithTextJson
     * reaches.
     */
    private fun createTeaserInfo(it: Teaser): ContentTeaserInfo
    {
        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        val teaserInfo = PageLinkInfo(it)

        return ContentTeaserInfo(
            title = it.title,
            description = extractTitleWithTextJson(descriptionJson),
            imageUrl = it.appImage?.url,
            fallbackImage = it.image?.url,
            overlineText = it.overlineText,
            linkInfo = teaserInfo
        )
    }

    private fun createTitleWithTextInfo(it: TitleWithText): TitleWithTextInfo
    {
        val heading = it.title
        // Only the exact theme string compared here maps to SMALL; any other value, null included,
        // yields BIG. Position works the same way: only the compared string centres the text,
        // everything else aligns to text start.
        val theme: TitleWithTextTheme = if (it.theme == "Kleiner Titel") TitleWithTextTheme.SMALL else TitleWithTextTheme.BIG
        val textAlignment: Int = if (it.position == "Zentriert") View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.text?.json), DescriptionJson::class.java)
        val rawText: String? = extractTitleWithTextJson(descriptionJson)

        return TitleWithTextInfo(
            title = heading,
            theme = theme,
            position = textAlignment,
            text = rawText
        )
    }

    /**
     * Follows the first child at every level until it reaches a node whose nodeType is text, then
     * returns that node's value. Example: document, then paragraph, then a text node with value
     * Hello returns Hello, and later paragraphs are ignored. A null node, or a non-text node with
     * null content, returns null.
     */
    private fun extractTitleWithTextJson(it: DescriptionJson?): String?
    {
        return if(it?.nodeType == "text")
        {
            it.value
        }
        else
        {
            val text = if(it != null && it.content != null)
            {
                it.content[0]
            } else {
                null
            }

            if (text != null)
            {
                extractTitleWithTextJson(text)
            } else {
                null
            }
        }
    }

    /**
     * Handles title with text, content feed, soundpiece, slider, link and teaser blocks in that
     * order of precedence; null entries and blocks with none of these are removed by
     * filterNotNull. Every id and tag found goes into the given LoadableItems for getFurtherInfos.
     */
    fun createProfileContent(it: GetProfileQuery.AsProfile, loadableItems: LoadableItems): CreatorProfile
    {
        val content = it.bodyCollection?.items?.map { contentBaseInfo ->
            val titleWithText = contentBaseInfo?.fragments?.titleWithText
            val contentFeed = contentBaseInfo?.fragments?.contentFeed
            val soundpiecePlaylist = contentBaseInfo?.fragments?.soundpiecePlaylist
            val slider = contentBaseInfo?.fragments?.slider
            val linkInfo = contentBaseInfo?.fragments?.linkInfo
            val teaser = contentBaseInfo?.fragments?.teaser

            val contentInfo: ContentFeedItem? = when {
                titleWithText != null -> createTitleWithTextInfo(titleWithText)
                contentFeed != null -> createContentFeed(contentFeed, loadableItems)
                soundpiecePlaylist != null -> createSoundpiecePlaylistInfo(soundpiecePlaylist)
                slider != null -> createSliderInfo(slider)
                linkInfo != null -> createLinkInfo(linkInfo)
                teaser != null -> createTeaserInfo(teaser)
                else -> null
            }

            contentInfo
        }?.filterNotNull()

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        return CreatorProfile(
            title = it.title,
            isCreator = it.isCreator,
            backgroundImage = it.backgroundMobile?.url,
            imageURL = it.image?.url,
            contentFeedItems = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

    /**
     * Category bodies accept only content feeds and teasers; three automatic sections are always
     * added in front of them.
     */
    private fun createCategoryContent(it: GetProfileQuery.AsCategory, loadableItems: LoadableItems): CategoryProfile
    {
        val content = it.bodyCollection?.items?.map { contentBaseInfo ->
            val contentFeed = contentBaseInfo?.fragments?.contentFeed
            val teaser = contentBaseInfo?.fragments?.teaser

            val contentInfo: ContentFeedItem? = when {
                contentFeed != null -> createContentFeed(contentFeed, loadableItems)
                teaser != null -> createTeaserInfo(teaser)
                else -> null
            }

            contentInfo
        }?.filterNotNull()?.toMutableList()

        // The category's own sys id serves as the tag for both the video and the meme section, so
        // both are filled by tag lookups in getFurtherInfos while their id lists stay empty.
        loadableItems.loadableVideoTags.add(it.sys.id)
        val videoSection = ContentVideoInfo(
                "Alle Videos zu ${it.title}",
                listOf(),
                PageLinkInfo(PageType.PAGE, "Alle Videos", "watch"),
                hideTitle = false,
                displayStyle = "grid",
                isAutomaticEntity = true,
                videoTags = listOf(it.sys.id)
        )

        loadableItems.loadableMemeTags.add(it.sys.id)
        val memeSection = ContentMemeInfo(
            title = "Alle Memes zu ${it.title}",
            memeIds = listOf(),
            linkInfo = PageLinkInfo(PageType.PAGE, "Alle Memes", "watch"),
            hideTitle = false,
            isAutomaticEntity = true,
            memeTags = listOf(it.sys.id)
        )

        // Requests the random category load; without this flag categoryRandom stays empty and the
        // section below is never drawn.
        loadableItems.loadableRandomCategories = true
        // Its link uses PageType.NULL, so navigateByLinkInfo never routes it to a page and only
        // opens a URL if one is set.
        val categoriesSection = ContentCategoriesInfo("Weitere Kategorien",
            listOf(),
            "grid",
            PageLinkInfo(PageType.NULL),
            false,
            true)

        // Inserted together at index 0, so the order is videos, memes, categories, then the body
        // blocks; a null body list skips the insert.
        content?.addAll(0, listOf(videoSection, memeSection, categoriesSection))

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)

        return CategoryProfile(
            title = it.title,
            backgroundImage = it.backgroundMobile?.url,
            imageURL = it.image?.url,
            contentFeedItems = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

    /**
     * Like createProfileContent but without teaser blocks; it also builds the creator list and the
     * map from sibling short names to ids.
     */
    private fun createFormatContent(it: GetProfileQuery.AsFormat, loadableItems: LoadableItems): FormatProfile
    {
        val content = it.bodyCollection?.items?.map { contentBaseInfo ->
            val titleWithText = contentBaseInfo?.fragments?.titleWithText
            val contentFeed = contentBaseInfo?.fragments?.contentFeed
            val soundpiecePlaylist = contentBaseInfo?.fragments?.soundpiecePlaylist
            val slider = contentBaseInfo?.fragments?.slider
            val linkInfo = contentBaseInfo?.fragments?.linkInfo

            val contentInfo: ContentFeedItem? = when {
                titleWithText != null -> createTitleWithTextInfo(titleWithText)
                contentFeed != null -> createContentFeed(contentFeed, loadableItems)
                soundpiecePlaylist != null -> createSoundpiecePlaylistInfo(soundpiecePlaylist)
                slider != null -> createSliderInfo(slider)
                linkInfo != null -> createLinkInfo(linkInfo)
                else -> null
            }

            contentInfo
        }?.filterNotNull()

        // Each non-null creator becomes a Moderator with its title passed in both the second and
        // third position, plus its image URL when present.
        val creators = mutableListOf<Moderator>()
        if(it.creatorsCollection?.items != null && it.creatorsCollection.items.isNotEmpty())
        {
            for(creator in it.creatorsCollection.items)
            {
                if(creator != null)
                {
                    creators.add(Moderator(creator.sys.id, creator.title, creator.title, creator.image?.url))
                }
            }
        }

        // The format's own entry is written last, so it replaces a sibling with the same short
        // name. Example: siblings {x: A} and own short name x with id B give {x: B}. Siblings
        // without a short name share the null key, and the last one wins.
        val siblingFormatIds = mutableMapOf<String?, String?>()
        if(it.siblingsCollection != null && it.siblingsCollection.items != null)
        {
            for(sibling in it.siblingsCollection.items)
            {
                siblingFormatIds[sibling?.siblingShortName] = sibling?.sys?.id
            }
        }
        siblingFormatIds[it.siblingShortName] = it.sys.id

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        return FormatProfile(
            title = it.title,
            backgroundImage = it.backgroundMobile?.url,
            imageURL = it.image?.url,
            contentFeedItems = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            moderators = creators!!,
            shortName = it.siblingShortName,
            siblings = siblingFormatIds,
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

    /**
     * Show bodies support title with text, content feed, soundpiece, slider and link blocks. Hosts
     * become moderators, and a missing or empty hosts collection gives an empty ArrayList.
     */
    private fun createShowContent(it: GetProfileQuery.AsShow, loadableItems: LoadableItems): ShowProfile {
        return ShowProfile(
            title = it.title,
            backgroundImage = it.backgroundImageMobile?.url,
            imageURL = it.cover?.url,
            contentFeedItems = it.bodyCollection?.items?.mapNotNull { item ->
                val description = item?.fragments?.titleWithText
                val contentFeed = item?.fragments?.contentFeed
                val soundpiecePlaylist = item?.fragments?.soundpiecePlaylist
                val slider = item?.fragments?.slider
                val linkInfo = item?.fragments?.linkInfo

                (if(description != null) {
                    createTitleWithTextInfo(description)
                } else if (contentFeed != null) {
                    createContentFeed(contentFeed, loadableItems)
                } else if (soundpiecePlaylist != null) {
                    createSoundpiecePlaylistInfo(soundpiecePlaylist);
                } else if (slider != null) {
                    createSliderInfo(slider)
                } else if (linkInfo != null) {
                    createLinkInfo(linkInfo)
                } else {
                    null
                })
            }!!,
            description = extractTitleWithTextJson(Gson().fromJson(Gson().toJson(it.description?.json), DescriptionJson::class.java)),
            moderators = it.hostsCollection?.items?.takeIf { it.isNotEmpty() }?.mapNotNull { item -> item?.let { station -> Moderator(
                station.sys.id,
                station.title,
                station.title,
                station.image?.url
            ) } } ?: arrayListOf(),
            shortName = it.siblingShortName,
            siblings = HashMap<String?, String?>().also { siblings ->
                it.siblingsCollection?.items?.forEach { item ->
                    siblings[item?.station?.siblingShortName] = item?.sys?.id
                }
                // The show's own station is added last and overrides a sibling with the same short name
                siblings[it.siblingShortName] = it.sys.id
            },
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
            )
    }

    /**
     * Downloads the podcast's RSS feed and puts one playlist with every episode in front of the
     * body blocks. A missing feed URL throws inside the try and is handled like a failed download:
     * channel becomes null, the episode list is empty, and the profile's title, image and
     * description are null.
     */
    suspend fun createPodcastContent(it: GetProfileQuery.AsPodcast, loadableItems: LoadableItems): PodcastProfile {
        val parser = Parser.Builder().build()
        val channel = try {
            parser.getChannel(it.rssFeedUrl!!)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        // Creators become moderators and are attached as an array to every episode below; without
        // creators the list is empty.
        val moderators = it.creatorsCollection?.items?.mapNotNull { item -> item?.let { station -> Moderator(
            station.sys.id,
            station.title,
            station.title,
            station.image?.url
        ) } } ?: emptyList()

        // Body blocks go through the same if-chain as in createShowContent. A missing body gives
        // an empty mutable list so the episode playlist can still be put in front. Each episode
        // falls back to an empty name when the article has no title and to the channel image when
        // it has none.
        val contentList = it.bodyCollection?.items?.mapNotNull { item ->
            val description = item?.fragments?.titleWithText
            val contentFeed = item?.fragments?.contentFeed
            val soundpiecePlaylist = item?.fragments?.soundpiecePlaylist
            val slider = item?.fragments?.slider
            val linkInfo = item?.fragments?.linkInfo
            (if(description != null) {
                createTitleWithTextInfo(description)
            } else if (contentFeed != null) {
                createContentFeed(contentFeed, loadableItems)
            } else if (soundpiecePlaylist != null) {
                createSoundpiecePlaylistInfo(soundpiecePlaylist);
            } else if (slider != null) {
                createSliderInfo(slider)
            } else if (linkInfo != null) {
                createLinkInfo(linkInfo)
            } else {
                null
            })
        }?.toMutableList() ?: mutableListOf()
        // The full episode list is always inserted first, so it shows before the body blocks.
        contentList?.add(0, ContentSoundpiecePlaylistInfo(
            title = "Alle Episoden",
            episodes = channel?.articles?.let { articles ->
                articles.map { article -> Podcast(
                    name = article.title ?: "",
                    date = article.pubDate,
                    streamURL = article.audio,
                    moderators = moderators.toTypedArray(),
                    description = article.description,
                    id = article.guid,
                    imageURL = article.image ?: channel.image?.url,
                    slug = it.slug
                ) }
            } ?: listOf()
        ))
        // contentFeedItems starts with the episode playlist. Title, image and description come
        // from the RSS channel, while background, SEO and slug come from the CMS entry.
        return PodcastProfile(
            title = channel?.title,
            backgroundImage = it.backgroundImageMobile?.url,
            imageURL = channel?.image?.url,
            contentFeedItems = contentList!!,
            description = channel?.description,
            moderators = moderators,
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

    /**
     * Turns one CMS content feed into the model for its entryTypeGroup and records what
     * getFurtherInfos must fetch. Manual and automatic entries arrive as untyped JSON and are
     * converted to typed arrays with a Gson round trip. An unknown group returns null, which every
     * caller drops.
     */
    private fun createContentFeed(feed: ContentFeed, loadableItems: LoadableItems): ContentFeedItem? {

        // A null entry list becomes an empty array, so the branches below can map over both arrays
        // without null checks.
        val manualFeedItems = (if (feed.manualEntries != null) {
            Gson().fromJson(
                    Gson().toJson(feed.manualEntries),
                    Array<ManualContentFeedItemJson>::class.java
            )
        } else {
            emptyArray()
        } as Array<ManualContentFeedItemJson>)

        val automaticFeedItems = (if (feed.tagsToInclude != null) {
            Gson().fromJson(
                    Gson().toJson(feed.tagsToInclude),
                    Array<AutomaticContentFeedItemJson>::class.java
            )
        } else {
            emptyArray()
        } as Array<AutomaticContentFeedItemJson>)

        val pageLinksInfo = PageLinkInfo(feed)

        return when(feed.entryTypeGroup) {
            "Videos" -> {
                // Automatic feeds register their tag ids, manual feeds their entry ids, but the
                // model stores both lists, and getFurtherInfos resolves ids and tags independently
                // of this flag.
                if (feed.automaticEntries == true) {
                    loadableItems.loadableVideoTags.addAll(automaticFeedItems.map { it.contentfulEntityId })
                } else {
                    loadableItems.loadableVideos.addAll(manualFeedItems.map { it.entryId })
                }
                ContentVideoInfo(
                        title = feed.title,
                        videoIds = manualFeedItems.map { it.entryId },
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle,
                        displayStyle = feed.displayStyleMobile,
                        isAutomaticEntity = feed.automaticEntries,
                        videoTags = automaticFeedItems.map { it.contentfulEntityId }
                )
            }
            "Memes" -> {
                if (feed.automaticEntries == true) {
                    loadableItems.loadableMemeTags.addAll(automaticFeedItems.map { it.contentfulEntityId })
                } else {
                    loadableItems.loadableMemes.addAll(manualFeedItems.map { it.entryId })
                }
                ContentMemeInfo(
                        title = feed.title,
                        memeIds = manualFeedItems.map { it.entryId },
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle,
                        isAutomaticEntity = feed.automaticEntries,
                        memeTags = automaticFeedItems.map { it.contentfulEntityId }
                )
            }
            "Podcasts" -> {
                // Podcasts use only manual entries; each id is registered for the podcast load and
                // later resolved in the same order.
                manualFeedItems.forEach {
                    loadableItems.loadablePodcasts.add(it.entryId)
                }
                ContentPodcastsInfo(
                        title = feed.title,
                        podcastIds = manualFeedItems.map { it.entryId },
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Channels" -> {
                // Channels are never fetched: the raw entry maps are read for entryId and the
                // channels already in SharedViewModel are filtered. The result follows
                // SharedViewModel's channel order, not the entry order, and ids without a loaded
                // channel are left out.
                val entryList = feed.manualEntries as ArrayList<LinkedHashMap<String, String>>
                val entryIds = entryList.map { it["entryId"] }
                val channels = sharedViewModel.channels
                // keep only the loaded channels whose id is listed in the feed entries
                val listedChannels = channels.filter { channel -> entryIds.firstOrNull { it == channel.id } != null }
                ContentChannelsInfo(
                        title = feed.title,
                        channels = listedChannels,
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Kategorien" -> {
                // Category ids are not registered for loading; getFurtherInfos resolves them
                // against the SharedViewModel categories.
                ContentCategoriesInfo(
                        title = feed.title,
                        categoryIds = manualFeedItems.map { it.entryId },
                        displayStyle = feed.displayStyleMobile,
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Creators" -> {
                // Unlike the other groups, this model is complete when returned; an id without a
                // matching moderator is skipped, and addModeratorsSlider hides the block when no
                // moderator remains.
                val moderators = sharedViewModel.moderators
                ContentModeratorsInfo(
                        title = feed.title,
                        moderatorIds = manualFeedItems.map { it.entryId },
                        displayStyle = feed.displayStyleMobile,
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle
                ).apply {
                    // resolve the listed ids against the already loaded moderators
                    this.moderatorIds.forEach { moderatorId ->
                        val moderator = moderators.firstOrNull { it.id == moderatorId }
                        moderator?.let { this.moderators.add(it) }
                    }
                }
            }
            "App Types" -> {
                // Each raw entry map becomes one typed entry. Show, video, format and meme entries
                // register a fetch, channel and category entries are completed from
                // SharedViewModel, and any other type is dropped.
                val items = ArrayList<ContentAppTypeItemInfo>()
                (feed.manualEntries as ArrayList<LinkedHashMap<String, Any>>).forEach { item ->
                    val entryId = item["entryId"]
                    // A numeric id may arrive as BigDecimal; toPlainString avoids exponent
                    // notation, so a value of 1E+3 becomes 1000 instead of the 1E+3 that toString
                    // gives. A missing entryId becomes the string null through Kotlin's nullable
                    // toString.
                    val id = if (entryId is BigDecimal) entryId.toPlainString() else entryId.toString()
                    val type = when (item["type"]) {
                        "show" -> {
                            loadableItems.loadableShows.add(id)
                            ContentAppTypeInfoType.SHOW
                        }
                        "video" -> {
                            loadableItems.loadableVideos.add(id)
                            ContentAppTypeInfoType.VIDEO
                        }
                        "channel" -> ContentAppTypeInfoType.CHANNEL
                        "category" -> ContentAppTypeInfoType.CATEGORY
                        "format" -> {
                            loadableItems.loadableFormats.add(id)
                            ContentAppTypeInfoType.FORMAT
                        }
                        "meme" -> {
                            loadableItems.loadableMemes.add(id)
                            ContentAppTypeInfoType.MEME
                        }
                        else -> null
                    }
                    type?.let {
                        val info = ContentAppTypeItemInfo(
                                id = id,
                                type = type
                        )
                        items.add(info)
                    }
                }
                ContentAppTypeListInfo(
                        title = feed.title,
                        items = items,
                        hideTitle = feed.hideTitle
                )
            }
            "Shows, Formate & Profile" -> {
                // An entry of type show registers a show fetch; any other type, a missing one
                // included, registers a format fetch. getFurtherInfos then looks every tile id up
                // in both results.
                manualFeedItems.forEach {
                    if (it.type == "show") {
                        loadableItems.loadableShows.add(it.entryId)
                    } else {
                        loadableItems.loadableFormats.add(it.entryId)
                    }
                }
                Content169Info(
                        title = feed.title,
                        tileIds = manualFeedItems.map { it.entryId },
                        linkInfo = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            else -> null
        }

    }

    /**
     * Inflates each item and appends it to contentFeed in list order. The item's type selects both
     * the add* method and the cast, so an item whose class does not match its type throws
     * ClassCastException. Types without a branch add nothing.
     */
    fun createContentFeed(contentFeedItems: List<ContentFeedItem>, layoutInflater: LayoutInflater, contentFeed: LinearLayout) {
        for (item in contentFeedItems) {
            when (item.type) {
                ContentFeedItemType.TITLE_WITH_TEXT -> addTitleWithText(item as TitleWithTextInfo, layoutInflater, contentFeed)
                ContentFeedItemType.VIDEOS -> addVideos(item as ContentVideoInfo, layoutInflater, contentFeed)
                ContentFeedItemType.SLIDER_169 -> add169Slider(item as Content169Info, layoutInflater, contentFeed)
                ContentFeedItemType.MEMES -> addMemeSlider(item as ContentMemeInfo, layoutInflater, contentFeed)
                ContentFeedItemType.TEASER -> addTeaser(item as ContentTeaserInfo, layoutInflater, contentFeed)
                ContentFeedItemType.SOUNDPIECE_PLAYLIST -> addSoundpiecePlaylist(item as ContentSoundpiecePlaylistInfo, layoutInflater, contentFeed)
                ContentFeedItemType.MODERATORS -> addModeratorsSlider(item as ContentModeratorsInfo, layoutInflater, contentFeed)
                ContentFeedItemType.SLIDER -> addSlider(item as ContentSliderInfo, layoutInflater, contentFeed)
                ContentFeedItemType.CHANNELS -> addChannelSlider(item as ContentChannelsInfo, layoutInflater, contentFeed)
                ContentFeedItemType.PODCASTS -> addPodcastSlider(item as ContentPodcastsInfo, layoutInflater, contentFeed)
                ContentFeedItemType.APP_TYPE -> addAppTypeList(item as ContentAppTypeListInfo, layoutInflater, contentFeed)
                ContentFeedItemType.CATEGORIES -> addCategoriesSlider(item as ContentCategoriesInfo, layoutInflater, contentFeed)
                ContentFeedItemType.LINK -> addLink(item as PageLinkInfo, layoutInflater, contentFeed)
                ContentFeedItemType.TEADS_AD -> addTeadsAd(item as ContentTeadsInfo, layoutInflater, contentFeed)
                ContentFeedItemType.RINGIER_AD -> addRingierAd(item as ContentRingierAdViewInfo, layoutInflater, contentFeed)
                else -> {}
            }
        }
    }

    /**
     * Only inflates the view and keeps its binding on the item; no ad is requested in this method.
     */
    private fun addRingierAd(item: ContentRingierAdViewInfo, layoutInflator: LayoutInflater, contentFeed: LinearLayout) {
        val binding = ContentRingierAdViewBinding.inflate(layoutInflator, contentFeed, true)
        item.binding = binding
    }

    // Builds the elements of a content feed: teads ads, links, category sliders,
    // app type lists, image sliders and channel sliders.
    private fun addTeadsAd(item: ContentTeadsInfo, layoutInflater: LayoutInflater, contentFeed: LinearLayout) {
        val based = ComponentTeadsAdBinding.inflate(layoutInflater, contentFeed, true)

        // teadsId is converted with toInt, so a non-numeric id throws NumberFormatException while
        // the feed is being built.
        based.teadsAdView.setPid(item.teadsId.toInt())
        based.teadsAdView.setListener(TeadsAdListener(based))

        based.teadsAdView.setVisibility(View.VISIBLE)

        // The ad request always carries the same fixed page URL, not the address of the page being
        // shown.
        val adSettings = AdSettings.Builder().pageUrl("https://station.example/play").build()

        based.teadsAdView.load(adSettings)
    }

    /**
     * The whole row is clickable and routes through navigateByLinkInfo with this item.
     */
    private fun addLink(item: PageLinkInfo, layoutInflater: LayoutInflater, contentFeed: LinearLayout) {
        val based = ComponentLinkBinding.inflate(layoutInflater, contentFeed, true)
        based.linkText.text = item.linkText

        based.root.setOnClickListener { navigateByLinkInfo(item) }
    }

    private fun addCategoriesSlider(
        item: ContentCategoriesInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // categoriesInfo is filled from the ids (or the random categories) before this call, so
        // it is shown as it stands, and an item without categories shows nothing.
        if (item.categoriesInfo.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        val slider = based.slider

        // Check if the layout is grid or scroll
        if (item.displayStyle?.lowercase() == "grid") {
            // Grid mode lays out two columns, turns off overscroll and passes -1 to the adapter;
            // the horizontal mode passes null and disables nested scrolling.
            slider.setLayoutManager(GridLayoutManager(fragment.requireContext(), 2))
            slider.setOverscrollMode(View.OVER_SCROLL_NEVER)
        } else {
            slider.setShadowVisibility(View.INVISIBLE)
            slider.setNestedScrolling(false)
            slider.setOrientation(LinearLayout.HORIZONTAL)
        }

        slider.setElements(
            ListItemCategoryAdapter(item.categoriesInfo.toTypedArray(), fragment,
                if(item.displayStyle?.lowercase() == "grid") -1 else null))

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            based.link.setVisibility(View.GONE)
            based.title.setVisibility(View.GONE)
        }

        based.title.text = item.title

        // isTextVisible() decides whether either link view is filled; with it false only the main
        // link is hidden here.
        if (!item.linkInfo.isTextVisible()) {
            based.link.setVisibility(View.GONE)
        }
        else{
            // Set the link to look like the original form
            addLinkInfoToTextView(based.link, item.linkInfo)
            addLinkInfoToTextView(based.alternativeLink, item.linkInfo)
            // Check if the title is more than one line
            based.title.post {
                // post defers this check until after the next layout pass; before layout lineCount
                // is still 0, so checking at once would never switch to the alternative link.
                if (based.title.lineCount > 1) {
                    // Hide the original link view
                    based.link.setVisibility(View.GONE)
                    // Show the alternative link view
                    based.alternativeLink.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun addAppTypeList(
        item: ContentAppTypeListInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // An empty list, such as one emptied by the completeness filter in getFurtherInfos, adds
        // no view. The block never shows a link, and its adapter also gets SharedViewModel.
        if (item.items.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        val slider = based.slider

        slider.setShadowVisibility(View.INVISIBLE)
        slider.setNestedScrolling(false)
        slider.setOrientation(LinearLayout.VERTICAL)

        slider.setElements(ListItemButtonDarkAdapter(item.items, fragment, sharedViewModel))

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            based.title.setVisibility(View.GONE)
        }

        based.title.text = item.title

        based.link.setVisibility(View.GONE)
    }

    private fun addSlider(
        info: ContentSliderInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // createSliderInfo never builds an empty slider, but an empty one passed in here adds no
        // view. Each slide becomes a carousel item made of its image URL and title.
        if (info.slides.isEmpty()) return

        val based = ContentCarouselBinding.inflate(layoutInflater, contentFeed, true)

        // Set the title
        based.sliderTitle.text = info.title

        // Give the mocked viewpager one page per slide
        based.mockViewPager.adapter = MockViewPager(info.slides.size)

        // Register the mocked viewpager with the dots indicator
        based.dotsIndicator.setViewPager2(based.mockViewPager)

        // Set listener
        based.carousel.carouselListener = SliderCarouselListener(info, this)
        based.carousel.onScrollListener = CarouselScrollListener(based)

        // Set the data
        based.carousel.setData(info.slides.map { i -> CarouselItem(i.imageURL, i.title) })
    }

    private fun addChannelSlider(
        item: ContentChannelsInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // Channel models become square tiles carrying id, name, description and image, and the tap
        // handler matches tiles back by that id.
        if (item.channels.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        based.slider.setElements(
            ListItemSquareAdapter(
                item.channels.map { i ->
                    SquareTileInfo(i.id,
                        i.name,
                        i.description,
                        i.imageURL)
                }.toTypedArray(),
                fragment,
                { sti: SquareTileInfo -> run {
                    // channels is asserted non-null here, so tapping a tile before channels
                    // are loaded throws. The result is the tile's position in the full channel
                    // list, or -1 if absent, and that position is what the player and radio
                    // service receive.
                    val channelId = sharedViewModel.channels!!.indexOfFirst { i -> i.id == sti.id }

                    // The position in this block's own list decides whether anything happens: a
                    // tile missing from item.channels does nothing. The radio service is asked to
                    // play before the player screen opens.
                    val index = item.channels.indexOfFirst { i -> i.id == sti.id }
                    if (index != -1) {
                        (fragment.requireActivity() as MainActivity).getRadioService(
                            ChannelPlaybackAction(item, index, this, channelId)
                        )

                        // Open the player
                        val player = ChannelPlayer.newInstance(channelId, false)
                        (fragment.requireActivity() as MainActivity).showPlayer(player as BaseEnergyPlayer, "ChannelPlayer")
                    } }
                }
            )
        )

        // Set the layout to be horizontal
        based.slider.setOrientation(LinearLayout.HORIZONTAL)

        based.slider.setShadowVisibility(View.INVISIBLE)

        based.title.text = item.title

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            based.link.setVisibility(View.GONE)
            based.title.setVisibility(View.GONE)
        }

        if (!item.linkInfo.isTextVisible()) {
            based.link.setVisibility(View.GONE)
        }
        else{
            // Set the link to look like the original form
            addLinkInfoToTextView(based.link, item.linkInfo)
            addLinkInfoToTextView(based.alternativeLink, item.linkInfo)
            // Check if the title is more than one line
            based.title.post {
                // The same deferred check as in the category slider: after layout a wrapped title
                // swaps the inline link for the alternative one.
                if (based.title.lineCount > 1) {
                    // Hide the original link view
                    based.link.setVisibility(View.GONE)
                    // Show the alternative link view
                    based.alternativeLink.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    // TODO: There is a crazy amount of code duplication betweens the structure of
    //  various content adders. Refactor the complete component to reduce this.
    private fun addModeratorsSlider(item: ContentModeratorsInfo, inflater: LayoutInflater, container: LinearLayout) {
        // Moderators were resolved in createContentFeed, so an empty list here means none of the
        // listed ids matched a loaded moderator.
        if (item.moderators.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        // Both layouts hide the shadow; only the grid uses two columns and turns off overscroll.
        if (item.displayStyle?.lowercase(Locale.ROOT) == "grid") {
            binding.slider.setLayoutManager(GridLayoutManager(f.requireContext(), 2))
            binding.slider.setOverscrollMode(View.OVER_SCROLL_NEVER)
            binding.slider.setShadowVisibility(View.INVISIBLE)
        } else {
            binding.slider.setOrientation(RecyclerView.HORIZONTAL)
            binding.slider.setShadowVisibility(View.INVISIBLE)
        }

        binding.slider.setElements(
            ListItemModeratorAdapter(
                item.moderators.toTypedArray(),
                ListItemMargin(0, 12, 0, 0, f.resources),
                f,
                sharedViewModel,
                // grid layout gets -1, the horizontal slider keeps the adapter's default
                if (item.displayStyle?.lowercase(Locale.ROOT) == "grid") -1 else null
            )
        )

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }
    }

    /**
     * Tiles come from the podcast load merged in getFurtherInfos. The adapter gets no fragment,
     * and a tap opens the podcast's profile on top.
     */
    private fun addPodcastSlider(item: ContentPodcastsInfo, inflater: LayoutInflater, container: LinearLayout) {
        if (item.podcastsInfo.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.slider.setElements(
            ListItemSquareAdapter(
                item.podcastsInfo.toTypedArray(),
                null,
                { podcastItem: SquareTileInfo ->
                    with(Utils) {
                        f.navigateToOnTop(ProfileFragment.newInstance(podcastItem.id))
                    }
                }
            )
        )
        binding.slider.setOrientation(RecyclerView.HORIZONTAL)
        binding.slider.setShadowVisibility(View.INVISIBLE)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }
    }

    private fun addSoundpiecePlaylist(
        item: ContentSoundpiecePlaylistInfo,
        inflater: LayoutInflater,
        container: LinearLayout
    ) {
        if (item.episodes.isEmpty()) {
            return
        }

        // Example with 12 episodes: the first page shows 5 and the button is visible since 5 < 12.
        // One tap shows 10, and a second tap shows all 12 and hides the button.
        val pageSize = 5
        // Reversing means the last element of item.episodes is shown first.
        var episodes = item.episodes.reversed()
        var amount = pageSize
        val adapter = ListItemMediaAdapter(
            episodes.take(amount).toMutableList(),
            EnergyMediaItemListAppearance.AUDIOSNIPPET,
            f,
            sharedViewModel,
            item.episodes
        )

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)
        binding.slider.setElements(adapter)
        binding.slider.setOrientation(RecyclerView.VERTICAL)
        binding.slider.setShadowVisibility(View.INVISIBLE)
        binding.link.isVisible = false
        binding.title.text = item.title
        binding.loadMoreButton.isVisible = amount < episodes.size

        // Continuing the example: the first tap announces 5 items from position 5, the second
        // announces min(15, 12) - 10 = 2 items from position 10.
        binding.loadMoreButton.setOnClickListener {
            val previousAmount = amount
            amount += pageSize
            adapter.setMediaItems(episodes.take(amount).toMutableList())
            binding.loadMoreButton.isVisible = amount < episodes.size
            // Only the range just appended is announced; when fewer than pageSize episodes remain,
            // the announced range stops at the end of the list.
            adapter.notifyItemRangeInserted(previousAmount, minOf(amount, episodes.size) - previousAmount)
        }

        binding.toggleNewOld.setItems("Neuste", "Älteste")
        // every change of the toggle flips the order and starts again with the first page
        binding.toggleNewOld.selectedItem.observe(f.viewLifecycleOwner) {
            amount = 5
            episodes = episodes.reversed()
            adapter.setMediaItems(episodes.take(amount).toMutableList())
            binding.loadMoreButton.isVisible = amount < episodes.size
            adapter.notifyDataSetChanged()
        }
        binding.toggleNewOld.isVisible = true
    }

    /**
     * No empty check: a teaser always adds a card, and both its button text and its tap come from
     * the teaser's link.
     */
    private fun addTeaser(item: ContentTeaserInfo, inflater: LayoutInflater, container: LinearLayout) {
        val binding = ContentTeaserBinding.inflate(inflater, container, true)

        binding.imageBigCard.setImageURI(item.imageUrl ?: item.fallbackImage)
        binding.descriptionBigCard.text = item.description
        binding.titleBigCard.text = item.title
        binding.subtitleBigCard.text = item.overlineText
        binding.participateBtnBigCard.text = item.linkInfo.linkText
        binding.participateBtnBigCard.setOnClickListener {
            navigateByLinkInfo(item.linkInfo)
        }
    }

    /**
     * Memes were resolved in getFurtherInfos; a block with none adds no view. Items snap into
     * place while scrolling the slider.
     */
    private fun addMemeSlider(item: ContentMemeInfo, inflater: LayoutInflater, container: LinearLayout) {
        if (item.memeItems.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            ListItemMemeAdapter(
                items = item.memeItems,
                margins = ListItemMargin(0, 8, 0, 0, binding.slider.resources),
                f = f
            )
        )
        binding.slider.setSnapping()
    }

    /**
     * Unlike the other sliders there is no empty check, so a tile block whose ids matched nothing
     * still shows its title and link.
     */
    private fun add169Slider(item: Content169Info, inflater: LayoutInflater, container: LinearLayout) {
        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            ListItem169Adapter(
                tiles = item.tileItems.toTypedArray(),
                margins = ListItemMargin(0, 16, 0, 0, binding.slider.resources),
                f = f
            )
        )
        binding.slider.setSnapping()
    }


    /**
     * Header and link handling match the other sliders; the adapter is created with
     * repeatOnFinishAutomatically set to false.
     */
    fun addAudioMemeSlider(item: ContentAudioMemeInfo, inflaters: LayoutInflater, container: LinearLayout) {
        if(item.memeItems.isEmpty()) {
            return
        }
        val binding = TitleWithRecyclerBinding.inflate(inflaters, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            AudioMemeAdapter(item.memeItems.toTypedArray(), f,
            margin = ListItemMargin(0,12,0,0, binding.slider.resources),
            repeatOnFinishAutomatically = false)
        )
    }

    /**
     * Only the grid and carousel styles render; any other or null style adds nothing, and so does
     * a block whose videos did not resolve.
     */
    private fun addVideos(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        if (item.reelItems.isEmpty()) return

        val displayStyle = item.displayStyle?.lowercase()
        if (displayStyle == "grid") {
            addVideosGrid(item, inflater, contentFeed)
        }
        else if (displayStyle == "carousel") {
            addVideosCarousel(item, inflater, contentFeed)
        }
    }

    private fun addVideosGrid(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        val titleWithRecycler = TitleWithRecyclerBinding.inflate(inflater, contentFeed, true)
        titleWithRecycler.title.text = item.title

        if (item.hideTitle == true) {
            titleWithRecycler.link.visibility = View.GONE
            titleWithRecycler.title.visibility = View.GONE
        }

        if (!item.linkInfo.isTextVisible()) {
            titleWithRecycler.link.visibility = View.GONE
        }
        else {
            addLinkInfoToTextView(titleWithRecycler.link, item.linkInfo)
            addLinkInfoToTextView(titleWithRecycler.alternativeLink, item.linkInfo)

            // A title that wraps shows the alternative link instead of the inline one
            titleWithRecycler.title.post {
                if (titleWithRecycler.title.lineCount > 1) {
                    titleWithRecycler.link.visibility = View.GONE
                    titleWithRecycler.alternativeLink.visibility = View.VISIBLE
                }
            }
        }

        val recyclerView = titleWithRecycler.slider

        // The grid uses two columns and turns off overscroll, and all reel items are passed to the
        // adapter at once.
        recyclerView.setLayoutManager(GridLayoutManager(fragment.requireContext(), 2))
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setShadowVisibility(4)

        recyclerView.setElements(ListItemReelPreviewAdapter(item.reelItems.toTypedArray(), fragment,
            0, item.reelItems.size))
    }

    /**
     * The carousel requests each page through the listener with its position, and every page view
     * is filled from reelItems at that position.
     */
    private fun addVideosCarousel(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        val grid = ContentGridVideoBinding.inflate(inflater, contentFeed, true)

        grid.sliderTitle.text = item.title

        grid.carousel.setResource(R.layout.content_slider)
        grid.carousel.size = item.reelItems.size

        grid.carousel.setAutoPlay(false)
        grid.carousel.hideIndicator(true)

        grid.carousel.setCarouselViewListener { view, position ->
            view.findViewById<WrapContentDraweeView>(R.id.carousel_image_view_teaser)!!.setImageURI("https://content.jwplatform.com/thumbs/" + item.reelItems[position].videoJWId + "-320.jpg")
            view.findViewById<TextView>(R.id.carousel_text_view_title)!!.text = item.reelItems[position].videoTitle
            view.findViewById<TextView>(R.id.carousel_text_view_description)!!.text = item.reelItems[position].videoDescription

            // The description view is hidden when empty; nothing in this listener sets it visible
            // again.
            if (item.reelItems[position].videoDescription.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.carousel_text_view_description)!!.visibility = View.GONE
            }

            // Tapping opens the reel viewer at the tapped position with the whole list, using
            // slide-from-bottom animations.
            view.findViewById<ConstraintLayout>(R.id.carousel_wrapper)!!.setOnClickListener {
                fragment.navigateToOnTop(ReelFragment(position, item.reelItems.toTypedArray()),
                    R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom)
            }
        }

        grid.carousel.show()
    }

    /**
     * Both title views exist in the layout; the one not matching the theme is set INVISIBLE, which
     * keeps its layout space, and the other is then chosen by checking that visibility.
     */
    private fun addTitleWithText(item: TitleWithTextInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        val textItem = TitleWithTextBinding.inflate(inflater, contentFeed, true)

        if (item.theme == TitleWithTextTheme.BIG) textItem.titleWithTextTitleSmall.visibility = View.INVISIBLE
        else textItem.titleWithTextTitleBig.visibility = View.INVISIBLE

        val textView = if (textItem.titleWithTextTitleBig.visibility == View.INVISIBLE) {
            textItem.titleWithTextTitleSmall
        } else {
            textItem.titleWithTextTitleBig
        }

        textView.textAlignment = item.position
        textView.text = item.title

        textItem.titleWithTextContent.textAlignment = item.position
        textItem.titleWithTextContent.text = item.text
    }

    private fun addLinkInfoToTextView(view: TextView, linkInfo: PageLinkInfo) {
        view.text = linkInfo.linkText
        // OR-ing the underline flag keeps the view's other paint flags.
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        view.setOnClickListener {
            navigateByLinkInfo(linkInfo)
        }
    }

    /**
     * A page type other than NULL always takes precedence, so a link with both a type and a URL
     * never opens the URL. Page types other than page, station and profile do nothing.
     */
    internal fun navigateByLinkInfo(linkInfo: PageLinkInfo) {
        if (linkInfo.targetPageType != PageType.NULL) {
            when (linkInfo.targetPageType) {
                PageType.PAGE -> {
                    navigateToPage(linkInfo.targetSlug, linkInfo.targetTitle)
                }
                PageType.STATION -> {
                    (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.on_air, linkInfo.targetSlug)
                }
                PageType.PROFILE -> {
                    fragment.navigateToOnTop(ProfileFragment.newInstance(linkInfo.targetId))
                }
                else -> {}
            }
        }

        else if (!linkInfo.targetUrl.isNullOrEmpty()) {
            // External links open through ACTION_VIEW with the os parameter added to the URI by
            // addUriParameter.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(linkInfo.targetUrl).addUriParameter("os", "android")
            fragment.startActivity(intent)
        }
    }

    /**
     * Four fixed slugs switch bottom-navigation tabs instead of opening a page. Any other slug
     * opens a PageFragment, but only when a title is present, because a null title returns without
     * navigating; a null slug does nothing.
     */
    private fun navigateToPage(slug: String?, title: String?) {
        when (slug ?: return) {
            "on-air" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.on_air)
            "watch" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.watch)
            "app-home" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.home)
            "channels" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.channel)
            else -> fragment.navigateToOnTop(PageFragment(title ?: return, slug))
        }
    }
}
