/*
 * Stateless function object that builds a Teaser fragment from the given ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Teaser

internal object Item6FragmentsTeaserReader : Function1<ResponseReader, Teaser> {
  public override operator fun invoke(reader: ResponseReader): Teaser = Teaser(reader)
}
