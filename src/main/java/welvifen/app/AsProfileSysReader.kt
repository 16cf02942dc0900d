package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates straight to the Sys factory for the current object.
 */
internal object AsProfileSysReader : Function1<ResponseReader, GetProfileQuery.Sys> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Sys =
      GetProfileQuery.Sys.invoke(reader)
}
