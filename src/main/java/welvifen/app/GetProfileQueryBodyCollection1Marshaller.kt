/*
 * Writes Item3 values into a response list, each through its own marshaller; a null list writes
 * nothing, and a null element passes null.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetProfileQueryBodyCollection1Marshaller : (List<GetProfileQuery.Item3?>?, ResponseWriter.ListItemWriter) -> Unit {

    override fun invoke(list: List<GetProfileQuery.Item3?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
