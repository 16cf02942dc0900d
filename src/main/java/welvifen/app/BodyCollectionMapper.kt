/*
 * Acts as an Apollo ResponseFieldMapper that builds a GetProfileQuery.BodyCollection by handing
 * the response reader to that type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BodyCollectionMapper : ResponseFieldMapper<GetProfileQuery.BodyCollection> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.BodyCollection =
      GetProfileQuery.BodyCollection.invoke(responseReader)
}
