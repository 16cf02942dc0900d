/*
 * Holds state shared across screens: a Room database opened on construction, lists read from it
 * once, and LiveData that screens observe. Station refresh fetches stations over HTTP, replaces
 * each station's moderators with stored moderator data, rewrites the stored stations and publishes
 * them. Watch data loads memes and reels in parallel and adds moderators and categories from the
 * database. For reels with a teaser id it then queries card teasers over GraphQL, and only after
 * that publishes both lists and calls back. Favorites are cached in memory and re-read from the
 * database at construction and after each add or remove.
 */
package welvifen.app.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import welvifen.app.GetCardTeasersQuery
import welvifen.app.api.GetMemesService
import welvifen.app.api.GetReelsService
import welvifen.app.api.GetStationsService
import welvifen.app.api.PageLinkInfo
import welvifen.app.api.apolloClient
import welvifen.app.api.httpClient
import welvifen.app.db.Favorite
import welvifen.app.db.RoomDb
import welvifen.app.models.CardTeaser
import welvifen.app.models.Channel
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.FavorizableEntityType
import welvifen.app.models.Meme
import welvifen.app.models.MemeResponse
import welvifen.app.models.Moderator
import welvifen.app.models.Podcast
import welvifen.app.models.ReelItem
import welvifen.app.models.ReelResponse
import welvifen.app.models.Station
import welvifen.app.models.StationResponseModerator
import welvifen.app.models.Tag
import welvifen.app.type.CardTeaserFilter
import welvifen.app.type.SysFilter
import welvifen.app.ui.SharedPrefs

class SharedViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The DAO calls in this class run synchronously, including inside viewModelScope coroutines,
     * which use the main dispatcher; allowMainThreadQueries keeps Room from rejecting them.
     */
    val db: RoomDb = Room.databaseBuilder(
        getApplication(),
        RoomDb::class.java, "energy.db.new"
    )
        .allowMainThreadQueries()
        .build()
    val sharedPrefs = SharedPrefs(getApplication())
    val currentPodcastPlaylist = MutableLiveData<List<Podcast>>()
    val liveModerators = MutableLiveData<List<Moderator>>()

    val memes = MutableLiveData<List<Meme>>()
    val reels = MutableLiveData<List<ReelItem>>()

    /**
     * Snapshot read at construction and replaced only by a successful reloadStations;
     * refreshFavorites filters whatever list is current at that moment.
     */
    var stations = db.carStreamStationDao().getAll()
    /**
     * These lists are read once and never reloaded here, so the moderator lookups below see only
     * rows stored at construction.
     */
    val channels = db.carStreamChannelDao().getAll()
    val moderators = db.moderatorDao().getAll()
    val categories = db.categoriesDao().getAll()
    val watchOverviewFilters = db.watchOverviewFilterDao().getAll()

    /**
     * Starts with the stored stations and is updated only after a successful reload.
     */
    val _stations = MutableLiveData(stations)
    private var allFavorites: List<Favorite> = listOf()
    val favoriteChannels = MutableLiveData<List<Channel>>()
    val favoriteStations = MutableLiveData<List<Station>>()

    init {
        refreshFavorites()
    }

    fun reloadStations() {
        viewModelScope.launch {
            val retrofit = httpClient.create(GetStationsService::class.java)
            try {
                // This local shadows the property; the property is assigned explicitly through
                // this@SharedViewModel after the database write.
                val stations = retrofit.getStations()

                val names = mutableListOf<String>()
                stations.forEach { station ->
                    names += station.moderators?.mapNotNull { it.name }.orEmpty()
                }

                // distinct keeps first-seen order, so stations [A: X, Y] and [B: Y, Z] give X, Y,
                // Z; names with no stored moderator are then dropped.
                val namesSet = names.distinct()
                val moderators = moderators ?: emptyList()
                val newModerators = namesSet.mapNotNull { moderatorName ->
                    moderators.firstOrNull { it.name == moderatorName }
                }

                // Replace each station's moderators with the locally stored moderator data
                stations.forEach { station ->
                    station.moderators = station.moderators?.mapNotNull { stationModerator ->
                        moderators.firstOrNull { it.name == stationModerator.name }?.let {
                            // Moderators without a stored match by name are dropped, and a null
                            // list becomes an empty array, so every station ends with non-null
                            // moderators.
                            StationResponseModerator(it.name, it.name_short, it.image_url)
                        }
                    }.orEmpty().toTypedArray()
                }

                // Save to DB
                val dao = db.carStreamStationDao()
                // Clearing before inserting replaces the whole table, so stations missing from the
                // response do not remain stored.
                dao.deleteAll()
                dao.insertAll(*stations)

                // Reached only if the fetch and the database write did not throw; otherwise the
                // LiveData and property keep their old values.
                _stations.value = stations
                this@SharedViewModel.stations = stations
                liveModerators.value = newModerators

                System.out.println("Loaded stations")

            } catch (e: Exception) {
                // A failure is only logged; callers get no signal.
                System.out.println("Failed stations")
            }
        }
    }

    fun getModeratorByName(name: String?): Moderator? {
        // Exact name match, first hit; a null name matches only a moderator whose name is null.
        return moderators.firstOrNull { it.name == name }
    }

    fun getModeratorsByName(names: List<String>?): List<Moderator> {
        // A null list yields an empty result, and the order follows the stored moderators, not the
        // given names.
        return moderators.filter { names?.contains(it.name) == true }
    }

    private fun refreshFavorites() {
        val allFavorites = db.favoriteDao().getAll()
        val allChannels = db.carStreamChannelDao().getAll()
        // Channels are re-read from the database, while stations come from the in-memory list.
        favoriteChannels.value = allChannels.filter { c ->
            allFavorites.filter { it.type == FavorizableEntityType.CHANNEL }
                .any { c.id == it.favoriteId }
        }
        favoriteStations.value = stations.filter { c ->
            allFavorites.filter { it.type == FavorizableEntityType.STATION }
                .any { c.id == it.favoriteId }
        }
        this.allFavorites = allFavorites
    }

    fun isFavorite(id: String?): Boolean {
        // Matches on favoriteId alone, whatever the type, so a channel and a station sharing an id
        // both count.
        return allFavorites.any { it.favoriteId == id }
    }

    fun removeFavorite(fav: Favorite) {
        db.favoriteDao().delete(fav)
        refreshFavorites()
    }

    fun addFavorite(fav: Favorite) {
        db.favoriteDao().insertAll(fav)
        refreshFavorites()
    }

    /**
     * The callback is invoked on every return path below, after the LiveData has been set on the
     * success paths.
     */
    fun loadWatchData(cb: (LoadingState<Unit>) -> Unit) {
        viewModelScope.launch {
            val memeAsync = async {
                loadMemes()
            }
            val reelAsync = async {
                loadReels()
            }

            // awaitAll keeps argument order, so results[0] is memes and results[1] is reels; the
            // casts below rely on this.
            val results = awaitAll(memeAsync, reelAsync)

            if (results.any { it is LoadingState.FailedToLoad<*> }) {
                cb(LoadingState.FailedToLoad())
                return@launch
            }

            // Any result that is not FailedToLoad is assumed to be LoadingState.Result.
            @Suppress("UNCHECKED_CAST")
            val reels = (results[1] as LoadingState.Result<*>).result as List<ReelItem>
            @Suppress("UNCHECKED_CAST")
            val memes = ((results[0] as LoadingState.Result<*>).result as List<Meme>).filter {
                it.appearInWatchExperience
            }.take(8)

            memes.forEach { meme ->
                meme.moderators += meme.creators.map { it.contentful_entity_id }.mapNotNull {
                    // The full moderator table is read once per creator id, and ids with no stored
                    // moderator are skipped.
                    db.moderatorDao().getAll().firstOrNull { mod -> mod.id == it }
                }
            }

            reels.forEach { reel ->
                reel.moderators += reel.creators.map { it.contentful_entity_id }.mapNotNull {
                    db.moderatorDao().getAll().firstOrNull { mod -> mod.id == it }
                }
                // Only tags typed "category" contribute, matched by id against the categories
                // snapshot.
                reel.tags?.let { tags ->
                    reel.category += tags.filter { it.contentful_type_id == "category" }.map { it.contentful_entity_id }.mapNotNull {
                        categories.firstOrNull { category -> category.id == it }
                    }
                }
            }

            val teaserIds = reels.mapNotNull { reelItem -> reelItem.teaserId }
            // Without teaser ids the GraphQL request is skipped and the lists are published
            // directly.
            if (teaserIds.isEmpty()) {
                this@SharedViewModel.reels.value = reels
                this@SharedViewModel.memes.value = memes
                cb(LoadingState.Result(Unit))
                return@launch
            }

            val teaserAsync = async {
                loadCardTeasers(teaserIds)
            }

            val teaserResult = teaserAsync.await()
            // A teaser failure fails the whole load and publishes nothing, although memes and
            // reels did load.
            if (teaserResult is LoadingState.FailedToLoad) {
                cb(LoadingState.FailedToLoad())
                return@launch
            } else if (teaserResult is LoadingState.Result) {
                val result = teaserResult.result
                // Each reel gets at most one teaser, the first whose id matches its teaserId.
                reels.forEach { reel ->
                    result.firstOrNull { it.id == reel.teaserId }?.let { reel.teaser.add(it) }
                }
            }

            this@SharedViewModel.reels.value = reels
            this@SharedViewModel.memes.value = memes
            cb(LoadingState.Result(Unit))
        }
    }

    private suspend fun loadMemes(): LoadingState<List<Meme>> {
        val retrofit = httpClient.create(GetMemesService::class.java)
        val memeResponse: MemeResponse?
        try {
            // Any exception from the request maps to FailedToLoad.
            memeResponse = retrofit.getMemes()
        } catch (e: Exception) {
            return LoadingState.FailedToLoad()
        }
        // Memes without an image are dropped; a null response or null data returns FailedToLoad
        // through the elvis return.
        return LoadingState.Result(memeResponse?.data?.filter { x -> x.image != null } ?: return LoadingState.FailedToLoad())
    }

    private suspend fun loadReels(): LoadingState<List<ReelItem>> {
        val retrofit = httpClient.create(GetReelsService::class.java)
        val reelResponse: ReelResponse?
        try {
            reelResponse = retrofit.getReels()
        } catch (e: Exception) {
            return LoadingState.FailedToLoad()
        }

        // Invisible reels are removed and the rest sorted newest first by published_at.
        return LoadingState.Result(reelResponse?.data?.toList()?.filter { reel -> reel.isVisible }?.sortedByDescending { it.published_at } ?: return LoadingState.FailedToLoad())
    }

    private suspend fun loadCardTeasers(teaserIds: List<String>?): LoadingState<List<CardTeaser>> {
        val response: Response<*>
        try {
            // Restricts the query to entries whose sys.id is in teaserIds.
            val filter = Input.optional(CardTeaserFilter(sys = Input.optional(SysFilter(id_in = Input.optional(teaserIds)))))
            response = apolloClient.query(GetCardTeasersQuery(filter)).await()
        } catch (e: ApolloException){
            return LoadingState.FailedToLoad()
        }
        val result = response.data
            ?.cardTeaserCollection?.items?.map {
                // A null item still becomes a CardTeaser, with every field null, rather than being
                // skipped.
                CardTeaser(it?.sys?.id, it?.appTitle, it?.overlineText, it?.image?.url, it?.appDescription, PageLinkInfo(it))
            } ?: return LoadingState.FailedToLoad()
        return LoadingState.Result(result)
    }

}
