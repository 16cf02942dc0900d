package ch.valneza.ringieradsdk.external.error

/**
 * A data class that encapsulates information about an error that occurred within the Ringier Ad SDK.
 *
 * This model provides:
 * The message describing why an error occurred.
 *  or
 * The throwable error that occurred.
 *
 * @property message A string value that describes why an error occurred within the Ringier Ad SDK.
 * @property throwable A throwable object that encapsulates the error that occurred within the Ringier Ad SDK.
 */
data class RingierAdError(
    val message: String? = null,
    val throwable: Throwable? = null
)
