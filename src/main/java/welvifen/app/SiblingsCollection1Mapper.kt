/*
 * Response field mapper that builds a GetProfileQuery.SiblingsCollection1 from the reader,
 * returned typed as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SiblingsCollection1Mapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetProfileQuery.SiblingsCollection1.invoke(reader)
}
