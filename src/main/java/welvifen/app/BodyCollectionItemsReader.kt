/*
 * Reads one list element as a nested object, which GetProfileQuery.Item's factory builds from the
 * reader that readObject supplies.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object BodyCollectionItemsReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item =
      reader.readObject { GetProfileQuery.Item.invoke(it) }
}
