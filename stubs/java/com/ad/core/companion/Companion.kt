// Stand-in for the ad core's companion-ad options (com.ad.core.companion), which are not in the tree.
package com.ad.core.companion

enum class CompanionResourceType { STATIC, IFRAME, HTML }

/** How the host app wants companion ads shown. */
data class AdCompanionOptions(val notificationEnabled: Boolean = false)
