/*
 * Passes a response reader straight to GetProfileQuery.EntryCollection's companion invoke, which
 * builds the entry collection.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object DataEntryCollectionReader : Function1<ResponseReader, GetProfileQuery.EntryCollection> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.EntryCollection =
      GetProfileQuery.EntryCollection.invoke(reader)
}
