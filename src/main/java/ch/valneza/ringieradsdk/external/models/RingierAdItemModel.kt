/*
 * Immutable pairing of placement and channel, where position is optional and defaults to null.
 */
package ch.valneza.ringieradsdk.external.models

data class RingierAdItemModel(
    val placement: String,
    val channelId: String,
    val position: Int? = null
)
