/*
 * Reads a GetProfileQuery.Image by passing the response reader unchanged to that type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsProfileImageReader : Function1<ResponseReader, GetProfileQuery.Image> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Image =
      GetProfileQuery.Image.invoke(reader)
}
