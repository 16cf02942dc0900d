/*
 * Writes an Item5 list element by element, passing each item's marshaller to the list item writer.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SiblingsCollection1Writer : Function2<List<GetProfileQuery.Item5?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetProfileQuery.Item5?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null element passes null to writeObject.
    if (list != null) {
      for (value in list) {
        listItemWriter.writeObject(value?.marshaller())
      }
    }
  }
}
