/*
 * Builds a GetProfileQuery.Description by leaving the whole read of the response reader to that
 * type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsProfileDescriptionReader : Function1<ResponseReader, GetProfileQuery.Description> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Description =
      GetProfileQuery.Description.invoke(reader)
}
