/*
 * Reads a GetProfileQuery.Cover by handing the response reader to its factory and returning the
 * result.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowCoverReader : Function1<ResponseReader, GetProfileQuery.Cover?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Cover =
      GetProfileQuery.Cover.invoke(reader)
}
