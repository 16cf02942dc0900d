/*
 * Adapts GetProfileQuery.BodyCollection4's invoke factory to Apollo's ResponseFieldMapper, so a
 * reader positioned on that response object yields a BodyCollection4.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryBodyCollection4CompanionMapper : ResponseFieldMapper<GetProfileQuery.BodyCollection4> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.BodyCollection4 {
        return GetProfileQuery.BodyCollection4.invoke(responseReader)
    }
}
