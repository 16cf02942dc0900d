/*
 * Reads a GetProfileQuery.Seo2 by passing the response reader unchanged to that type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowSeoReader : Function1<ResponseReader, GetProfileQuery.Seo2?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Seo2 =
      GetProfileQuery.Seo2.invoke(reader)
}
