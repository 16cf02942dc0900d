/*
 * Writes each filter into an Apollo input list in list order; a null element becomes a null entry,
 * and the list itself must be non-null.
 */
package welvifen.app.type

import com.apollographql.apollo.api.internal.InputFieldWriter

import java.io.IOException

class FilterListWriter11(private val list: List<CfStationNestedFilter?>?) :
    InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (item in list!!) {
            listItemWriter.writeObject(if (item != null) item.marshaller() else null)
        }
    }
}
