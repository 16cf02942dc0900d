/*
 * Function object that builds an Item2 from a response reader by delegating to Item2's parser.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2Reader : Function1<ResponseReader, GetProfileQuery.Item2> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Item2 = GetProfileQuery.Item2.invoke(reader)
}
