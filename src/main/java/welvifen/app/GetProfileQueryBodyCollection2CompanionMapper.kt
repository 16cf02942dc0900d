/*
 * Adapts GetProfileQuery.BodyCollection2's invoke factory to Apollo's ResponseFieldMapper, so a
 * reader positioned on that response object yields a BodyCollection2.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryBodyCollection2CompanionMapper : ResponseFieldMapper<GetProfileQuery.BodyCollection2> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.BodyCollection2 {
        return GetProfileQuery.BodyCollection2.invoke(responseReader)
    }
}
