/*
 * Declares how the ad SDK logs its start message, starts AdMob and Xandr, and tracks listeners
 * waiting for readiness.
 */
package ch.valneza.ringieradsdk.internal.utils.initializer

interface InitializerManager {

    fun printSdkInitializingMessage()

    fun addInitializerListener(listener: OnInitReadyListener)

    fun removeInitializerListener(listener: OnInitReadyListener)

    fun initAdmobAndXandr(memberId: Int)

    fun interface OnInitReadyListener {
        fun onReady()
    }

}
