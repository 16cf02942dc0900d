/*
 * Response field mapper that builds GetProfileQuery.Seo3.Fragments from the reader; the result is
 * typed only as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Seo3FragmentsMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetProfileQuery.Seo3.Fragments.invoke(reader)
}
