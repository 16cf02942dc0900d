/*
 * Schema constants for the SQLite favorites table that DbOpenHelper creates, plus a reader that
 * takes the id column from the cursor's current row.
 */
package welvifen.app.db

import android.database.Cursor

object Favorites {
    const val TABLE_NAME: String = "favorites"
    private const val COLUMN_ID: String = "id"
    private const val COLUMN_FAVORITE_DATE: String = "date"

    const val CREATE: String = "CREATE TABLE " + TABLE_NAME +
            " (" + COLUMN_ID + " TEXT PRIMARY KEY NOT NULL, " + COLUMN_FAVORITE_DATE + " INTEGER NOT NULL); "

    fun parseCursor(cursor: Cursor): String {
        return cursor.getString(cursor.getColumnIndex(COLUMN_ID))
    }
}
