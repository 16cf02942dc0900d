package welvifen.app.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.DynamicContent
import welvifen.app.models.Meme
import welvifen.app.models.ReelItem
import welvifen.app.models.content.ContentAppTypeInfoType
import welvifen.app.models.content.ContentAppTypeItemInfo
import welvifen.app.models.content.ContentAppTypeListInfo
import welvifen.app.ui.main.SharedViewModel

class DynamicContentLoader(
    private val result: MutableLiveData<DynamicContent>,
    private val sharedViewModel: SharedViewModel
) {
    // region Private Methods

    private fun getAppTypeContentFeedItemsByType(
        dynamicContent: DynamicContent,
        type: ContentAppTypeInfoType
    ): List<ContentAppTypeItemInfo> {
        // Collects items of the given type from every ContentAppTypeListInfo in the feed,
        // preserving feed order; other feed entries are skipped.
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
        // List.toString gives "[a, b, c]"; stripping spaces and brackets yields "a,b,c". Any space
        // or bracket inside an id is removed too, and an empty list yields "".
        val idsInString = memeIds
            .toString()
            .replace(" ", "")
            .replace("[", "")
            .replace("]", "")

        val service = getHttpClient().create(GetMemesService::class.java)

        try {
            val responseData = service.getMemesById(idsInString)

            return responseData
                ?.data
                ?.toList()
        } catch (e: Exception) {
            e.printStackTrace()

            // Unit.toString() always logs the literal "kotlin.Unit", not anything about the
            // failure.
            Log.e("Memes", Unit.toString())
            // The logged URL is a fixed string and does not reflect the ids sent in this request.
            Log.e(
                "Request",
                "https://app-api.sample-host.example/v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at"
            )

            // Every failure path notifies observers before returning null, so callers can tell a
            // failed request (null) from an empty result.
            sendFailedToLoadEvent()
            return null
        }
    }

    suspend fun loadRandomCategories(loadRandom: Boolean): List<CreatorChipInfo>? {
        // When loadRandom is false the result is an empty list, not null, so callers never see
        // this as a failure.
        if (!loadRandom) return emptyList()

        var categoryIds: List<String?>? = null

        val service = getHttpClient().create(GetCategoriesService::class.java)

        try {
            val response = service.getRandomCategories()
            val responseData = response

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

        // Categories come from the shared view model, not the response; a null there yields null
        // even when the request succeeded.
        val categoriesInfo = sharedViewModel
            .getCategories()
            ?: return null

        return categoriesInfo.filter {
            // Only categories whose id appears among the returned contentful_entity_id values are
            // kept; a null response keeps none.
            categoryIds?.contains(it.id) ?: false
        }
    }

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

            // Memes without an image are dropped, so the list can be shorter than the server
            // returned.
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

            // Only items whose isVisible() is true are returned.
            return responseData
                ?.filter { it.isVisible() }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }
    }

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
                ?.filter { it.isVisible() }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Reels", Unit.toString())
            Log.e("Request", "https://app-api.sample-host.example/v1/app/flexibleentities?types=video")

            sendFailedToLoadEvent()
            return null
        }
    }
}
