/*
 * Function object that parses the Seo fragment from a response reader by delegating to Seo.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Seo

internal object SeoFragmentReader : Function1<ResponseReader, Seo> {
  override fun invoke(reader: ResponseReader): Seo = Seo.invoke(reader)
}
