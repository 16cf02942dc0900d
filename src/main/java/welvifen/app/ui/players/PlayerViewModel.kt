/*
 * Keeps a station's recently played list and up-next queue as LiveData, fetched through
 * GetChannelsService. onSongChanged merges fresh recent playouts into the list and rebuilds
 * up-next from the items not yet reached. loadMoreRecentlyPlayout pages older history onto the end
 * of the list. stationId links the two: it decides whether the list is rebuilt or merged, and
 * whether a paged result is still wanted. Failures of either call are reported as FailedToLoad on
 * recentlyPlayedEventChannel.
 */
package welvifen.app.ui.players

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import welvifen.app.EnergyApp
import welvifen.app.api.GetChannelsService
import welvifen.app.api.httpClient
import welvifen.app.models.PlayoutItem
import welvifen.app.ui.main.LoadingState

class PlayerViewModel : ViewModel() {

    /**
     * Written only after a successful onSongChanged, so after a failed fetch the next call for the
     * same id still rebuilds the list from scratch.
     */
    var stationId: String? = null

    val upNext = MutableLiveData(arrayOf<PlayoutItem>())
    private val upNextEventChannel = Channel<LoadingState<Array<PlayoutItem>>>()

    val recentlyPlayed = MutableLiveData<MutableList<PlayoutItem>>()
    /**
     * A plain Channel() has no buffer, so send in the catch blocks suspends its coroutine until a
     * collector receives.
     */
    internal val recentlyPlayedEventChannel = Channel<LoadingState<Array<PlayoutItem>>>()


    /**
     * Keeps items with a non-empty song title, plus news and program items whatever their song.
     */
    internal fun filterEmptyPlayouts(playouts: List<PlayoutItem>): List<PlayoutItem> {
        return playouts.filter { !it.song?.title.isNullOrEmpty() || it.type == "news" || it.type == "program" }
    }

    fun onSongChanged(id: String?) {
        if (id == null) return

        // A station change discards the old list, while the same station merges into it.
        val refreshAll = id != this.stationId

        viewModelScope.launch {
            val items: MutableList<PlayoutItem> = if (refreshAll) ArrayList() else recentlyPlayed.value ?: ArrayList()
            val httpClient = httpClient

            val service = httpClient.create(GetChannelsService::class.java)
            val postfix = EnergyApp.getEnergyApiPlayoutsURL(id)
            try {
                val energyPlayouts = filterEmptyPlayouts(service.getRecentlyEnergyPlayouts(postfix))

                val fetchedUpNext = filterEmptyPlayouts(service.getUpNextEnergyPlayouts(postfix))

                // Walking oldest first and inserting each new item at index 0 keeps the fetched
                // order at the front: [A,B,C] into an empty list becomes C, then B,C, then A,B,C.
                // Items are matched by timestampStr.
                for (playout in energyPlayouts.reversed()) {
                    val samePlayout = items.firstOrNull { it.timestampStr == playout.timestampStr }
                    if (samePlayout == null) {
                        items.add(0, playout)
                    }
                    // it can change hook_url
                    else {
                        samePlayout.program?.hook_url = playout.program?.hook_url
                        samePlayout.song?.hookUrl = playout.song?.hookUrl
                    }
                }

                val upNextFiltered = mutableListOf<PlayoutItem>()
                // Once an up-next item matches something already played by artist and title, that
                // item and all after it are dropped. Earlier items with no song hookUrl are kept
                // without the lookup. For [X without hook, Y, Z already played, W] this keeps X
                // and Y, published as [Y, X].
                var hasReachedCurrentPlaying = false

                for (upNextPlayout in fetchedUpNext) {
                    val isNotAtAll = !hasReachedCurrentPlaying && upNextPlayout.song?.hookUrl == null
                    // the recently played lookup only runs when the first condition did not already apply
                    val isNotInRecentlyPlayedTooEarly = if (!hasReachedCurrentPlaying && !isNotAtAll) {
                        val recentlyPlayedTop = items.any { it.song?.artist == upNextPlayout.song?.artist && it.song?.title == upNextPlayout.song?.title }
                        hasReachedCurrentPlaying = recentlyPlayedTop
                        !recentlyPlayedTop
                    }
                    else false

                    if (isNotAtAll || isNotInRecentlyPlayedTooEarly) {
                        upNextFiltered += mutableListOf(upNextPlayout)
                    }
                }

                upNext.value = upNextFiltered.reversed().toTypedArray()

                // toMutableList hands the LiveData a new list instance rather than the one being
                // edited.
                recentlyPlayed.value = items.toMutableList()
                this@PlayerViewModel.stationId = id
            }
            catch (e: Exception) {
                println(e)
                recentlyPlayedEventChannel.send(LoadingState.FailedToLoad())
            }
        }
    }

    fun loadMoreRecentlyPlayout(id: String?) {
        if (id == null) return

        viewModelScope.launch {
            val httpService = httpClient.create(GetChannelsService::class.java)
            try {
                // An empty list makes last() throw, and the catch reports that as a load failure.
                val lastTimestamp = recentlyPlayed.value?.last()?.timestampStr
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                // A last item at 10:30:00 gives a start of 10:29:00 and an end of 09:29:00, one
                // hour further back.
                var start = formatter.parseDateTime(lastTimestamp).minusMinutes(1)

                val formatterFinal = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                val startFormatted = formatterFinal.print(start)
                val endFormatted = formatterFinal.print(start.minusHours(1))

                val postfix = EnergyApp.getEnergyApiPlayoutsURL(id)
                val recentlyPlayedFetched = httpService.getMoreRecentlyEnergyPlayouts(postfix, startFormatted, endFormatted)
                val tmpRecentlyPlayed = recentlyPlayed.value
                // The fetched page is dropped if the station changed while the request ran.
                if (tmpRecentlyPlayed != null && id == this@PlayerViewModel.stationId) {
                    tmpRecentlyPlayed.addAll(recentlyPlayedFetched.toList())
                    recentlyPlayed.value = tmpRecentlyPlayed.toMutableList()
                }
            }
            catch (e: Exception) {
                println(e)
                recentlyPlayedEventChannel.send(LoadingState.FailedToLoad())
            }
        }
    }
}
