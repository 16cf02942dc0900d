/*
 * Manages a SQLite database opened through SQLiteOpenHelper rather than Room, holding one
 * favorites table of string IDs. onCreate builds the table on first open, and
 * getAllPreviouslyLiked reads back every stored ID.
 */
package welvifen.app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DbOpenHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        DATABASE_NAME,
        null,
        DATABASE_VERSION
    ) {
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
    }

    public override fun onCreate(db: SQLiteDatabase) {
        // The transaction makes table creation all-or-nothing: if execSQL throws, success is never
        // marked, so endTransaction rolls back.
        db.beginTransaction()
        try {
            // create tables
            db.execSQL(Favorites.CREATE)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getAllPreviouslyLiked(): List<String> {
        val db = writableDatabase
        val selectQuery = "SELECT  * FROM " + Favorites.TABLE_NAME
        val cursor = db.rawQuery(selectQuery, null)
        val allFavoriteIds: MutableList<String> =
            ArrayList()
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                allFavoriteIds.add(
                    Favorites.parseCursor(
                        cursor
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return allFavoriteIds
    }

    companion object {
        // Database Version
        const val DATABASE_VERSION = 1

        // Database Name
        const val DATABASE_NAME: String = "energy.db"
    }
}
