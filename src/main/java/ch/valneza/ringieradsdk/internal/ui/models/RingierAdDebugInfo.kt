package ch.valneza.ringieradsdk.internal.ui.models

/**
 * One row of debug output; info may be null, and rows are not clickable by default.
 */
internal data class RingierAdDebugInfo(
    val title: String,
    val info: String?,
    val isClickable: Boolean = false
)
