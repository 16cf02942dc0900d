package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Settings configurations target specific entities, e.g. ASTs
 */
data class SettingsModule(
    /* Version of ASTs */
    val astVersion: String?,
    /* Allowed faked creative sizes for a SSAI block pixel */
    val blockPixelCreativeSize: String?,
    /* Used faked creative size for a SSAI block pixel */
    val defaultPixelCreativeSize: String?,
    /* AST member ID */
    val memberId: String?,
    /* AST network ID */
    val networkId: String,
    /* Hostname of the ad server */
    val url: String?,
    /* Path to retrieve vast container or vast xml */
    val vastEndpoint: String?,
    /* Path to retrieve vmap or vast xml (server-side ad injection) */
    val ssaiEndpoint: String?,
    /* Path to retrieve vmap or vast xml */
    val vmapEndpoint: String
)
