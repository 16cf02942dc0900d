/*
 * Checks that PlayerViewModel, once told the hits channel's id through onSongChanged, loads that
 * channel's playouts into recentlyPlayed and upNext. A news entry without a song is shown by its
 * program title, and the id is kept as stationId.
 */
package welvifen.app.ui.players

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    @Test
    fun recentlyPlayedAndUpNextComeFromTheChannelsPlayouts() {
        val hits = channels().first { it.id == "hits" }
        val viewModel = PlayerViewModel()

        viewModel.onSongChanged(hits.id)
        runUntil("the playouts") { viewModel.recentlyPlayed.value != null }

        // Newest first; the news has no song but stays; up next are the songs still to come.
        assertEquals(
            listOf("Golden Hour", "News", "Night Drive", "Paper Planes"),
            viewModel.recentlyPlayed.value!!.map { it.song?.title ?: it.program?.title }
        )
        // Compared as a set, so the order of the upcoming songs is not checked.
        assertEquals(setOf("Late Train", "Blue Coast"), viewModel.upNext.value!!.map { it.song?.title }.toSet())
        assertEquals("hits", viewModel.stationId)
    }
}
