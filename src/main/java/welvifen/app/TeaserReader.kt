/*
 * Function object that parses the Teaser fragment from a response reader by delegating to Teaser.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Teaser

internal object TeaserReader : Function1<ResponseReader, Teaser> {
  override fun invoke(reader: ResponseReader): Teaser = Teaser.invoke(reader)
}
