/*
 * Marks a loading spot in the built page and carries no data.
 */
package welvifen.app.models.content

class LoadingIndicatorInfo: PageBuildItem()
