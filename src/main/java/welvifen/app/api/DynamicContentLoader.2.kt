package welvifen.app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.DynamicContent
import welvifen.app.models.Meme
import welvifen.app.models.ReelItem
import welvifen.app.models.content.Content169Info
import welvifen.app.models.content.ContentAppTypeInfoType
import welvifen.app.models.content.ContentAppTypeListInfo
import welvifen.app.models.content.ContentCategoriesInfo
import welvifen.app.models.content.ContentMemeInfo
import welvifen.app.models.content.ContentPodcastsInfo
import welvifen.app.models.content.ContentVideoInfo
import welvifen.app.models.listitems.ListItem169
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.ui.main.SharedViewModel

class DynamicContentLoader(
    private val sharedViewModel: SharedViewModel
) {
    private suspend fun loadMemeJob(loadableItems: LoadableItems): List<Meme>? { TODO() }
    private suspend fun loadShowsJob(loadableItems: LoadableItems): List<ListItem169>? { TODO() }
    private suspend fun loadFormatsJob(loadableItems: LoadableItems): List<ListItem169>? { TODO() }
    private suspend fun loadPodcastsJob(loadableItems: LoadableItems): List<SquareTileInfo>? { TODO() }
    private suspend fun loadCategoryRandomJob(loadableItems: LoadableItems): List<CreatorChipInfo>? { TODO() }
    private suspend fun loadVideosJob(loadableItems: LoadableItems): List<ReelItem>? { TODO() }
    private suspend fun loadVideosByTagJob(loadableItems: LoadableItems): List<ReelItem>? { TODO() }
    private suspend fun loadMemesByTagJob(loadableItems: LoadableItems): List<Meme>? { TODO() }

    /**
     * All enrichment mutates dynamicContent and its feed items in place before publishing, so the
     * object given in must not be shown elsewhere while this runs.
     */
    private fun getFurtherInfos(
        scope: CoroutineScope,
        dynamicContent: DynamicContent,
        loadableItems: LoadableItems
    ) {
        // If any load throws, awaitAll rethrows it and the other loads are cancelled, so nothing
        // below runs and no result is published.
        scope.launch {
            // Launch all further info loads in parallel
            val jobs = listOf(
                async { loadVideosJob(loadableItems) },
                async { loadShowsJob(loadableItems) },
                async { loadFormatsJob(loadableItems) },
                async { loadMemeJob(loadableItems) },
                async { loadPodcastsJob(loadableItems) },
                async { loadVideosByTagJob(loadableItems) },
                async { loadMemesByTagJob(loadableItems) },
                async { loadCategoryRandomJob(loadableItems) }
            )

            // Wait for all to complete
            val results = jobs.awaitAll()

            // Destructure results with proper casting/null-safety
            val videos = results[0] as? List<ReelItem>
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

                // Id-listed and tag-loaded items are joined without removing duplicates. If an
                // entry appears in both, `find` returns the first copy.
                val videosCompleted = videos + videosByTag
                val memesCompleted = memes + memesByTag

                val moderators = sharedViewModel.getModerators()
                val categories = sharedViewModel.getCategories()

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

                // A null category list leaves these items without a title or image, so the final
                // filter removes them.
                contentFeedItemsCategories.forEach {
                    categories?.forEach { info ->
                        if (info.id == it.id) {
                            it.title = info.name
                            it.imageUrl = info.image_url
                        }
                    }
                }

                // A null channels list has the same effect here: podcast items stay incomplete and
                // are filtered out at the end.
                contentFeedItemsPodcasts.forEach {
                    channels?.forEach { info ->
                        if (info.id == it.id) {
                            it.imageUrl = info.imageURL
                            it.title = info.name
                        }
                    }
                }

                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentVideoInfo) {
                        // Ids with no matching video are skipped silently, and the reels keep the
                        // order of videoIds.
                        it.videoIds.forEach { id ->
                            videosCompleted.find { video -> video.id == id }?.let { video ->
                                it.reelItems.add(video)
                            }
                        }
                        // Every video carrying the tag is appended for each tag. A video that
                        // matches two tags, or is also listed by id, ends up in reelItems more
                        // than once.
                        it.videoTags.forEach { tag ->
                            videosCompleted.filter { video ->
                                video.tags?.any { vTag -> vTag.contentful_entity_id == tag } ?: false
                            }.let { videos ->
                                it.reelItems.addAll(videos)
                            }
                        }
                    }
                }

                // Moderators and categories are appended to the shared video objects. A repeated
                // run on the same objects adds them again.
                videosCompleted.forEach { reelItem ->
                    val creatorIds = reelItem.creators.map { it.contentful_entity_id }
                    creatorIds.forEach { creatorId ->
                        moderators?.find { it.id == creatorId }?.let {
                            reelItem.moderators.add(it)
                        }
                    }
                    val tags = reelItem.tags

                    // Only tags whose type id is "category" are resolved against the category
                    // list. Other tags are ignored here.
                    tags?.filter { tag -> tag.contentful_type_id == "category" }?.map { tag ->
                        tag.contentful_entity_id
                    }?.forEach { categoryId ->
                        categories?.find { it.id == categoryId }?.let {
                            reelItem.category.add(it)
                        }
                    }

                    contentFeedItemsVideos.forEach {
                        if (reelItem.id == it.id) {
                            // The thumbnail address is built from the video's videoJWId and
                            // overrides any imageUrl the feed item already had.
                            it.imageUrl =
                                "https://content.jwplatform.com/thumbs/${reelItem.videoJWId}-320.jpg"
                            it.title = reelItem.videoTitle
                        }
                    }
                }

                shows.forEach { showItem ->
                    contentFeedItemsShows.forEach {
                        if (it.id == showItem.id) {
                            it.imageUrl = showItem.imageURL
                            it.title = showItem.title
                        }
                    }
                }

                dynamicContent.contentFeedItems.forEach {
                    if (it is Content169Info) {
                        // For each id, a matching format is added before a matching show. An id
                        // found in both lists yields two tiles.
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

                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentMemeInfo) {
                        it.memeIds.forEach { id ->
                            memesCompleted.find { meme -> meme.id == id }?.let { meme ->
                                it.memeItems.add(meme)
                            }
                        }
                        // The tag pass works like the one for videos, so a meme can be added once
                        // per matching tag and again if it is also listed by id.
                        it.memeTags.forEach { tag ->
                            memesCompleted.filter { meme ->
                                meme.tags?.any { mTag -> mTag.contentful_entity_id == tag } ?: false
                            }.let { memes ->
                                it.memeItems.addAll(memes)
                            }
                        }
                    }
                }

                // Creators with no matching moderator are skipped. If the moderator list is null,
                // no moderators are attached.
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

                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentPodcastsInfo) {
                        it.podcastIds.forEach { id ->
                            podcasts.find { podcast -> podcast.id == id }?.let { podcast ->
                                it.podcastsInfo.add(podcast)
                            }
                        }
                    }
                }

                dynamicContent.contentFeedItems.forEach {
                    if (it is ContentCategoriesInfo) {
                        // Random entries replace the id lookup entirely. categoryIds is ignored
                        // when fromRandom is set.
                        if (it.fromRandom) {
                            it.categoriesInfo.addAll(categoryRandom)
                        } else {
                            // Category ids are kept in their given order, and unknown ids are
                            // dropped.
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
                    // This step has to run after every enrichment step above, because those steps
                    // fill in the imageUrl and title the filter checks. Moving it earlier would
                    // drop items that would have been completed.
                    if (it is ContentAppTypeListInfo) {
                        it.items = it.items.filter { item ->
                            item.imageUrl != null && item.title != null
                                    && item.type != ContentAppTypeInfoType.MEME
                                    && item.type != ContentAppTypeInfoType.SOUNDPIECE
                        }
                    }
                }

                // Publishing happens only on the success path, so if any load returns null,
                // observers keep the previous value.
                result.value = dynamicContent
            }
        }
    }
}
