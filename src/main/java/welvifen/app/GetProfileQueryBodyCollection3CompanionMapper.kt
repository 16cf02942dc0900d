/*
 * Adapts GetProfileQuery.BodyCollection3's invoke factory to Apollo's ResponseFieldMapper, so a
 * reader positioned on that response object yields a BodyCollection3.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryBodyCollection3CompanionMapper : ResponseFieldMapper<GetProfileQuery.BodyCollection3> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.BodyCollection3 {
        return GetProfileQuery.BodyCollection3.invoke(responseReader)
    }
}
