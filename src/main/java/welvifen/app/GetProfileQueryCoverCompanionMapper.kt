/*
 * Adapts GetProfileQuery.Cover's invoke factory to Apollo's ResponseFieldMapper, so a reader
 * positioned on a cover object yields a Cover.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryCoverCompanionMapper : ResponseFieldMapper<GetProfileQuery.Cover> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.Cover {
        return GetProfileQuery.Cover.invoke(responseReader)
    }
}
