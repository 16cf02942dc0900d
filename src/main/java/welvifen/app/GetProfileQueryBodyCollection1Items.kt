/*
 * Reads one response-list element as a nested object and builds it with GetProfileQuery.Item3's
 * invoke factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryBodyCollection1Items : (ResponseReader.ListItemReader) -> GetProfileQuery.Item3 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item3 {
        // The lambda's reader is scoped to the nested object and shadows the outer list-item
        // reader.
        return reader.readObject<GetProfileQuery.Item3>
                              { reader ->
            GetProfileQuery.Item3.invoke(reader)
              }
    }
}
