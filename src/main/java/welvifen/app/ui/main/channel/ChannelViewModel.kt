package welvifen.app.ui.main.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import welvifen.app.GetPageQuery
import welvifen.app.api.DynamicContentLoader
import welvifen.app.api.EnergyAwsSessionCredentials
import welvifen.app.api.SigningInfoManager
import welvifen.app.api.apolloClient
import welvifen.app.type.PageFilter
import welvifen.app.ui.main.LoadingState

/**
 * Loads the channels page of the CMS and the temporary AWS credentials that the hitfinder connects
 * with. Failures of the page load come out of resultEvent.
 */
class ChannelViewModel : ViewModel() {
    /**
     * BUFFERED lets send() finish without a collector present. receiveAsFlow hands each event to
     * one collector only, once.
     */
    private val resultEventChannel = Channel<LoadingState<Unit>>(Channel.BUFFERED)
    val resultEvent: Flow<LoadingState<Unit>> = resultEventChannel.receiveAsFlow()

    fun loadPageContent(loader: DynamicContentLoader, slug: String) {
        viewModelScope.launch {
            try {
                val response =
                    apolloClient.query(
                        GetPageQuery(
                            Input.optional(PageFilter(slug = Input.optional(slug)))
                        )
                    ).await()

                // Only the first item is used. A missing or empty collection counts as a failed
                // load.
                val item = response.data?.pageCollection?.items?.getOrNull(0)
                if (response.data != null && item != null) {
                    // Success is not sent here, so resultEvent only ever carries failures.
                    loader.generateAppHomeContent(viewModelScope, item)
                } else {
                    resultEventChannel.send(LoadingState.FailedToLoad())
                }
            } catch (e: ApolloException) {
                resultEventChannel.send(LoadingState.FailedToLoad())
            }
        }
    }

    /**
     * Fetches the STS signing info on an IO thread and gives the fragment the credentials, or null
     * when they could not be had.
     */
    fun loadAwsCredentials(fragment: ChannelFragment) {
        viewModelScope.launch {
            // The signing info is fetched off the main thread. Any exception becomes null, so the
            // fragment handles both outcomes in one call.
            val credentials = withContext(Dispatchers.IO) {
                try {
                    EnergyAwsSessionCredentials(SigningInfoManager.loadSigningInfo(SIGNING_KEY), DateTime.now())
                } catch (e: Exception) {
                    null
                }
            }
            // This runs back on viewModelScope's main dispatcher, after the IO work is done.
            fragment.credentialsLoaded(credentials)
        }
    }

    companion object {
        /**
         * The STS key of the hitfinder's IoT access.
         */
        private const val SIGNING_KEY = "hitfinder"
    }
}
