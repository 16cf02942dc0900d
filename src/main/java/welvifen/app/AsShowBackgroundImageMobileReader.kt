/*
 * Forwards the response reader to GetProfileQuery.BackgroundImageMobile's factory and returns the
 * object it builds as is.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowBackgroundImageMobileReader : Function1<ResponseReader,
    GetProfileQuery.BackgroundImageMobile> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.BackgroundImageMobile =
      GetProfileQuery.BackgroundImageMobile.invoke(reader)
}
