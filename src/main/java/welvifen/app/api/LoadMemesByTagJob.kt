package welvifen.app.api

import welvifen.app.models.Meme

/*
loads the memes for the meme tags of the loadable items
 */
suspend fun DynamicContentLoader.loadMemesByTagJob(loadableItems: DynamicContentLoader.LoadableItems): List<Meme>? {
    // Loads by tag, so the result holds the memes for the tags rather than the tags themselves.
    return loadMemesByTag(loadableItems.loadableMemeTags)
}
