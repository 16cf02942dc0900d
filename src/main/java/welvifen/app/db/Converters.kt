/*
 * Room type converters that store array columns as JSON text through Gson: one pair handles nested
 * string arrays and one pair handles moderator arrays.
 */
package welvifen.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import welvifen.app.models.StationResponseModerator

object Converters {
    @TypeConverter
    fun fromTargetArray(list: Array<Array<String>>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): Array<Array<String>>{
        val listType = object: TypeToken<Array<Array<String>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModeratorArray(list: Array<StationResponseModerator>?): String? {
        return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toModeratorArray(value: String?): Array<StationResponseModerator>? {
        // A null column stays null in both directions, so a missing moderator list is not turned
        // into an empty array.
        return value?.let { Gson().fromJson(it, Array<StationResponseModerator>::class.java) }
    }
}
