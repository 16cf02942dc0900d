package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the Sys object nested inside a profile entry through that Sys's own factory:
 * GetProfileQuery's (AsProfileSysReader(GetProfileQuery.Sys.Companion::invoke)) or
 * GetSettingsQuery's (AsProfileSysReader(GetSettingsQuery.Sys.Companion::invoke)).
 */
internal class AsProfileSysReader<S : Any>(private val read: (ResponseReader) -> S) :
    Function1<ResponseReader, S> {
  override fun invoke(reader: ResponseReader): S = read(reader)
}
