/*
 * Implements Apollo's ResponseFieldMapper for Item3 by handing the reader straight to Item3's
 * companion invoke; the mapper has no fields or state of its own.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item3

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item3Mapper : ResponseFieldMapper<Item3> {
    override fun map(responseReader: ResponseReader): Item3 = Item3.invoke(responseReader)
}
