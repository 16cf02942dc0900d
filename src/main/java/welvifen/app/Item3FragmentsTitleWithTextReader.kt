/*
 * Exposes the TitleWithText fragment's companion invoke as a stateless singleton function; it
 * delegates to the same call as ItemFragmentsTitleWithTextReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.TitleWithText

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item3FragmentsTitleWithTextReader : Function1<ResponseReader, TitleWithText> {
    override operator fun invoke(reader: ResponseReader): TitleWithText = TitleWithText.invoke(reader)
}
