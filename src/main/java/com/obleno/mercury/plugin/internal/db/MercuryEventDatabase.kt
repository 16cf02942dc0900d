/*
 * Room database of MercuryEvent rows, shared as one lazily built instance per process through the
 * companion. getInstance uses double-checked locking on the companion object, so concurrent first
 * callers build only one instance. disposeDatabase closes that instance and clears the slot, and
 * the next getInstance then builds a fresh one.
 */
package com.obleno.mercury.plugin.internal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obleno.obfuscated.mercury.MercuryEventDao

@Database(entities = [MercuryEvent::class], version = 1, exportSchema = false)
abstract class MercuryEventDatabase : RoomDatabase() {

    abstract fun mercuryEventDao(): MercuryEventDao

    companion object {

        @Volatile
        internal var sharedInstance: MercuryEventDatabase? = null

        fun getInstance(context: Context): MercuryEventDatabase {
            return this.sharedInstance
                   ?: synchronized(this) {
                       this.sharedInstance
                       ?: Room.databaseBuilder(
                           context.applicationContext,
                           MercuryEventDatabase::class.java,
                           "mercury-analytics.db"
                       ).enableMultiInstanceInvalidation().build().also {
                           this.sharedInstance = it
                       }
                   }
        }

        fun disposeDatabase() {
            synchronized(this) {
                this.sharedInstance?.close()
                this.sharedInstance = null
            }
        }

    }

}
