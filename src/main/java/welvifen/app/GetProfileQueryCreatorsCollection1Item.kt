/*
 * Builds an Item8 straight from an object-level ResponseReader, not from a list-item reader, with
 * no nested readObject step.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetProfileQueryCreatorsCollection1Item : (ResponseReader) -> GetProfileQuery.Item8 {

    override fun invoke(reader: ResponseReader): GetProfileQuery.Item8 {
        return GetProfileQuery.Item8.invoke(reader)
    }
}
