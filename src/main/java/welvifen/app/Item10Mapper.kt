/*
 * Implements Apollo's ResponseFieldMapper for Item10 by handing the reader straight to Item10's
 * companion invoke; the mapper has no fields or state of its own.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item10

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item10Mapper : ResponseFieldMapper<Item10> {
    override fun map(responseReader: ResponseReader): Item10 = Item10.invoke(responseReader)
}
