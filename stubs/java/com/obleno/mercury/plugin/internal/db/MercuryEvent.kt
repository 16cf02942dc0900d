// Stand-in for the Obleno Mercury plugin's stored event (com.obleno.mercury.plugin.internal.db.MercuryEvent), which is not in the tree.
package com.obleno.mercury.plugin.internal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One event waiting to be sent to Mercury, a row of the plugin's Room database. */
@Entity(tableName = "mercury_events")
class MercuryEvent(
    @PrimaryKey val eventId: String,
    val mercuryEventType: String,
    val mercuryEvent: ByteArray,
    val clientMetadata: ByteArray
)
