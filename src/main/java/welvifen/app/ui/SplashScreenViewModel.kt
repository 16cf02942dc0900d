/*
 * Fetches startup data from a GraphQL backend and two HTTP services, stores it in a Room database
 * and in SharedPrefs, and reports one LoadingState to a callback. loadInitialData runs the
 * moderator and settings loads together, checks the minimum version that settings just stored, and
 * then runs the station, category, variable and channel loads together. Most loaders replace their
 * table wholesale on success. On failure they still report Loaded if the table already holds rows,
 * so an earlier cached copy lets startup continue. Stations depend on the moderator table because
 * they match moderators by name against it.
 */
package welvifen.app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import welvifen.app.GetCategoryCollectionQuery
import welvifen.app.GetModeratorCollectionQuery
import welvifen.app.GetSettingsQuery
import welvifen.app.GetVariableCollectionQuery
import welvifen.app.api.GetChannelsService
import welvifen.app.api.GetStationsService
import welvifen.app.api.apolloClient
import welvifen.app.api.httpClient
import welvifen.app.db.RoomDb
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.CreatorChipType
import welvifen.app.models.DescriptionJson
import welvifen.app.models.Moderator
import welvifen.app.models.StationResponseModerator
import welvifen.app.models.Tag
import welvifen.app.ui.main.LoadingState

class SplashScreenViewModel(application: Application) : AndroidViewModel(application) {

    // Room database
    val db = Room.databaseBuilder(getApplication(), RoomDb::class.java, "energy.db.new").allowMainThreadQueries().build()

    /**
     * The callback receives exactly one value: Result(Unit) when the stored minimum version
     * exceeds 631, FailedToLoad when any loader in either batch fails, and otherwise Loaded.
     */
    fun loadInitialData(cb: (LoadingState<Unit>) -> Unit) {
        viewModelScope.launch {
            val baseResults = listOf(
                    async { loadModerators() },
                    async { loadSettings() },
            ).awaitAll()


            // This is read only after both base loads have finished, because loadSettings writes
            // minVersion into SharedPrefs; reading it earlier would see the previous run's value.
            val minVersion = SharedPrefs(getApplication()).minVersion

            // The app is older than the required minimum version
            if (minVersion != null && minVersion.toInt() > 631) {
                // The version check comes before the failure check, so an outdated app gets Result
                // even if the base loads failed, and the second batch never runs.
                return@launch cb(LoadingState.Result(Unit))
            }

            // Stopping here keeps loadStations from running against a moderator table that may be
            // empty.
            if (baseResults.firstOrNull { it is LoadingState.FailedToLoad } != null) {
                return@launch cb(LoadingState.FailedToLoad())
            }

            // The four loads run concurrently and are independent of each other; any single
            // FailedToLoad makes the whole outcome FailedToLoad.
            val results = listOf(
                    async { loadStations() },
                    async { loadCategories() },
                    async { loadVariables() },
                    async { loadChannels() }
            ).awaitAll()

            if (results.firstOrNull { it is LoadingState.FailedToLoad } != null) {
                cb(LoadingState.FailedToLoad())
            } else {
                cb(LoadingState.Loaded())
            }
        }
    }

