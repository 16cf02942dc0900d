package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes no entries at all, unlike null items, which still take a slot.
 */
internal object BodyCollectionMarshaller : Function2<List<GetProfileQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetProfileQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null items are written as null entries so list positions are kept.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
