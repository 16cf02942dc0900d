/*
 * Sends analytics events and user properties through Firebase Analytics, and looks up the
 * analytics instance from the given context on every call. setScreen maps a fragment's concrete
 * type to a screen-name string resource and logs a screen view. The other functions build a bundle
 * for a content or item selection, or store a settings flag as a string user property.
 */
package welvifen.app

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics

import welvifen.app.ui.main.channel.ChannelFragment
import welvifen.app.ui.main.events.EventsFragment
import welvifen.app.ui.main.home.HomeFragment
import welvifen.app.ui.main.onair.OnAirFragment
import welvifen.app.ui.main.settings.SettingsFragment
import welvifen.app.ui.main.watch.WatchFragment
import welvifen.app.ui.players.BaseEnergyPlayer

object AnalyticsHelper {

    /**
     * All the event-logging functions go through this method. A null params bundle logs the event
     * with no parameters.
     */
    private fun logEvent(context: Context, name: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    fun setScreen(f: Fragment) {
        // Branches are checked in order and the first type match wins. Any fragment type not
        // listed here yields null.
        val name = when (f) {
            is HomeFragment -> f.getString(R.string.firebase_screen_home)
            is WatchFragment -> f.getString(R.string.firebase_screen_watch)
            is OnAirFragment -> f.getString(R.string.firebase_screen_onair)
            is ChannelFragment -> f.getString(R.string.firebase_screen_channel)
            is EventsFragment -> f.getString(R.string.firebase_screen_events)
            is SettingsFragment -> f.getString(R.string.firebase_screen_settings)
            is BaseEnergyPlayer -> f.getString(R.string.firebase_screen_bigplayer)
            else -> null
        }

        // Fragments that are not listed log nothing, rather than an unnamed screen view.
        if(name == null) return
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        // The same resource string fills both the screen name and the screen class, so the class
        // parameter never holds an actual class name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must only be called while it is attached.
        logEvent(f.requireContext(), FirebaseAnalytics.Event.SCREEN_VIEW, bundle
        )

    }

    fun logSelectedContent(context: Context, type: String, itemId: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        logEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun logSelectedItem(context: Context, itemName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemName)
        logEvent(context, FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    fun setAutostartUserProperty(context: Context, value: Boolean) {
        // The Boolean is stored as the string "true" or "false" because user properties take
        // string values.
        FirebaseAnalytics.getInstance(context).setUserProperty("Settings_autostart", value.toString())
    }

    fun setDataSaverUserProperty(context: Context, value: Boolean) {
        FirebaseAnalytics.getInstance(context).setUserProperty("Settings_datasaver", value.toString())
    }
}
