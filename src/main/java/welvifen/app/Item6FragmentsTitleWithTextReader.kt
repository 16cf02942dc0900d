/*
 * Stateless function object that builds a TitleWithText fragment by handing the given
 * ResponseReader to its constructor.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.TitleWithText

internal object Item6FragmentsTitleWithTextReader : Function1<ResponseReader, TitleWithText> {
  public override operator fun invoke(reader: ResponseReader): TitleWithText = TitleWithText(reader)
}
