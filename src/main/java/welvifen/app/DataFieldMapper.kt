/*
 * Lets Apollo build the profile query's Data from a response reader by delegating to Data's invoke
 * operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<GetProfileQuery.Data?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Data? = GetProfileQuery.Data.invoke(responseReader)
}
