package welvifen.app.api

import welvifen.app.models.listitems.SquareTileInfo

/*
loads the podcasts of the loadable items
 */
suspend fun DynamicContentLoader.loadPodcastsJob(loadableItems: DynamicContentLoader.LoadableItems): List<SquareTileInfo>? {
    // Passes only the podcasts from the loadable items to loadPodcasts.
    return loadPodcasts(loadableItems.loadablePodcasts)
}
