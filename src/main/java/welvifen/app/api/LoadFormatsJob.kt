package welvifen.app.api

import welvifen.app.models.listitems.ListItem169

/*
loads the formats of the loadable items
 */
suspend fun DynamicContentLoader.loadFormatsJob(loadableItems: DynamicContentLoader.LoadableItems): List<ListItem169>? {
    // Passes only the formats from the loadable items on to loadFormats.
    return loadFormats(loadableItems.loadableFormats)
}
