/*
 * Reads a GetProfileQuery.BodyCollection2 through its factory; the non-null result of invoke
 * satisfies the nullable type the object declares.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowBodyCollectionReader : Function1<ResponseReader,
    GetProfileQuery.BodyCollection2?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.BodyCollection2 =
      GetProfileQuery.BodyCollection2.invoke(reader)
}
