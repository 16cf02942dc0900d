/*
 * Stateless function object that builds a ContentFeed fragment by handing the given ResponseReader
 * to its constructor.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.ContentFeed

internal object Item7FragmentsContentFeedReader : Function1<ResponseReader, ContentFeed> {
  public override operator fun invoke(reader: ResponseReader): ContentFeed = ContentFeed(reader)
}
