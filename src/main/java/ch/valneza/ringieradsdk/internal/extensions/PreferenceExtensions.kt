/*
 * Writes one value per editor and commits it with apply, which updates memory at once and writes
 * to disk in the background.
 */
package ch.valneza.ringieradsdk.internal.extensions

import android.content.SharedPreferences

fun SharedPreferences.saveString (key: String, value:String?){
    // Passing null removes the key.
    this.edit().putString(key, value).apply()
}

fun SharedPreferences.saveInt (key: String, value:Int){
    this.edit().putInt(key, value).apply()
}

fun SharedPreferences.saveBoolean (key: String, value:Boolean){
    this.edit().putBoolean(key, value).apply()
}
