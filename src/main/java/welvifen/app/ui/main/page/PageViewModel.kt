/*
 * Fetches one page by slug through a GraphQL query and hands the first returned item to the loader
 * to build content. A missing data block, an empty item list or an Apollo error each lead to the
 * loader's failure event instead.
 */
package welvifen.app.ui.main.page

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

class PageViewModel : ViewModel() {
    fun loadData(loader: DynamicContentLoader, slug: String) {
        // Because the work runs in viewModelScope, the request is cancelled when this view model
        // is cleared.
        viewModelScope.launch {
            try {
                val response =
                    apolloClient.query(
                        GetPageQuery(
                            Input.optional(PageFilter(slug = Input.optional(slug)))
                        )
                    ).await()

                // getOrNull(0) yields null instead of throwing when the list is empty, so only the
                // first match is ever used.
                val item = response.data?.pageCollection?.items?.getOrNull(0)
                if (response.data != null && item != null) {
                    // The same scope is passed on so the loader's follow-up work shares this view
                    // model's lifetime.
                    loader.generateAppHomeContent(viewModelScope, item)
                } else {
                    loader.sendFailedToLoadEvent()
                }
            } catch (e: ApolloException) {
                // Only ApolloException is caught; any other exception escapes the coroutine.
                loader.sendFailedToLoadEvent()
            }
        }
    }
}
