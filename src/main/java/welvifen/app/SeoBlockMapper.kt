/*
 * Response field mapper that builds a GetProfileQuery.Seo1 from the reader, returned typed as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeoBlockMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader): Any = GetProfileQuery.Seo1.invoke(reader)
}
