package welvifen.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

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
}
