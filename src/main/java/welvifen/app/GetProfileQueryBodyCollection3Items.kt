/*
 * Reads one response-list element as a nested object and builds it with GetProfileQuery.Item7's
 * invoke factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryBodyCollection3Items : (ResponseReader.ListItemReader) -> GetProfileQuery.Item7 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item7 {
        // The lambda's reader is scoped to the nested object and shadows the outer list-item
        // reader.
        return reader.readObject<GetProfileQuery.Item7>
                              { reader ->
            GetProfileQuery.Item7.invoke(reader)
              }
    }
}
