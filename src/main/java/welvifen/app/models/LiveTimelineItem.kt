package welvifen.app.models

/**
 * Empty open base so differing timeline entries share one type.
 */
open class LiveTimelineItem(){
}
