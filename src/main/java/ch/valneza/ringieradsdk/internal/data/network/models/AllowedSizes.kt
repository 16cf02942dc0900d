/*
 * Pairs a minimum width with a list of size strings.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class AllowedSizes(
    val minWidth: Int? = null,
    val sizes: List<String>? = emptyList()
)
