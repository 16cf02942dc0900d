/*
 * Holds a countdown's remaining seconds and its starting length in seconds.
 */
package welvifen.app.ui.widgets

data class TimerTime(val secondsUntilFinish: Long, val startTime: Long)
