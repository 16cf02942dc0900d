package welvifen.app.api

import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.google.gson.Gson
import welvifen.app.GetFormatCollectionQuery
import welvifen.app.GetPodcastsRSSQuery
import welvifen.app.GetShowCollectionQuery
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.models.DescriptionJson
import welvifen.app.models.DynamicContent
import welvifen.app.models.content.ContentSlideInfo
import welvifen.app.models.content.ContentSliderInfo
import welvifen.app.models.listitems.ListItem169
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.type.FormatFilter
import welvifen.app.type.PodcastFilter
import welvifen.app.type.ShowFilter
import welvifen.app.type.SysFilter

/**
 * Each loader returns null on any failure, never a partial list; callers must treat null as
 * "nothing to show".
 */
class DynamicContentLoader {
    private val result: MutableLiveData<DynamicContent>? = null

    companion object {
        var SystemMessages: List<String?>? = null
    }

    enum class EDynamicContentState {
        Idle,
        Loading,
        Finished,
        Failed
    }

    // TODO: split into individual queries?
    suspend fun loadFormats(formatIds: List<String?>?): List<ListItem169>? {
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
            // A response without data is rethrown as ApolloException so it takes the same path as
            // a network or parse error: print, failure event, null result.
            if (response.data == null) {
                throw ApolloException("NULL RESULT")
            }
            val result = response.data

            // try to parse the data into the ui model
            result!!.formatCollection?.items?.let { items ->
                val collection: MutableList<ListItem169> = mutableListOf()
                for (item in items) {
                    // required property: image url - the whole list is discarded if not provided
                    if (item == null || item.image == null || item.image.url == null) {
                        // Returning here exits loadFormats itself, not just the let block, so one
                        // incomplete item yields null for the caller and no failure event is sent.
                        return null
                    }

                    // parse the description and add the item
                    try {
                        // The description JSON is serialized back to a string and re-parsed so
                        // Gson can map the untyped value onto DescriptionJson; a null description
                        // becomes "null" and parses to null, which the catch turns into a
                        // discarded list.
                        val descriptionJson =
                            Gson().fromJson(Gson().toJson(item.description?.json), DescriptionJson::class.java)

                        // optional property, null if not provided
                        val description = descriptionJson.content?.get(0)?.content?.get(0)?.value
                        collection.add(ListItem169(item.image.url, description, item.title, item.sys.id))
                    } catch (ex: Exception) {
                        // A description that fails to convert, or has an empty content array
                        // (get(0) throws), discards the whole list rather than just this item.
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
     * Unlike formats and shows, items without a cover are kept with a null image, and subTitle is
     * always null.
     */
    suspend fun loadPodcasts(podcastIds: List<String?>?): List<SquareTileInfo>? {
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
                                    subTitle = null,
                                    image = item.cover?.url))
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

    suspend fun loadShows(showIds: List<String?>?): List<ListItem169>? {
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
                        // Returning here exits loadShows itself, so one show without a cover url
                        // yields null for the caller and no failure event is sent.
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
                            image = it.backgroundMobile?.url,
                            linkInfo = PageLinkInfo(it))
                    } ?: continue)
            }
        }

        // A slider with no usable slides is reported as null rather than as an empty slider.
        return if(collection.isNullOrEmpty()) {
            null
        } else {
            ContentSliderInfo(slider.title, collection)
        }
    }
}
