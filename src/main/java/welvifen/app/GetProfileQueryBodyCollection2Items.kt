/*
 * Reads one response-list element as a nested object and builds it with GetProfileQuery.Item6's
 * invoke factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryBodyCollection2Items : (ResponseReader.ListItemReader) -> GetProfileQuery.Item6 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProfileQuery.Item6 {
        // The lambda's reader is scoped to the nested object and shadows the outer list-item
        // reader.
        return reader.readObject<GetProfileQuery.Item6>
                              { reader ->
            GetProfileQuery.Item6.invoke(reader)
              }
    }
}