    suspend fun loadSettings(): LoadingState<Unit> {

        val filterDao = db.watchOverviewFilterDao()
        try {
            val response = apolloClient.query(GetSettingsQuery()).await()
            val data = response.data
            if (data != null) {
                // Each settings item becomes a list of tags, and a null item becomes an empty
                // list, so flatten yields one combined list. Every non-null item overwrites the
                // same preference keys, so the last item's values win.
                val tags = data.settingsCollection?.items?.map {
                    if (it == null) listOf<Tag>()
                    else {
                        SharedPrefs(getApplication()).apply {
                            bmBaseUrl = it.bmBaseUrl
                            bmChannelsUrl = it.bmChannels
                            bmPlayoutsUrl = it.bmPlayouts
                            agbUrl = it.appAgbUrl
                            appDataProtectionUrl = it.appDataProtectionUrl
                            appImpressumUrl = it.appImpressumUrl
                            newestVersion = it.minAndroidVersion
                            minVersion = it.androidMinVersion
                            setPreRollRate(it.preRollRate)
                        }
                        // A filter is kept only if it is a category, profile or format, checked in
                        // that order. Each kept filter becomes a Tag with its id and title, null
                        // and 0; null or other filters are dropped.
                        it.watchOverviewFiltersCollection?.items?.mapNotNull { filter ->
                            if (filter == null) {
                                null
                            } else if (filter.asCategory != null) {
                                Tag(filter.asCategory.sys.id, filter.asCategory.title, null, 0)
                            } else if (filter.asProfile != null) {
                                Tag(filter.asProfile.sys.id, filter.asProfile.title, null, 0)
                            } else if (filter.asFormat != null) {
                                Tag(filter.asFormat.sys.id, filter.asFormat.title, null, 0)
                            } else null
                        } ?: listOf()
                    }
                }?.flatten()?.toMutableList()
                // The "Alle" tag is always placed first. For example, two filters produce three
                // rows, with "Alle" at index 0.
                tags?.add(0, Tag("0", "Alle", null, 0))

                // tags is null when the response has no data, collection or items list. That case
                // falls through to the cached-table check below, like an ApolloException does.
                if (tags != null) {
                    // Deleting before inserting replaces the filter table, so filters removed on
                    // the server disappear locally.
                    filterDao.deleteAll()
                    filterDao.insertAll(*tags.toTypedArray())
                    println("Loaded settings 2")
                    return LoadingState.Loaded()
                }
            }
        } catch (e: ApolloException) {
        }

        println("Failed settings 2")

        // After a failed fetch, success depends only on whether an earlier run left filters in the
        // table.
        if (filterDao.getAll().isEmpty()) {
            return LoadingState.FailedToLoad()
        } else {
            return LoadingState.Loaded()
        }
    }

    suspend fun loadChannels(): LoadingState<Unit> {
        // This catch handles any Exception, not only ApolloException, because this is a plain HTTP
        // service rather than the GraphQL client.
        val channelsService = httpClient.create(GetChannelsService::class.java)
        try {
            val channels = channelsService.getEnergyChannelGroup()

            // The comparison `== false` also excludes entries whose isStation is null. Only
            // non-station entries with an image URL are stored.
            val filtered = channels.filter {
                it.isStation == false && it.imageURL != null
            }.toTypedArray()

            db.carStreamChannelDao().deleteAll()
            db.carStreamChannelDao().insertAll(*filtered)

            println("Loaded channels")

            return LoadingState.Loaded()
        } catch (e: Exception) {
            println(e)
        }

        println("Failed channels")

        if (db.carStreamChannelDao().getAll().isEmpty()) {
            return LoadingState.FailedToLoad()
        } else {
            return LoadingState.Loaded()
        }
    }

    /**
     * Follows the first child at each level until it reaches a node of type "text". For example,
     * document → paragraph → text returns that text's value. It returns null when a level has no
     * content or it is null. An empty content list also returns null.
     */
    private fun extractTitleWithTextJson(it: DescriptionJson?): String? {
        return if (it?.nodeType == "text") {
            it.value
        } else {
            // Recursion depth equals the nesting depth of the first-child chain.
            val firstJson = it?.content?.firstOrNull()
            if (firstJson != null) {
                extractTitleWithTextJson(firstJson)
            } else null
        }
    }

    /**
     * Unlike the other loaders, this one has no cached fallback, so a failed query always yields
     * FailedToLoad and fails startup.
     */
    suspend fun loadVariables(): LoadingState<Unit> {
        try {
            val response = apolloClient.query(GetVariableCollectionQuery()).await()

            val prefs = SharedPrefs(getApplication())

            // Non-null data counts as success even when the collection or its items are missing,
            // in which case no preference is written.
            if (response.data != null) {
                response.data?.variableCollection?.items?.forEach {
                    // The Gson round trip turns the rich-text json object into a DescriptionJson
                    // tree. The result may be null, and a null is stored as is.
                    val mapped = extractTitleWithTextJson(Gson().fromJson(Gson().toJson(it?.text?.json), DescriptionJson::class.java))
                    // Unknown slugs, and null items whose slug is null, are ignored.
                    when (it?.slug) {
                        "app-live-bar-moderatoren-cta" -> {
                            prefs.liveBarMoreButtonText = mapped
                        }
                        "app-live-bar-title-text" -> {
                            prefs.liveBarTitle = mapped
                        }
                        "app-contenfeed-cta-go-to" -> {
                            prefs.goToButtonText = mapped
                        }
                        "app-contenfeed-cta-watch" -> {
                            prefs.watchButtonText = mapped
                        }
                        "app-contenfeed-cta-listen" -> {
                            prefs.listenButtonText = mapped
                        }
                        "app-home-title" -> {
                            prefs.appHomeTitle = mapped
                        }
                    }
                }

                return LoadingState.Loaded()
            }
        } catch (e: ApolloException) {
        }

        println("failed category")
        return LoadingState.FailedToLoad()
    }

