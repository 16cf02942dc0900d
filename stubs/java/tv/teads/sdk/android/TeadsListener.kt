// Stand-in for the Teads SDK v4 TeadsListener (not served): the callbacks of an inRead ad, each a no-op until overridden.
package tv.teads.sdk.android

abstract class TeadsListener {
    open fun onAdLoaded(adRatio: Float) {}

    open fun onError(message: String?) {}

    open fun onAdFailedToLoad(adFailedReason: AdFailedReason?) {}
}
