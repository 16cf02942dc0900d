/*
 * APP_TYPE feed item whose items list is a var, so it can be reassigned.
 */
package welvifen.app.models.content

data class ContentAppTypeListInfo(val title: String?, var items: List<ContentAppTypeItemInfo>, val hideTitle: Boolean?) : ContentFeedItem() {
    override val type = ContentFeedItemType.APP_TYPE
}
