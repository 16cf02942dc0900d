// Stand-in for the Obleno OMSDK plugin's model contract (com.obleno.omsdk.plugin.internal), which is not in the tree.
package com.obleno.omsdk.plugin.internal

interface OmsdkModelInterface {
    interface Listener {
        fun onInitializationFinish()
    }
}
