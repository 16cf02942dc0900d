/*
 * Function object that builds a GetSettingsQuery.AsCategory from a ResponseReader by delegating to
 * AsCategory's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsCategoryReader : Function1<ResponseReader, GetSettingsQuery.AsCategory> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.AsCategory =
            GetSettingsQuery.AsCategory.invoke(reader)
}
