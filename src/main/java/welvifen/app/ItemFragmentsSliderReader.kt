/*
 * Builds a Slider fragment by forwarding the reader unchanged to Slider's companion invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

import welvifen.app.fragment.Slider

object ItemFragmentsSliderReader : Function1<ResponseReader, Slider> {
  override fun invoke(reader: ResponseReader): Slider = Slider.invoke(reader)
}
