/*
 * Contentful asset model mapped by TransformQuery annotations; all fields default to empty
 * strings, which gives the class a no-argument constructor.
 */
package welvifen.app.models

import com.contentful.java.cda.TransformQuery

@TransformQuery.ContentfulEntryModel(value = "asset")
data class Image(
        @TransformQuery.ContentfulField
        val title: String = "",
        @TransformQuery.ContentfulField
        val fileName: String = "",
        @TransformQuery.ContentfulField
        val contentType: String = "" )
