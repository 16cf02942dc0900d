package welvifen.app.api

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.gson.Gson
import java.math.BigDecimal
import welvifen.app.databinding.ContentRingierAdViewBinding
import welvifen.app.fragment.ContentFeed
import welvifen.app.models.AutomaticContentFeedItemJson
import welvifen.app.models.ManualContentFeedItemJson
import welvifen.app.models.content.Content169Info
import welvifen.app.models.content.ContentAppTypeInfoType
import welvifen.app.models.content.ContentAppTypeItemInfo
import welvifen.app.models.content.ContentAppTypeListInfo
import welvifen.app.models.content.ContentCategoriesInfo
import welvifen.app.models.content.ContentChannelsInfo
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.models.content.ContentFeedItemType
import welvifen.app.models.content.ContentMemeInfo
import welvifen.app.models.content.ContentModeratorsInfo
import welvifen.app.models.content.ContentPodcastsInfo
import welvifen.app.models.content.ContentRingierAdViewInfo
import welvifen.app.models.content.ContentSliderInfo
import welvifen.app.models.content.ContentSoundpiecePlaylistInfo
import welvifen.app.models.content.ContentTeadsInfo
import welvifen.app.models.content.ContentTeaserInfo
import welvifen.app.models.content.ContentVideoInfo
import welvifen.app.models.content.TitleWithTextInfo
import welvifen.app.ui.main.SharedViewModel

class DynamicContentLoader(private val sharedViewModel: SharedViewModel) {

    /**
     * Builds one feed item from a ContentFeed, keyed on entryTypeGroup. Ids that still need
     * fetching are added to loadableItems as a side effect. An unknown group returns null and adds
     * nothing.
     */
    private fun createContentFeed(feed: ContentFeed, loadableItems: LoadableItems): ContentFeedItem? {

        val manualFeedItems = (if (feed.manualEntries != null) {
            // Gson round-trip: the untyped manual entries are written back to JSON and read again
            // as typed items. A null list gives an empty array, so the map calls below never see
            // null.
            Gson().fromJson(
                    Gson().toJson(feed.manualEntries),
                    Array<ManualContentFeedItemJson>::class.java
            )
        } else {
            emptyArray()
        } as Array<ManualContentFeedItemJson>)

        val automaticFeedItems = (if (feed.tagsToInclude != null) {
            // The same round-trip as above, done for the tag entries of automatic feeds.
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
                // An automatic feed queues its tags for loading, and a manual one queues its entry
                // ids. Both lists still go into the info.
                if (feed.automaticEntries == true) {
                    loadableItems.loadableVideoTags.addAll(automaticFeedItems.map { it.contentfulEntityId })
                } else {
                    loadableItems.loadableVideos.addAll(manualFeedItems.map { it.entryId })
                }
                ContentVideoInfo(
                        title = feed.title,
                        videoIDs = manualFeedItems.map { it.entryId },
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle,
                        displayStyleMobile = feed.displayStyleMobile,
                        automaticEntries = feed.automaticEntries,
                        tags = automaticFeedItems.map { it.contentfulEntityId }
                )
            }
            "Memes" -> {
                // This follows the same automatic/manual split as the videos branch.
                if (feed.automaticEntries == true) {
                    loadableItems.loadableMemeTags.addAll(automaticFeedItems.map { it.contentfulEntityId })
                } else {
                    loadableItems.loadableMemes.addAll(manualFeedItems.map { it.entryId })
                }
                ContentMemeInfo(
                        title = feed.title,
                        memeIDs = manualFeedItems.map { it.entryId },
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle,
                        automaticEntries = feed.automaticEntries,
                        tags = automaticFeedItems.map { it.contentfulEntityId }
                )
            }
            "Podcasts" -> {
                // Podcasts have no automatic mode, so only the manual ids are queued.
                manualFeedItems.forEach {
                    loadableItems.loadablePodcasts.add(it.entryId)
                }
                ContentPodcastsInfo(
                        title = feed.title,
                        podcastIds = manualFeedItems.map { it.entryId },
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Channels" -> {
                // This reads the raw manual entries as string maps, not through the typed array.
                // It assumes manualEntries is not null for a channel feed.
                val entryList = feed.manualEntries as ArrayList<LinkedHashMap<String, String>>
                val entryIds = entryList.map { it["entryId"] }
                val channels = sharedViewModel.channels
                // keep only the loaded channels whose id is listed in the feed entries
                val listedChannels = channels.filter { channel -> entryIds.firstOrNull { it == channel.id } != null }
                ContentChannelsInfo(
                        title = feed.title,
                        channels = listedChannels,
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Kategorien" -> {
                ContentCategoriesInfo(
                        title = feed.title,
                        categoryIDs = manualFeedItems.map { it.entryId },
                        displayStyleMobile = feed.displayStyleMobile,
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            "Creators" -> {
                val moderators = sharedViewModel.moderators
                ContentModeratorsInfo(
                        title = feed.title,
                        moderatorIds = manualFeedItems.map { it.entryId },
                        displayStyleMobile = feed.displayStyleMobile,
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle
                ).apply {
                    // resolve the listed ids against the already loaded moderators
                    this.moderatorIds.forEach { moderatorId ->
                        val moderator = moderators.firstOrNull { it.id == moderatorId }
                        // Ids with no loaded moderator are skipped. moderatorIds keeps them, but
                        // moderators only holds the matches.
                        moderator?.let { this.moderators.add(it) }
                    }
                }
            }
            "App Types" -> {
                val items = ArrayList<ContentAppTypeItemInfo>()
                (feed.manualEntries as ArrayList<LinkedHashMap<String, Any>>).forEach { item ->
                    val entryId = item["entryId"]
                    // Entry ids that come back from JSON as BigDecimal are turned into a plain
                    // string, so a value like 1E+3 reads as "1000" and lines up with the ids
                    // stored in the loadable sets.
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
                    // Entries with an unknown type are left out of the list.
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
                manualFeedItems.forEach {
                    // Any type other than "show" is treated as a format.
                    if (it.type == "show") {
                        loadableItems.loadableShows.add(it.entryId)
                    } else {
                        loadableItems.loadableFormats.add(it.entryId)
                    }
                }
                Content169Info(
                        title = feed.title,
                        itemIds = manualFeedItems.map { it.entryId },
                        pageLink = pageLinksInfo,
                        hideTitle = feed.hideTitle
                )
            }
            else -> null
        }

    }

    /**
     * Inflates each item into contentFeed in list order, with the adder chosen by item.type. Each
     * cast depends on the item's class matching its type. Types not listed here are skipped.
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

    private fun addRingierAd(item: ContentRingierAdViewInfo, layoutInflator: LayoutInflater, contentFeed: LinearLayout) {
        // attachToParent is true, so the view is added to contentFeed at once. The binding is kept
        // on the item so the ad view can be reached after inflation.
        val binding = ContentRingierAdViewBinding.inflate(layoutInflator, contentFeed, true)
        item.binding = binding
    }

}
