package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a single Item8 (a podcast creator) by delegating to the Item8 companion invoke.
 */
object CreatorsCollection1ItemReader : Function1<ResponseReader, GetProfileQuery.Item8> {
  /**
   * Lets the companion reader be passed where a plain function of ResponseReader is expected.
   */
  override fun invoke(reader: ResponseReader): GetProfileQuery.Item8 =
      GetProfileQuery.Item8.invoke(reader)
}
