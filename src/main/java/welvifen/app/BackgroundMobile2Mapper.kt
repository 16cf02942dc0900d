/*
 * Acts as an Apollo ResponseFieldMapper for GetProfileQuery.BackgroundMobile2, building each
 * instance by handing the response reader to its factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackgroundMobile2Mapper : ResponseFieldMapper<GetProfileQuery.BackgroundMobile2> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BackgroundMobile2 =
      GetProfileQuery.BackgroundMobile2.invoke(responseReader)
}
