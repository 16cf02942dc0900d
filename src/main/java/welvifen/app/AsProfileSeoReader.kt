/*
 * Reads a GetProfileQuery.Seo by forwarding the response reader, with no extra work, to its
 * factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsProfileSeoReader : Function1<ResponseReader, GetProfileQuery.Seo> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Seo =
      GetProfileQuery.Seo.invoke(reader)
}
