/*
 * Writes the query's filter argument into the request's input fields when one has been set.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class FilterInputMarshaller(
  private val query: GetProfileQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // An undefined filter writes nothing; a defined but null value still writes the key with a
    // null marshaller.
    if (query.filter.defined) {
        writer.writeObject(
            "filter", query.filter.value?.marshaller()
        )
    }
  }
}
