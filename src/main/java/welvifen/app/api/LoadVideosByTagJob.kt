/*
 * Passes the loadable video tags to the loader's loadVideosByTag and returns its nullable reel
 * list.
 */
package welvifen.app.api

import welvifen.app.models.ReelItem

internal suspend fun loadVideosByTagJob(
    loader: DynamicContentLoader,
    loadableItems: DynamicContentLoader.LoadableItems
): List<ReelItem>? = loader.loadVideosByTag(loadableItems.loadableVideoTags)
