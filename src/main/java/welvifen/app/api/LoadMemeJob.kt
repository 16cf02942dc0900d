package welvifen.app.api

import welvifen.app.models.Meme

/*
loads the memes of the loadable items
 */
suspend fun DynamicContentLoader.loadMemeJob(loadableItems: DynamicContentLoader.LoadableItems): List<Meme>? {
    // Passes only the memes from the loadable items to loadMemes.
    return loadMemes(loadableItems.loadableMemes)
}
