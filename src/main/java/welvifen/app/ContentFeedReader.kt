/*
 * Wraps ContentFeed parsing as a function object that maps a response reader to a ContentFeed.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.ContentFeed

internal object ContentFeedReader : Function1<ResponseReader, ContentFeed> {
  override fun invoke(reader: ResponseReader): ContentFeed = ContentFeed.invoke(reader)
}
