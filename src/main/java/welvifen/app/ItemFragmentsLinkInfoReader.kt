/*
 * Builds a LinkInfo fragment by forwarding the reader unchanged to LinkInfo's companion invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

import welvifen.app.fragment.LinkInfo

object ItemFragmentsLinkInfoReader : Function1<ResponseReader, LinkInfo> {
  override fun invoke(reader: ResponseReader): LinkInfo = LinkInfo.invoke(reader)
}
