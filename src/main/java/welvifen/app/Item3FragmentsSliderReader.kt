/*
 * Exposes the Slider fragment's companion invoke as a stateless singleton function, so a
 * (ResponseReader) -> Slider parameter can build one from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Slider

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item3FragmentsSliderReader : Function1<ResponseReader, Slider> {
    override operator fun invoke(reader: ResponseReader): Slider = Slider.invoke(reader)
}
