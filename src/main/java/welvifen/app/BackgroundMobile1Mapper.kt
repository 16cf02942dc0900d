/*
 * Acts as an Apollo ResponseFieldMapper for GetProfileQuery.BackgroundMobile1, building each
 * instance by passing the response reader to its factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackgroundMobile1Mapper : ResponseFieldMapper<GetProfileQuery.BackgroundMobile1> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BackgroundMobile1 =
      GetProfileQuery.BackgroundMobile1.invoke(responseReader)
}
