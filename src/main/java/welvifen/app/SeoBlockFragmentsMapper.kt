/*
 * Response field mapper that builds GetProfileQuery.Seo1.Fragments from the reader; the result is
 * typed only as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeoBlockFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader): Any = GetProfileQuery.Seo1.Fragments.invoke(reader)
}
