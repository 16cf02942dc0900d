/*
 * Loads the app's home page by querying the page collection filtered to the endpoint slug
 * "app-home". The first matching page is then handed to a DynamicContentLoader. The loader
 * receives either that page together with viewModelScope or a failed-to-load signal, and this
 * class keeps no result itself.
 */
package welvifen.app.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.launch
import welvifen.app.GetPageQuery
import welvifen.app.api.DynamicContentLoader
import welvifen.app.api.apolloClient
import welvifen.app.type.PageFilter

class HomeViewModel : ViewModel() {


    fun loadData(loader: DynamicContentLoader) {
        viewModelScope.launch {

            try {

                val response =
                    apolloClient.query(
                        GetPageQuery(
                            filter = Input.optional(
                                PageFilter(
                                    endpointSlug = Input.optional("app-home")
                                )
                            )
                        )
                    ).await()

                // Only the first matching page is used, and an empty or missing list is treated as
                // a failure.
                val item = response.data?.pageCollection?.items?.firstOrNull()

                if (response.data != null && item != null) {
                    loader.generateAppHomeContent(viewModelScope, item)
                } else {
                    loader.sendFailedToLoadEvent()
                }
            } catch (e: ApolloException) {
                // Network and parsing errors raised by Apollo take the same failure path as a
                // missing page.
                loader.sendFailedToLoadEvent()
            }
        }
    }


}
