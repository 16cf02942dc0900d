/*
 * Acts as an Apollo ResponseFieldMapper for GetProfileQuery.BackgroundImageMobile1, building each
 * instance by passing the response reader to its factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackgroundImageMobile1Mapper : ResponseFieldMapper<GetProfileQuery.BackgroundImageMobile1> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BackgroundImageMobile1 =
      GetProfileQuery.BackgroundImageMobile1.invoke(responseReader)
}
