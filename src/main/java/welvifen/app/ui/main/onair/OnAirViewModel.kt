package welvifen.app.ui.main.onair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.launch
import welvifen.app.GetStationsQuery
import welvifen.app.api.DynamicContentLoader
import welvifen.app.api.apolloClient
import welvifen.app.type.StationFilter

/**
 * Fetches the CMS entry of one station, found by its broadcast-manager id, and hands its body to
 * the loader as the station's on-air content.
 */
class OnAirViewModel : ViewModel() {
    fun loadData(loader: DynamicContentLoader, stationId: String) {
        // The launched load ends with the view model. A load cut off that way sends no event.
        viewModelScope.launch {
            try {
                val response =
                    apolloClient.query(
                        GetStationsQuery(
                            Input.optional(StationFilter(bmId = Input.optional(stationId)))
                        )
                    ).await()

                // The query asks for one station; none counts as a failed load.
                val item = response.data?.stationCollection?.items?.getOrNull(0)
                if (response.data != null && item != null) {
                    // Success reaches the screen through the loader. This method only reports
                    // failures.
                    loader.generateStationContent(viewModelScope, item)
                } else {
                    loader.sendFailedToLoadEvent()
                }
            } catch (e: ApolloException) {
                loader.sendFailedToLoadEvent()
            }
        }
    }
}
