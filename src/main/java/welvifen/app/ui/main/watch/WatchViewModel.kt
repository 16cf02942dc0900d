/*
 * Holds the watch screen's state. setData seeds the reels and memes and ends loading, while
 * loadMemesByTag fetches memes again in viewModelScope and publishes them to shownMemes. activeTag
 * decides which endpoint is used, so set it through onTagClicked before loading.
 */
package welvifen.app.ui.main.watch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import welvifen.app.api.GetMemesService
import welvifen.app.api.httpClient
import welvifen.app.models.Meme
import welvifen.app.models.Moderator
import welvifen.app.models.ReelItem
import welvifen.app.models.Tag
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.widgets.ActiveTagViewModel

class WatchViewModel : ViewModel(), ActiveTagViewModel {
    var allReels: List<ReelItem> = listOf()
    var allMemes: List<Meme> = listOf()
    val shownMemes = MutableLiveData<List<Meme>>()

    val activeTag: MutableLiveData<Int> = MutableLiveData(0)
    val loading = MutableLiveData(true)
    /**
     * Stays null until a tag load fails, and nothing here clears it.
     */
    val loadingByTagState = MutableLiveData<LoadingState<Unit>?>(null)

    fun onTagClicked(tag: Int) {
        activeTag.value = tag
    }

    /**
     * A null value falls back to 0, the all-memes position.
     */
    override fun getActiveTagPosition(): Int = activeTag.value ?: 0

    fun setData(allReels: List<ReelItem>, allMemes: List<Meme>) {
        this.allReels = allReels
        this.allMemes = allMemes
        shownMemes.value = allMemes
        loading.value = false
    }

    fun loadMemesByTag(
        moderators: List<Moderator>,
        tag: Tag
    ) {
        loading.value = true
        viewModelScope.launch {
            // Memes without an image have already been dropped by loadMemes.
            val result = loadMemes(tag.contentful_entity_id)
            if (result is LoadingState.FailedToLoad) {
                loadingByTagState.value = LoadingState.FailedToLoad()
                loading.value = false
            } else (result as? LoadingState.Result)?.result?.let {
                // Only the first 8 memes meant for the watch experience are shown
                val filteredMemes = it.filter { meme ->
                    meme.appearInWatchExperience
                }.let {
                    // Example: if 12 memes are fetched and 10 are marked for the watch experience,
                    // 8 are shown.
                    it.take(8)
                }
                // Links each meme to the moderators whose id equals a creator's id. Creators with
                // no match are skipped, and a creator id listed twice adds the moderator twice.
                filteredMemes.forEach { meme ->
                    meme.creators
                        .map { creator -> creator.contentful_entity_id }
                        .forEach { creatorId ->
                            moderators
                                .firstOrNull { moderator -> moderator.id == creatorId }
                                ?.let { moderator ->
                                    meme.moderators.add(moderator)
                                }
                        }
                }
                shownMemes.value = filteredMemes
                loading.value = false
            }
        }
    }

    private suspend fun loadMemes(tag: String): LoadingState<List<Meme>> {
        val getMemesService = httpClient.create(GetMemesService::class.java)
        val items = try {
            // Branches on the stored position, not on the tag argument: at position 0 the tag id
            // is ignored and all memes are fetched.
            if (activeTag.value == 0) {
                getMemesService.getMemes()
            } else {
                getMemesService.getMemesByTag(tag)
            }
        } catch (exception: Exception) {
            return LoadingState.FailedToLoad()
        }?.data ?: return LoadingState.FailedToLoad()
        val filteredItems = items.filter { item -> item.image != null }
        return LoadingState.Result(filteredItems)
    }
}
