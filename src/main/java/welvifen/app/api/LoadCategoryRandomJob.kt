package welvifen.app.api

import welvifen.app.models.CreatorChipInfo

/*
loads the random categories of the loadable items
 */
suspend fun DynamicContentLoader.loadCategoryRandomJob(loadableItems: DynamicContentLoader.LoadableItems): List<CreatorChipInfo>? {
    // Thin wrapper so the random category load can be launched as a job with the others.
    return loadRandomCategories(loadableItems.loadableRandomCategories)
}
