/*
 * Scales a random double in [0,1) below 10^16 and zero-pads it, giving sixteen digits.
 */
package ch.valneza.ringieradsdk.external.utils

import java.util.Random

/**
 * Generates a random 16-digit correlator
 */
object RingierAdCorrelator {

    @JvmStatic
    fun generateCorrelator(): String {
        return String.format("%016d", (Random().nextDouble() * 10000000000000000L).toLong())
    }

}
