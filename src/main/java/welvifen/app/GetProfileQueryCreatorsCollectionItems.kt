/*
 * Reads one response-list element as a nested object and builds it with GetProfileQuery.Item1's
 * invoke factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryCreatorsCollectionItems : (ResponseReader.ListItemReader) -> GetProfileQuery.Item1 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item1 {
        // The lambda's reader is scoped to the nested object and shadows the outer list-item
        // reader.
        return reader.readObject<GetProfileQuery.Item1>
                              { reader ->
            GetProfileQuery.Item1.invoke(reader)
              }
    }
}
