/*
 * Loads the event list through a GraphQL query and turns each returned entry into an EventItem
 * with display-ready date and time strings. A successful load is published on the events LiveData.
 * A null response body or an ApolloException is reported instead as a FailedToLoad state on a
 * channel exposed as a flow. Each call to loadEvents starts a new query.
 */
package welvifen.app.ui.main.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import welvifen.app.GetEventsCollectionQuery
import welvifen.app.api.apolloClient
import welvifen.app.models.EventItem
import welvifen.app.ui.main.LoadingState

class EventsViewModel : ViewModel() {

    /**
     * Holds no value until the first successful load, so observers are first called with the
     * loaded array; an empty result becomes an empty array.
     */
    val events = MutableLiveData<Array<EventItem>>()

    /**
     * Created with default capacity, so each send suspends until a collector of eventsEvent takes
     * the state, and receiveAsFlow hands each state to only one collector.
     */
    private val eventsEventChannel = Channel<LoadingState<Array<EventItem>>>()
    val eventsEvent: Flow<LoadingState<Array<EventItem>>> = eventsEventChannel.receiveAsFlow()


    fun loadEvents() {
        // Runs in viewModelScope, so a pending query is cancelled when the ViewModel is cleared.
        viewModelScope.launch {


            try {

                val response =
                    apolloClient.query(GetEventsCollectionQuery()).await()

                if (response.data != null) {

                    // Null entries are dropped, and a null collection or item list yields an empty
                    // array rather than leaving events unset.
                    events.value = response.data?.eventSettingsCollection?.items?.filterNotNull()?.map {

                        // Both formats use the device's default locale and time zone, so the shown
                        // date and time are the parsed instant in local time.
                        val formatFrom = SimpleDateFormat("dd.MM.yyyy")
                        val formatTo = SimpleDateFormat("HH:mm")
                        var date: Date? = null
                        val eventDateTime = it.eventDateTime?.toString()
                        if (eventDateTime != null) {
                            // Drop the last colon (in the zone offset) so the "Z" pattern can parse it
                            val index = eventDateTime.lastIndexOf(":")
                            val sSecondPart = eventDateTime.substring(0, index)
                            val lastPart = eventDateTime.substring(index + 1)
                            // For example, an offset of "+02:00" becomes "+0200", which the
                            // pattern's Z accepts.
                            val newFullDate = sSecondPart + lastPart
                            val formatter: DateFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            date = formatter.parse(newFullDate)
                        }

                        EventItem(
                            title = it.title,
                            date = if (it.eventDateTime != null) formatFrom.format(date) else null,
                            place = it.eventLocation,
                            time = if (it.eventDateTime != null) formatTo.format(date) else null,
                            pageExists = it.eventUrlSlug != null,
                            imageURL = it.appTeaserImage?.url,
                            eventUrlSlug = it.eventUrlSlug
                        )
                    }?.toTypedArray() ?: emptyArray()

                } else {
                    eventsEventChannel.send(LoadingState.FailedToLoad())
                }

            } catch (e: ApolloException) {
                println(e)
                eventsEventChannel.send(LoadingState.FailedToLoad())
            }

        }
    }

}
