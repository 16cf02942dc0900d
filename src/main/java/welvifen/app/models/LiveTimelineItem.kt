/*
 * Empty Serializable base for timeline entries; subclasses such as EnergyMediaItem supply the
 * fields.
 */
package welvifen.app.models

import java.io.Serializable

open class LiveTimelineItem() : Serializable {
}
