/*
 * Adapts GetProfileQuery.CreatorsCollection's invoke factory to Apollo's ResponseFieldMapper, so a
 * reader positioned on that response object yields a CreatorsCollection.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQueryCreatorsCollectionCompanionMapper : ResponseFieldMapper<GetProfileQuery.CreatorsCollection> {

    override fun map(responseReader: ResponseReader): GetProfileQuery.CreatorsCollection {
        return GetProfileQuery.CreatorsCollection.invoke(responseReader)
    }
}
