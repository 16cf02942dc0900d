/*
 * Event listing with display text, an image URL and a slug; pageExists records whether an event
 * page is present.
 */
package welvifen.app.models

class EventItem (val title: String?,
                 val date: String?,
                 val place: String?,
                 val time: String?,
                 val pageExists: Boolean,
                 val imageURL: String?,
                 val eventUrlSlug: String?
)
