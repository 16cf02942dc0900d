// Stand-in for the Obleno Mercury plugin's stored event (com.obleno.mercury.plugin.internal.db.MercuryEvent), which is not in the tree.
package com.obleno.mercury.plugin.internal.db

class MercuryEvent(
    val eventId: String,
    val mercuryEventType: String,
    val mercuryEvent: ByteArray,
    val clientMetadata: ByteArray
)
