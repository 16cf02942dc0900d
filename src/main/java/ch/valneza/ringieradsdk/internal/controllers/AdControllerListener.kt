package ch.valneza.ringieradsdk.internal.controllers

/**
 * Interface for handling events related to the ad controller.
 */
interface AdControllerListener {

    /**
     * Listener that handles ad refresh events. Implement this interface to receive notifications
     * when the ad should be refreshed.
     */
    var onAdRefreshListener: AdRefreshListener?

	/**
	 * Interface for classes that want to be notified when the ad should be refreshed.
	 */
    interface AdRefreshListener {

        /**
         * Callback method that is called when the ad should be refreshed.
         */
        fun onRefreshAdView()
    }
}
