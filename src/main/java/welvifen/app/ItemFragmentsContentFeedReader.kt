/*
 * Builds a ContentFeed fragment by forwarding the reader unchanged to ContentFeed's companion
 * invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

import welvifen.app.fragment.ContentFeed

object ItemFragmentsContentFeedReader : Function1<ResponseReader, ContentFeed> {
  override fun invoke(reader: ResponseReader): ContentFeed = ContentFeed.invoke(reader)
}
