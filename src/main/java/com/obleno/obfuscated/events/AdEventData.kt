/*
 * Plain AdEvent implementation carrying an event type, the ad concerned and optional extra data.
 */
package com.obleno.obfuscated.events

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules

internal class AdEventData(override val type: AdEvent.Type, override val ad: AdDataForModules?, override val extraAdData: Map<String, Any>? = null) : AdEvent
