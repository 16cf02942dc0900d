/*
 * Exposes the Teaser fragment's companion invoke as a stateless singleton; it delegates to the
 * same call as Item3FragmentsTeaserReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Teaser

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object ItemFragmentsTeaserReader : Function1<ResponseReader, Teaser> {
    override operator fun invoke(reader: ResponseReader): Teaser = Teaser.invoke(reader)
}
