/*
 * Writes each GetProfileQuery.Item8 of a list as an object through its own marshaller, keeping
 * list order.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

object CreatorsCollection1ListWriter : Function2<List<GetProfileQuery.Item8?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetProfileQuery.Item8?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing at all; a null element passes a null marshaller to writeObject.
    if (list != null) {
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem?.marshaller())
      }
    }
  }
}
