/*
 * Implements the size rules by filtering size groups through the context's screen-width check on
 * each group's minimum width, where a missing minimum counts as 0.
 */
package ch.valneza.ringieradsdk.internal.utils.adsizes

import android.content.Context
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.extensions.isIntInScreenWidth

internal class RingierAdSizesManagerImpl(
    private val context: Context
): RingierAdSizesManager {

    override fun getAllSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String> {
        val allSizes = ArrayList<String>()
        // Group sizes come first, then non-empty default sizes; duplicates are kept, and a null
        // list adds nothing.
        allSizes.addAll(allowedSizes.sizes ?: emptyList())
        defaultSizes?.forEach { size ->
            if (size.isNotEmpty()) {
                allSizes.add(size)
            }
        }

        return allSizes
    }

    override fun isSizeSatisfiesScreenWidth(allowedSizes: List<AllowedSizes>?): Boolean {
        val allowedSizesToUse = allowedSizes?.filter { allowedSizes ->
            val minWidth = allowedSizes.minWidth ?: 0
            context.isIntInScreenWidth(minWidth)
        }
        // Gives true when at least one group passes; a null list, an empty list or no passing
        // group gives false.
        if (allowedSizesToUse.isNullOrEmpty()) return false

        return true
    }

    override fun getClosetAllowedSizesToScreenWidth(allowedSizes: List<AllowedSizes>?): AllowedSizes {
        // The passing group with the widest minimum wins: if groups at 320 and 600 pass, the 600
        // group is returned; null minimums sort last.
        val allowedSizesToUse = allowedSizes?.filter { allowedSizes ->
            val minWidth = allowedSizes.minWidth ?: 0
            context.isIntInScreenWidth(minWidth)
        }?.sortedByDescending { it.minWidth }

        allowedSizesToUse?.firstOrNull()?.let {
            return it
        }

        // Reached when the list is null or no group passes.
        return AllowedSizes()
    }
}
