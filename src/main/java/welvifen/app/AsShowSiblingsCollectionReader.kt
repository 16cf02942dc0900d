/*
 * Reads a GetProfileQuery.SiblingsCollection1 by forwarding the response reader to its factory and
 * returning the object the factory builds.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowSiblingsCollectionReader : Function1<ResponseReader,
    GetProfileQuery.SiblingsCollection1?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.SiblingsCollection1 =
      GetProfileQuery.SiblingsCollection1.invoke(reader)
}
