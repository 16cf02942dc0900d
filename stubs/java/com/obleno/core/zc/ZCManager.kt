// Stand-in for the Obleno core's remote configuration (com.obleno.core.zc), which is not in the tree; no remote configuration is fetched, so every module uses its default.
package com.obleno.core.zc

/** The module configurations by module id. */
data class ZCConfig(val modules: Map<String, Any?> = emptyMap())

object ZCManager {
    var zcConfig = ZCConfig()
}
