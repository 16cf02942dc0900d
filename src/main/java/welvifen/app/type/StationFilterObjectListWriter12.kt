/*
 * Writes each StationFilter of an untyped list as an object item through its marshaller, in list
 * order, and writes null filters as null objects.
 */
package welvifen.app.type

import com.apollographql.apollo.api.internal.InputFieldWriter

internal class StationFilterObjectListWriter12(
    private val `value`: List<*>
) : InputFieldWriter.ListWriter {
    public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (filter in value as List<StationFilter?>) {
            listItemWriter.writeObject(filter?.marshaller())
        }
    }
}
