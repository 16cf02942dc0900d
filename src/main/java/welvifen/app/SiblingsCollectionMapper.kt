/*
 * Response field mapper that builds a GetProfileQuery.SiblingsCollection from the reader, returned
 * typed as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SiblingsCollectionMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader): Any = GetProfileQuery.SiblingsCollection.invoke(reader)
}
