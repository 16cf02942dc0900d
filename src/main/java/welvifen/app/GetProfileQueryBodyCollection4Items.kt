/*
 * Reads one response-list element as a nested object and builds it with GetProfileQuery.Item9's
 * invoke factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryBodyCollection4Items : (ResponseReader.ListItemReader) -> GetProfileQuery.Item9 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item9 {
        // The lambda's reader is scoped to the nested object and shadows the outer list-item
        // reader.
        return reader.readObject<GetProfileQuery.Item9>
                              { reader ->
            GetProfileQuery.Item9.invoke(reader)
              }
    }
}
