/*
 * Checks that the OMSDK plugin, once initialised and handed an ad manager through ModuleManager,
 * turns ad events into entries of its model's event list. The test's manager records every module
 * listener the plugin adds, and send delivers an AdEventData for one ad directly to each recorded
 * listener.
 */
package com.obleno.omsdk.plugin

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleManager
import com.obleno.common.AdPlayer
import com.obleno.obfuscated.addata.SilenceForVoiceAd
import com.obleno.obfuscated.admanager.AdManager
import com.obleno.obfuscated.events.AdEventData
import com.obleno.omsdk.plugin.config.ConfigOmsdkPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioOmsdkPluginTest {
    @Test
    fun aVolumeChangeWithoutAVolumeIsReportedAsFullVolume() {
        val listeners = mutableListOf<AdManagerModuleListener>()
        val manager = object : AdManager {
            override val adPlayer: AdPlayer? = null
            override val videoViewId: Int? = null
            override fun addModuleListener(listener: AdManagerModuleListener) { listeners += listener }
        }
        OmsdkPlugin.initialize(ConfigOmsdkPlugin(), null)
        // This is where the plugin registers its listeners through addModuleListener, filling the
        // list used by send.
        ModuleManager.adManagerCreatedWith(manager)
        val ad = SilenceForVoiceAd(null, null, null, null, null, false, emptyList())
        fun send(type: AdEvent.Type, extra: Map<String, Any>? = null) = listeners.forEach { it.onEventReceived(manager, AdEventData(type, ad, extra)) }

        send(AdEvent.Type.State.DidStartPlaying)
        send(AdEvent.Type.Other.VolumeChanged, mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to 0.5f))
        // An empty extra map carries no volume, and the event is recorded as volumeChange 1.0.
        send(AdEvent.Type.Other.VolumeChanged, emptyMap())
        assertEquals(listOf("start", "volumeChange 0.5", "volumeChange 1.0"), OmsdkPlugin.omsdkModel!!.events)
        // Uninitialising clears the plugin's model so it does not carry over to other tests.
        OmsdkPlugin.uninitialize()
    }
}
