/*
 * Implements Apollo's ResponseFieldMapper for Item2 by handing the reader straight to Item2's
 * companion invoke; the mapper has no fields or state of its own.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item2

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item2Mapper : ResponseFieldMapper<Item2> {
    override fun map(responseReader: ResponseReader): Item2 = Item2.invoke(responseReader)
}
