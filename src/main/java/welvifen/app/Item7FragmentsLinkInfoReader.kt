/*
 * Stateless function object that builds a LinkInfo fragment by handing the given ResponseReader to
 * its constructor.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.LinkInfo

internal object Item7FragmentsLinkInfoReader : Function1<ResponseReader, LinkInfo> {
  public override operator fun invoke(reader: ResponseReader): LinkInfo = LinkInfo(reader)
}
