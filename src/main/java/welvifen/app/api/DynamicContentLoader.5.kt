package welvifen.app.api

import android.view.View
import com.google.gson.Gson
import welvifen.app.GetProfileQuery
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.models.CategoryProfile
import welvifen.app.models.CreatorProfile
import welvifen.app.models.DescriptionJson
import welvifen.app.models.FormatProfile
import welvifen.app.models.Moderator
import welvifen.app.models.Seo
import welvifen.app.models.content.ContentCategoriesInfo
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.models.content.ContentMemeInfo
import welvifen.app.models.content.ContentSoundpiecePlaylistInfo
import welvifen.app.models.content.ContentTeaserInfo
import welvifen.app.models.content.ContentVideoInfo
import welvifen.app.models.content.TitleWithTextInfo
import welvifen.app.models.content.TitleWithTextTheme

class DynamicContentLoader()
{
    private fun createSoundpiecePlaylistInfo(it: SoundpiecePlaylist): ContentSoundpiecePlaylistInfo
    {
        // Soundpieces start empty; only the heading comes from the fragment.
        return ContentSoundpiecePlaylistInfo(
            heading = it.title,
            soundpieces = emptyList()
        )
    }

    private fun createTeaserInfo(it: Teaser): ContentTeaserInfo
    {
        val gson = Gson();
        // Same Gson round-trip as for the profile description: a null description stays null.
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        val teaserInfo = PageLinkInfo(it)

        return ContentTeaserInfo(
            title = it.title,
            description = extractTitleWithTextJson(descriptionJson),
            imageUrl = it.appImage?.url,
            desktopImageUrl = it.image?.url,
            overline = it.overlineText,
            teaserInfo = teaserInfo
        )
    }

    private fun createTitleWithTextInfo(it: TitleWithText): TitleWithTextInfo
    {
        val heading = it.title
        // Any theme other than this exact string, including null, falls back to the big title.
        val theme: TitleWithTextTheme = if (it.theme == "Kleiner Titel") TitleWithTextTheme.SMALL else TitleWithTextTheme.BIG
        // Any position other than this exact string, including null, falls back to start
        // alignment.
        val textAlignment: Int = if (it.position == "Zentriert") View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.text?.json), DescriptionJson::class.java)
        val rawText: String? = extractTitleWithTextJson(descriptionJson)

        return TitleWithTextInfo(
            heading = heading,
            theme = theme,
            textAlignment = textAlignment,
            text = rawText
        )
    }

    /**
     * Walks only the first child at each level until it reaches a node whose nodeType is "text",
     * and returns that node's value. Any later paragraphs or sibling text nodes are dropped, so a
     * description of two paragraphs yields only the first text run.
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
                // An empty content list throws IndexOutOfBoundsException here; only a null list is
                // treated as "no text".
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

    fun createProfileContent(it: GetProfileQuery.AsProfile, loadableItems: LoadableItems): CreatorProfile
    {
        val content = it.bodyCollection?.items?.map { contentBaseInfo ->
            val titleWithText = contentBaseInfo?.fragments?.titleWithText
            val contentFeed = contentBaseInfo?.fragments?.contentFeed
            val soundpiecePlaylist = contentBaseInfo?.fragments?.soundpiecePlaylist
            val slider = contentBaseInfo?.fragments?.slider
            val linkInfo = contentBaseInfo?.fragments?.linkInfo
            val teaser = contentBaseInfo?.fragments?.teaser

            // When an entry carries several fragments, the first non-null one in this order wins;
            // entries that match none become null and are removed by filterNotNull below.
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
        // Round-trips the untyped rich-text JSON through Gson to get a typed DescriptionJson; a
        // null description serializes to "null" and parses back to null, so description ends up
        // null.
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        return CreatorProfile(
            profileName = it.title,
            isEnergyCreator = it.isCreator,
            backgroundImageUrl = it.backgroundMobile?.url,
            profileImageUrl = it.image?.url,
            content = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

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

        // The category id is registered as a tag to load, and the section starts with an empty
        // list; the registered tags are what let the video list be filled in later.
        loadableItems.loadableVideoTags.add(it.sys.id)
        val videoSection = ContentVideoInfo(
                "Alle Videos zu ${it.title}",
                listOf(),
                PageLinkInfo(PageType.PAGE, "Alle Videos", "watch"),
                sectionHasShowMoreLink = false,
                videoPreviews = "grid",
                extended = true,
                videoTags = listOf(it.sys.id)
        )

        loadableItems.loadableMemeTags.add(it.sys.id)
        val memeSection = ContentMemeInfo(
            heading = "Alle Memes zu ${it.title}",
            memes = listOf(),
            clickInfo = PageLinkInfo(PageType.PAGE, "Alle Memes", "watch"),
            sectionHasShowMoreLink = false,
            extended = true,
            memeTags = listOf(it.sys.id)
        )

        // The categories section likewise starts empty and relies on this flag for its items.
        loadableItems.loadableRandomCategories = true
        val categoriesSection = ContentCategoriesInfo("Weitere Kategorien",
            listOf(),
            "grid",
            PageLinkInfo(PageType.NULL),
            false,
            true)

        // The three generated sections are inserted ahead of the body items in the order video,
        // memes, categories. When content is null nothing is inserted, and the cast below throws.
        content?.addAll(0, listOf(videoSection, memeSection, categoriesSection))

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)

        return CategoryProfile(
            name = it.title,
            backgroundImageUrl = it.backgroundMobile?.url,
            cardImageUrl = it.image?.url,
            content = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }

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

        // Null entries in the creators collection are skipped. The creator's title is passed for
        // both name arguments of Moderator.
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

        // Maps each sibling's short name to its id. A duplicate short name keeps the last id, and
        // null keys are allowed.
        val siblingFormatIds = mutableMapOf<String?, String?>()
        if(it.siblingsCollection != null && it.siblingsCollection.items != null)
        {
            for(sibling in it.siblingsCollection.items)
            {
                siblingFormatIds[sibling?.siblingShortName] = sibling?.sys?.id
            }
        }
        // Written after the siblings so that the current format's own entry overwrites any sibling
        // listed under the same short name.
        siblingFormatIds[it.siblingShortName] = it.sys.id

        val gson = Gson();
        val descriptionJson = gson.fromJson(gson.toJson(it.description?.json), DescriptionJson::class.java)
        return FormatProfile(
            profileName = it.title,
            backgroundImageUrl = it.backgroundMobile?.url,
            profileImageUrl = it.image?.url,
            content = content as List<ContentFeedItem>,
            description = extractTitleWithTextJson(descriptionJson),
            creators = creators!!,
            shortName = it.siblingShortName,
            siblingFormatIds = siblingFormatIds,
            seo = Seo(it.seo?.fragments?.seo?.title, it.seo?.fragments?.seo?.description),
            slug = it.slug
        )
    }
}
