/*
 * Plain value type holding a nullable title and description.
 */
package welvifen.app.models

data class Seo(val title: String?, val description: String?)
