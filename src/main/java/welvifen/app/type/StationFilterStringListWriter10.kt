/*
 * Writes each entry of an untyped list as a nullable string item of an input list, keeping the
 * list order.
 */
package welvifen.app.type

import com.apollographql.apollo.api.internal.InputFieldWriter

internal class StationFilterStringListWriter10(
    private val `value`: List<*>
) : InputFieldWriter.ListWriter {
    public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (item in value as List<String?>) {
            listItemWriter.writeString(item)
        }
    }
}
