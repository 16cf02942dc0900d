/*
 * Implements Apollo's ResponseFieldMapper for Item4 by handing the reader straight to Item4's
 * companion invoke; the mapper has no fields or state of its own.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item4

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item4Mapper : ResponseFieldMapper<Item4> {
    override fun map(responseReader: ResponseReader): Item4 = Item4.invoke(responseReader)
}
