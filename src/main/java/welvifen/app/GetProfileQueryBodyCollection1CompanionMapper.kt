/*
 * Adapts GetProfileQuery.BodyCollection1's invoke factory to Apollo's ResponseFieldMapper, so a
 * reader positioned on that response object yields a BodyCollection1.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryBodyCollection1CompanionMapper : ResponseFieldMapper<GetProfileQuery.BodyCollection1> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.BodyCollection1 {
        return GetProfileQuery.BodyCollection1.invoke(responseReader)
    }
}
