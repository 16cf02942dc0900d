/*
 * Reads a GetProfileQuery.Description2 by forwarding the response reader to the factory that
 * builds the object.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowDescriptionReader : Function1<ResponseReader, GetProfileQuery.Description2?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Description2 =
      GetProfileQuery.Description2.invoke(reader)
}
