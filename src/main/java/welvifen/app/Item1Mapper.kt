package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Item1

/**
 * Adapts Item1's companion invoke to the ResponseFieldMapper interface expected by Apollo readers.
 */
@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item1Mapper : ResponseFieldMapper<Item1> {
    override fun map(responseReader: ResponseReader): Item1 = Item1.invoke(responseReader)
}
