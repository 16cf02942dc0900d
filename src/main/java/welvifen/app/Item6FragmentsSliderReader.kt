/*
 * Stateless function object that builds a Slider fragment from the given ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Slider

internal object Item6FragmentsSliderReader : Function1<ResponseReader, Slider> {
  public override operator fun invoke(reader: ResponseReader): Slider = Slider(reader)
}
