/*
 * Adapts GetProfileQuery.CreatorsCollection1's invoke factory to Apollo's ResponseFieldMapper, so
 * a reader positioned on that response object yields a CreatorsCollection1.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryCreatorsCollection1CompanionMapper : ResponseFieldMapper<GetProfileQuery.CreatorsCollection1> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.CreatorsCollection1 {
        return GetProfileQuery.CreatorsCollection1.invoke(responseReader)
    }
}
