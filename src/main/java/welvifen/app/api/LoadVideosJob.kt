/*
 * Passes the loadable videos to the loader's loadVideos and returns its nullable reel list.
 */
package welvifen.app.api

import welvifen.app.models.ReelItem

internal suspend fun loadVideosJob(
    loader: DynamicContentLoader,
    loadableItems: DynamicContentLoader.LoadableItems
): List<ReelItem>? = loader.loadVideos(loadableItems.loadableVideos)
