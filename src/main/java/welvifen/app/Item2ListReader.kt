/*
 * Reads one list element as a nested object and parses it through Item2Reader into an Item2.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2ListReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item2> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item2 = reader.readObject(Item2Reader)
}
