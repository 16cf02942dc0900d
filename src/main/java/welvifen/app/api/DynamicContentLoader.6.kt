package welvifen.app.api

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.prof.rssparser.Parser
import welvifen.app.GetProfileQuery
import welvifen.app.models.DescriptionJson
import welvifen.app.models.DynamicContent
import welvifen.app.models.Moderator
import welvifen.app.models.Podcast
import welvifen.app.models.PodcastProfile
import welvifen.app.models.Seo
import welvifen.app.models.ShowProfile
import welvifen.app.models.content.ContentSoundpiecePlaylistInfo

class DynamicContentLoader(private val result: MutableLiveData<DynamicContent>) {
    /**
     * Builds a show profile from the query result; a missing body collection makes content null
     * and throws on the !! assertion.
     */
    private fun createShowContent(it: GetProfileQuery.AsShow, loadableItems: LoadableItems): ShowProfile {
        return ShowProfile(
            showName = it.title,
            showLogo = it.backgroundImageMobile?.url,
            coverImage = it.cover?.url,
            content = it.bodyCollection?.items?.mapNotNull { item ->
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
            showDescription = extractTitleWithTextJson(Gson().fromJson(Gson().toJson(it.description?.json), DescriptionJson::class.java)),
            moderators = it.hostsCollection?.items?.takeIf { it.isNotEmpty() }?.mapNotNull { item -> item?.let { station -> Moderator(
                station.sys.id,
                station.title,
                station.title,
                station.image?.url
            ) } } ?: arrayListOf(),
            siblingShortName = it.siblingShortName,
            siblings = HashMap<String?, String?>().also { siblings ->
                it.siblingsCollection?.items?.forEach { item ->
                    siblings[item?.station?.siblingShortName] = item?.sys?.id
                }
                // The show's own station is added last and overrides a sibling with the same short name
                siblings[it.siblingShortName] = it.sys.id
            },
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            shortName = it.slug
            )
    }

    /**
     * Suspends while the RSS feed is fetched; rssFeedUrl must be non-null, since the !! throws
     * inside the try and is then handled like a feed failure.
     */
    suspend fun createPodcastContent(it: GetProfileQuery.AsPodcast, loadableItems: LoadableItems): PodcastProfile {
        val parser = Parser.Builder().build()
        // A feed that fails to load or parse is logged and treated as absent, so the profile still
        // builds with channel-derived fields null and an empty episode list.
        val channel = try {
            parser.getChannel(it.rssFeedUrl!!)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        // Creators with a null entry are skipped; the title fills both name fields of Moderator.
        val moderators = it.creatorsCollection?.items?.mapNotNull { item -> item?.let { station -> Moderator(
            station.sys.id,
            station.title,
            station.title,
            station.image?.url
        ) } } ?: emptyList()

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
        }?.toMutableList()
        // The full episode list is always inserted first, so it shows before the body blocks; with
        // no body collection contentList stays null and the !! below throws.
        contentList?.add(0, ContentSoundpiecePlaylistInfo(
            title = "Alle Episoden",
            soundpieces = channel?.articles?.let { articles ->
                articles.map { article -> Podcast(
                    title = article.title ?: "",
                    date = article.pubDate,
                    audio = article.audio,
                    moderators = moderators.toTypedArray(),
                    description = article.description,
                    guid = article.guid,
                    thumbnail = article.image ?: channel.image?.url,
                    linkTag = it.slug
                ) }
            } ?: listOf()
        ))
        return PodcastProfile(
            name = channel?.title,
            bgImage = it.backgroundImageMobile?.url,
            bannerImage = channel?.image?.url,
            content = contentList!!,
            description = channel?.description,
            moderators = moderators,
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            shortName = it.slug
        )
    }
}
