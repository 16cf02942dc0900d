/*
 * Declares an Apollo GraphQL query operation that carries two integer parameters, limit and skip,
 * and uses its Data type as both the response data and the result.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * As a data class, equals, hashCode and copy come from limit and skip, so two instances with the
 * same pair of values compare equal.
 */
data class GetProfileQuery(
    val limit: Int,
    val skip: Int
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

}
