/*
 * Acts as an Apollo ResponseFieldMapper for GetProfileQuery.BackgroundMobile, building each
 * instance by passing the response reader to its factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackgroundMobileMapper : ResponseFieldMapper<GetProfileQuery.BackgroundMobile> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BackgroundMobile =
      GetProfileQuery.BackgroundMobile.invoke(responseReader)
}
