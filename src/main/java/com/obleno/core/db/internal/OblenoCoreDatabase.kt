/*
 * Abstract Room database whose single member returns an AwsPinpointTaskDao.
 */
package com.obleno.core.db.internal

import androidx.room.RoomDatabase
import com.obleno.obfuscated.pinpoint.AwsPinpointTaskDao

internal abstract class OblenoCoreDatabase : RoomDatabase() {
    abstract fun awsPinpointTaskDao(): AwsPinpointTaskDao
}
