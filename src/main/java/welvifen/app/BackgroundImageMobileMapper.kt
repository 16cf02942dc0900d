/*
 * Acts as an Apollo ResponseFieldMapper for GetProfileQuery.BackgroundImageMobile, building each
 * instance by handing the response reader to its factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackgroundImageMobileMapper : ResponseFieldMapper<GetProfileQuery.BackgroundImageMobile> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BackgroundImageMobile =
      GetProfileQuery.BackgroundImageMobile.invoke(responseReader)
}
