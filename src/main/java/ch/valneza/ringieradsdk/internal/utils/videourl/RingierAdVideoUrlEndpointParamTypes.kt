/*
 * Selects which AppNexus endpoint and URL layout the builder uses.
 */
package ch.valneza.ringieradsdk.internal.utils.videourl

enum class RingierAdVideoUrlEndpointParamTypes {
    ENDPOINT_VAST_PARAM,
    ENDPOINT_SSAI_PARAM,
    ENDPOINT_VMAP_PARAM
}
