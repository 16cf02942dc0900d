/*
 * Fetches one profile entry by its system id through a GraphQL query and passes the first item to
 * the loader to build the profile. When the data block is missing, the list is empty or the query
 * throws an Apollo error, the loader's failure event is sent instead.
 */
package welvifen.app.ui.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.launch
import welvifen.app.GetProfileQuery
import welvifen.app.api.DynamicContentLoader
import welvifen.app.api.apolloClient
import welvifen.app.type.EntryFilter
import welvifen.app.type.SysFilter

class ProfileViewModel : ViewModel() {
    fun loadProfile(profileId: String?, loader: DynamicContentLoader) {
        // A null id returns at once, with no request and no failure event, so the loader hears
        // nothing for that call.
        profileId ?: return
        viewModelScope.launch {
            try {
                val response =
                    apolloClient.query(
                        GetProfileQuery(
                            Input.optional(EntryFilter(sys = Input.optional(SysFilter(id = Input.optional(profileId)))))
                        )
                    ).await()

                // Only the first item is used; an empty list gives null and leads to the failure
                // branch.
                val item = response.data?.entryCollection?.items?.getOrNull(0)
                if (response.data != null && item != null) {
                    // Passing viewModelScope ties the loader's follow-up work to this view model's
                    // lifetime.
                    loader.generateProfile(viewModelScope, item)
                } else {
                    loader.sendFailedToLoadEvent()
                }
            } catch (e: ApolloException) {
                // The exception is printed to standard output before the failure is signalled.
                println(e)
                loader.sendFailedToLoadEvent()
            }
        }
    }
}
