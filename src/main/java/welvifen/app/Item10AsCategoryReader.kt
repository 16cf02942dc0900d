/*
 * Exposes AsCategory's companion invoke as a stateless singleton function, so any (ResponseReader)
 * -> AsCategory parameter can build an AsCategory from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.AsCategory

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item10AsCategoryReader : Function1<ResponseReader, AsCategory> {
    override operator fun invoke(reader: ResponseReader): AsCategory = AsCategory.invoke(reader)
}
