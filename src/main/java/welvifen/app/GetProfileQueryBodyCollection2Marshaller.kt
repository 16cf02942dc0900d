/*
 * Writes Item6 values into a response list, each through its own marshaller; a null list writes
 * nothing, and a null element passes null.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetProfileQueryBodyCollection2Marshaller : (List<GetProfileQuery.Item6?>?, ResponseWriter.ListItemWriter) -> Unit {

    override fun invoke(list: List<GetProfileQuery.Item6?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
