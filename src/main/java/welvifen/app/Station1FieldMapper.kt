/*
 * Lets Apollo build GetProfileQuery.Station1 from a response reader through that type's invoke
 * operator; the result may be null.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Station1FieldMapper : ResponseFieldMapper<GetProfileQuery.Station1?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Station1? = GetProfileQuery.Station1.invoke(responseReader)
}
