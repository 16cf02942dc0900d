package ch.valneza.ringieradsdk.internal.ui.models

/**
 * A section heading in the debug output.
 */
internal data class RingierAdDebugTitle(
    val title: String
)
