/*
 * Passes the given response reader straight to GetProfileQuery.BodyCollection's factory and
 * returns whatever object that factory builds.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsProfileBodyCollectionReader : Function1<ResponseReader,
    GetProfileQuery.BodyCollection> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.BodyCollection =
      GetProfileQuery.BodyCollection.invoke(reader)
}
