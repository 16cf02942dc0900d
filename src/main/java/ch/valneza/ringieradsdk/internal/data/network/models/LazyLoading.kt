/*
 * Lazy-loading rule with optional offsets; enabled defaults to false.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class LazyLoading(
    val offset: Int? = null,
    val offsetPosition: Int? = null,
    val enabled: Boolean = false,
)
