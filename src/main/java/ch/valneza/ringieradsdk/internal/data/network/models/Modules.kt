/*
 * One module entry: name, type, version, two flags and optional settings.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class Modules(
    val name: String?,
    val type: String?,
    val enabled: Boolean,
    val queueEnabler: Boolean,
    val version: String?,
    val settings: SettingsModule?,
)
