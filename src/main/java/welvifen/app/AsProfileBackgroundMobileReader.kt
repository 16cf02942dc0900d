/*
 * Hands the response reader to GetProfileQuery.BackgroundMobile's factory and returns the object
 * it builds, unchanged.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsProfileBackgroundMobileReader : Function1<ResponseReader,
    GetProfileQuery.BackgroundMobile> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.BackgroundMobile =
      GetProfileQuery.BackgroundMobile.invoke(reader)
}
