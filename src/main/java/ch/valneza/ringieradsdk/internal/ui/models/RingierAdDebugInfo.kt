package ch.valneza.ringieradsdk.internal.ui.models

/**
 * One row of debug output; value may be null, and rows are not clickable by default.
 */
internal data class RingierAdDebugInfo(
    val name: String,
    val value: String?,
    val isClickable: Boolean = false
)
