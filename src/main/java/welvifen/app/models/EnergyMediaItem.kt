package welvifen.app.models

/**
 * Media items are timeline items, so they can appear alongside other live entries.
 */
abstract class EnergyMediaItem : LiveTimelineItem(){
    abstract val name : String?
    abstract val description : String?
    abstract val imageURL : String?
    abstract val streamURL : String?
    /**
     * Only the low-bandwidth stream is optional.
     */
    abstract val lowStreamURL : String?
    abstract val type: EnergyMediaItemType
    abstract val id: String?
    abstract val entityType : FavorizableEntityType
}
