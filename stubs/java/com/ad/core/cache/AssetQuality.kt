// Stand-in for the ad core's asset quality setting (com.ad.core.cache.AssetQuality), which is not in the tree.
package com.ad.core.cache

enum class AssetQuality { LOW, MEDIUM, HIGH }
