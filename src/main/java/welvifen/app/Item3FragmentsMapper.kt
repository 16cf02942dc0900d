/*
 * Implements Apollo's ResponseFieldMapper for Item3's nested Fragments type by handing the reader
 * straight to Item3.Fragments' companion invoke; the mapper keeps no state of its own.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item3

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item3FragmentsMapper : ResponseFieldMapper<Item3.Fragments> {
    override fun map(responseReader: ResponseReader): Item3.Fragments = Item3.Fragments.invoke(responseReader)
}
