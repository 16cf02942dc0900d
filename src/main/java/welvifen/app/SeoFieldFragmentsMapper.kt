/*
 * Response field mapper that builds GetProfileQuery.Seo4.Fragments from the reader; the result is
 * typed only as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeoFieldFragmentsMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetProfileQuery.Seo4.Fragments.invoke(reader)
}
