/*
 * Function object that builds an Item5 from a response reader by delegating to Item5's parser.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item5Reader : Function1<ResponseReader, GetProfileQuery.Item5> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Item5 = GetProfileQuery.Item5.invoke(reader)
}
