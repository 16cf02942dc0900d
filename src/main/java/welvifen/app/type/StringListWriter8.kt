/*
 * Writes each string, null or not, into an Apollo input list in order; the list must not be null.
 */
package welvifen.app.type

import com.apollographql.apollo.api.internal.InputFieldWriter

import java.io.IOException

class StringListWriter8(private val list: List<String?>?) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (item in list!!) {
            listItemWriter.writeString(item)
        }
    }
}
