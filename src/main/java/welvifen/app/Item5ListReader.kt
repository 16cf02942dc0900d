/*
 * Reads one list element as a nested object and parses it through Item5Reader into an Item5.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item5ListReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item5> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item5 = reader.readObject(Item5Reader)
}
