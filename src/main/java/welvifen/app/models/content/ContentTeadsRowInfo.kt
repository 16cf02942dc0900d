/*
 * Carries a Teads ad id as a page build item for a row.
 */
package welvifen.app.models.content

data class ContentTeadsRowInfo(val teadsId: String): PageBuildItem()