    suspend fun loadCategories(): LoadingState<Unit> {
        try {
            val response = apolloClient.query(GetCategoryCollectionQuery()).await()

            // Null items are skipped, and every stored chip is typed CATEGORY.
            val infos = response.data?.categoryCollection?.items?.mapNotNull {
                if (it == null) {
                    null
                } else {
                    CreatorChipInfo(it.sys.id, it.title, it.image?.url, CreatorChipType.CATEGORY)
                }
            }?.toTypedArray()

            // infos is null only when some link of the response chain is null. An empty item list
            // still clears the table and counts as success.
            if (infos != null) {
                db.categoriesDao().deleteAll()
                db.categoriesDao().insertAll(*infos)
                println("loaded categories")
                return LoadingState.Loaded()
            }
        } catch (e: ApolloException) {
        }

        println("failed categories")
        if (db.categoriesDao().getAll().isEmpty()) {
            return LoadingState.FailedToLoad()
        } else {
            return LoadingState.Loaded()
        }
    }

    suspend fun loadStations(): LoadingState<Unit> {
        val onlineStationApiService = httpClient.create(GetStationsService::class.java)

        // Moderators are read before the network call, so this uses whatever loadModerators stored
        // in the first batch.
        val cachedModerators = db.moderatorDao().getAll()

        try {
            val stations = onlineStationApiService.getStations()

            stations.forEach {
                // Each station's moderators are replaced by cached moderators with an exactly
                // equal name, in the station's order, and unmatched names are dropped. For
                // example, a station listing A and B with only A cached keeps one entry, A,
                // carrying the cached short name and image URL. A null list becomes empty.
                it.moderators = (it.moderators?.mapNotNull { moderator ->
                    cachedModerators.firstOrNull { cached ->
                        cached.name == moderator.name
                    }
                } ?: listOf()).map {
                    StationResponseModerator(it.name, it.name_short, it.image_url)
                }.toTypedArray()
            }

            db.carStreamStationDao().deleteAll()
            db.carStreamStationDao().insertAll(*stations)

            println("Loaded stations")

            return LoadingState.Loaded()
        } catch (e: Exception) {
            println(e)
        }

        println("Failed stations")

        if (db.carStreamStationDao().getAll().isEmpty()) {
            return LoadingState.FailedToLoad()
        } else {
            return LoadingState.Loaded()
        }
    }

    /**
     * Runs in the first batch because loadStations relies on the rows it writes.
     */
    suspend fun loadModerators(): LoadingState<Unit> {
        val moderatorDao = db.moderatorDao()
        try {
            val response = apolloClient.query(GetModeratorCollectionQuery()).await()

            val moderators = response.data?.profileCollection?.items?.mapNotNull {
                if (it == null) {
                    null
                } else {
                    // The title fills both name fields, so station moderator names must equal
                    // profile titles to survive the matching in loadStations.
                    Moderator(it.sys.id, it.title, it.title, it.image?.url)
                }
            }?.toTypedArray()

            if (moderators != null) {
                moderatorDao.deleteAll()
                moderatorDao.insertAll(*moderators)
                println("loaded moderators2")
                return LoadingState.Loaded()
            }
        } catch (e: ApolloException) {
        }

        println("Failed moderators2")

        if (moderatorDao.getAll().isEmpty()) {
            return LoadingState.FailedToLoad()
        } else {
            return LoadingState.Loaded()
        }
    }
}
