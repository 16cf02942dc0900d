/*
 * Response field mapper that builds a GetProfileQuery.Seo3 from the reader, returned typed as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Seo3Mapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetProfileQuery.Seo3.invoke(reader)
}
