package welvifen.app.api

import welvifen.app.models.listitems.ListItem169

/*
loads the shows of the loadable items
 */
suspend fun DynamicContentLoader.loadShowsJob(loadableItems: DynamicContentLoader.LoadableItems): List<ListItem169>? {
    // Passes only the shows from the loadable items to loadShows.
    return loadShows(loadableItems.loadableShows)
}
