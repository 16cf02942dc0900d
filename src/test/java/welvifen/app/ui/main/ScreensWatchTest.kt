/*
 * Exercises the watch tab and the screens it leads to. This covers reel rows and the meme slider,
 * filtering by tag, the reel player with its JW Player stream and ad tag, reel links, the meme
 * viewer, the creators popup and the retry dialog after a failed load. Rows of the watch page are
 * found by view type through rowsOf and brought on screen with rowView. assertPlays checks
 * playback against the requests StandInServer recorded. Two tests bind one adapter or view holder
 * twice by hand, to check that a reused row resets what its previous item set.
 */
package welvifen.app.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import welvifen.app.R
import welvifen.app.databinding.PageBuilderReelRowBinding
import welvifen.app.models.Meme
import welvifen.app.models.Moderator
import welvifen.app.models.ReelItem
import welvifen.app.models.Slug
import welvifen.app.models.Tag
import welvifen.app.models.content.ReelRowInfo
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.adapters.PageBuildItemType
import welvifen.app.ui.adapters.viewholders.ReelRowViewHolder
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.shown
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.tab
import welvifen.app.ui.main.ScreensTestSupport.top
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.home.HomeFragment
import welvifen.app.ui.main.meme.MemeFragment
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.main.watch.WatchFragment
import welvifen.app.ui.players.runUntil
import welvifen.app.ui.widgets.ListItemMemeAdapter
import welvifen.app.ui.widgets.MultipleCreatorsPopup
import welvifen.app.ui.widgets.Slider

@RunWith(RobolectricTestRunner::class)
class ScreensWatchTest {

    @After
    fun clearFaults() = StandInServer.clearFaults()

    private fun rowsOf(watch: WatchFragment, type: PageBuildItemType): List<Int> =
        (0 until watch.pageAdapter.itemCount).filter { watch.pageAdapter.getItemViewType(it) == type.ordinal }

    /** The watch tab, once its reels are shown. */
    private fun openWatch(main: MainActivity): WatchFragment {
        val watch = main.tab(R.id.watch, WatchFragment::class.java)
        // The wait needs both the end of loading and at least one reel row, so callers can take
        // rowsOf(watch, ReelRowInfo)[0] right away.
        waitUntil { watch.viewModel.loading.value == false && rowsOf(watch, PageBuildItemType.ReelRowInfo).isNotEmpty() }
        return watch
    }

    /** The row at adapter [position] of the watch page, scrolled into view. */
    private fun rowView(watch: WatchFragment, position: Int): View {
        val page = watch.requireView().requireViewById<RecyclerView>(R.id.pageRecycler)
        page.scrollToPosition(position)
        // A holder exists only once its position is laid out after the scroll; the !! below relies
        // on this wait.
        waitUntil { page.findViewHolderForAdapterPosition(position) != null }
        return page.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The reel's player plays its video from the stand-in's JW Player host: playlist, init section and segment. */
    private fun assertPlays(player: Player, jwVideoId: String) {
        runUntil("the reel plays") { player.isPlaying }
        // Only successful fetches from the JW Player CDN host count. The status is compared with
        // 200.0, a Double, and an Int 200 would not be equal to a Double value under equals.
        val paths = StandInServer.requests().filter { it["host"] == "cdn.jwplayer.com" && it["status"] == 200.0 }.map { it["path"] }
        // All three paths are named by the video id: with "AbC123xy", the playlist is
        // /manifests/AbC123xy.m3u8 and the first segment is /manifests/AbC123xy/0.m4s.
        assertTrue(paths.containsAll(listOf("/manifests/$jwVideoId.m3u8", "/manifests/$jwVideoId/init.mp4", "/manifests/$jwVideoId/0.m4s")))
    }

    @Test
    fun watchTabShowsReelsAndMemesAndFiltersByTag() {
        loadInitialData()
        val watch = openWatch(startMain().get())

        // Two visible reels make one row; the two memes with an image fill the meme slider.
        assertEquals(1, rowsOf(watch, PageBuildItemType.ReelRowInfo).size)
        // Ids are sorted before comparing, so the order of the meme slider does not matter here.
        assertEquals(listOf("m1", "m2"), watch.viewModel.shownMemes.value!!.map { it.id }.sorted())

        // A tag of the filter row loads the memes of that tag only.
        val tag = watch.watchOverviewFilters.indexOfFirst { it.title == "Comedy" }
        // onTagClicked takes the index of the tag in watchOverviewFilters, not the tag itself.
        watch.onTagClicked(tag)
        waitUntil { watch.viewModel.loading.value == false }
        assertEquals(listOf("m1"), watch.viewModel.shownMemes.value!!.map { it.id })

        // A tag whose memes fail to load ends the loading state too.
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/flexibleentities", 500)
        watch.onTagClicked(watch.watchOverviewFilters.indexOfFirst { it.title == "Music" })
        // For the failing tag, the only check is that loading returns to false; the shown memes
        // are not asserted.
        waitUntil { watch.viewModel.loading.value == false }
    }

    @Test
    fun reelTileOpensThePlayerWithAPreRollInStaging() {
        loadInitialData()
        // In staging every reel asks the ad SDK's VAST tag for a pre-roll.
        SharedPrefs(RuntimeEnvironment.getApplication()).setStagingMode(true)
        val controller = startMain()
        val main = controller.get()
        val watch = openWatch(main)
        rowView(watch, rowsOf(watch, PageBuildItemType.ReelRowInfo)[0])
            .requireViewById<View>(R.id.reelItemLeft).requireViewById<View>(R.id.image_view_video).performClick()

        val reel = main.top(ReelFragment::class.java)
        val pager = reel.requireView().requireViewById<ViewPager2>(R.id.videosViewPager)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which is how the
        // page holders are reached here.
        val recycler = pager.getChildAt(0) as RecyclerView
        waitUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        val page = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Backstage with Anna", page.requireViewById<TextView>(R.id.videoTitle).text)
        // Its card teaser from the CMS.
        assertEquals("Behind the scenes", page.requireViewById<TextView>(R.id.teaserTitle).text)

        // The reel's JW Player stream, with the ad tag; the IMA stand-in answers the tag with no ad, so the reel plays.
        val player = page.requireViewById<PlayerView>(R.id.videoView).player!!
        // localConfiguration carries the media item's uri and its adsConfiguration, whose ad tag's
        // inv_code query parameter is checked below.
        val item = player.currentMediaItem!!.localConfiguration!!
        assertEquals("https://cdn.jwplayer.com/manifests/AbC123xy.m3u8", item.uri.toString())
        assertEquals("stand-in remote config_MobileAppAndroid_Watch_video1", item.adsConfiguration!!.adTagUri.getQueryParameter("inv_code"))
        assertPlays(player, "AbC123xy")
        // This is checked after assertPlays, so isPlayingAd being false means the reel's content
        // itself is playing.
        assertFalse(player.isPlayingAd)

        // A rotation rebuilds the reel screen from its arguments, on the same reel.
        val restored = controller.recreate().get().top(ReelFragment::class.java)
        // The restored fragment has its own pager, so its inner RecyclerView is looked up afresh.
        val pages = restored.requireView().requireViewById<ViewPager2>(R.id.videosViewPager).getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Backstage with Anna", pages.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.videoTitle).text)
    }

    @Test
    fun reelLinkLoadsTheReelById() {
        loadInitialData()
        // The link reaches the running activity (singleTask) as a new intent.
        val main = startMain().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://station.example/watch/videos/v2-prank-call"))).get()
        val reel = main.top(ReelFragment::class.java)
        val recycler = reel.requireView().requireViewById<ViewPager2>(R.id.videosViewPager).getChildAt(0) as RecyclerView
        waitUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        val page = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Prank call", page.requireViewById<TextView>(R.id.videoTitle).text)
        // The reel is loaded by the id in the link, and its stream is checked with the video id
        // DeF456zw.
        assertPlays(page.requireViewById<PlayerView>(R.id.videoView).player!!, "DeF456zw")
    }

    @Test
    fun memeOpensInTheViewer() {
        loadInitialData()
        val controller = startMain()
        var main = controller.get()
        val watch = openWatch(main)
        // single() requires exactly one meme slider row on the page; the tiles live in the
        // Slider's inner RecyclerView.
        val memes = rowView(watch, rowsOf(watch, PageBuildItemType.MemeSliderInfo).single())
            .requireViewById<Slider>(R.id.slider).binding.slider
        waitUntil { memes.findViewHolderForAdapterPosition(0) != null }
        memes.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.meme_image).performClick()

        // top is called for the viewer before the recreation, and its result is not kept.
        main.top(MemeFragment::class.java)
        // A rotation rebuilds the viewer from its arguments.
        main = controller.recreate().get()
        val viewer = main.top(MemeFragment::class.java)
        // The restored viewer's back button must lead back to the watch tab, which top on
        // WatchFragment then checks.
        viewer.requireView().requireViewById<View>(R.id.fab_profile_back).performClick()
        main.top(WatchFragment::class.java)
    }

    @Test
    fun aRecycledMemeTileShowsTheAdTitleAndCreatorOfItsNewMeme() {
        // No initial data is loaded: the adapter and holder are built by hand from two memes, and
        // the activity only supplies a context, a parent view and a fragment.
        val main = startMain().get()
        val plain = Meme("p", "Plain", "https://img.example/p.jpg", tags = emptyList(), slugs = null)
        // Of the two memes, only the ad carries a Slug and a moderator.
        val ad = Meme("a", "Ad", "https://img.example/a.jpg", tags = emptyList(), slugs = arrayOf(Slug(1, "Sponsored", null, 0)))
        ad.moderators += Moderator("anna", "Anna Meier")
        // Without margins every row keeps its layout params.
        val adapter = ListItemMemeAdapter(listOf(plain, ad), null, main.supportFragmentManager.fragments.last())
        val tile = adapter.onCreateViewHolder(FrameLayout(main), 0)
        adapter.onBindViewHolder(tile, 0)
        assertEquals(View.GONE, tile.category.visibility)
        // The same holder is now bound to the ad, as it would be when recycled. The category
        // hidden for the plain meme must be shown again with the slug's title, and the creator
        // chip must be visible.
        adapter.onBindViewHolder(tile, 1)
        assertEquals(View.VISIBLE, tile.category.visibility)
        assertEquals("Sponsored", tile.category.text)
        assertEquals(View.VISIBLE, tile.creator.visibility)
    }

    @Test
    fun aRecycledReelRowDropsTheCreatorOfItsLastReel() {
        // As in the meme test, the row is built by hand, from an inflated reel row binding and a
        // holder made from it.
        val main = startMain().get()
        fun reel(id: String, tags: Array<Tag>?, host: Moderator) =
            ReelItem(id, "jw-$id", "Reel $id", null, tags, null, true, null, null).apply { moderators += host }
        val tagged = reel("r1", arrayOf(Tag("anna", "Anna Meier", "profile", 0)), Moderator("anna", "Anna Meier"))
        val untagged = reel("r2", null, Moderator("ben", "Ben Keller"))
        val binding = PageBuilderReelRowBinding.inflate(main.layoutInflater)
        val row = ReelRowViewHolder(binding, main.supportFragmentManager.fragments.last())
        val chip = binding.reelItemLeft.chipViewCreator
        // With the tagged reel first, the left chip shows that reel's tagged host and takes
        // clicks.
        row.bind(ReelRowInfo(arrayOf(tagged, untagged), 0, 1), 0)
        assertEquals("Anna Meier", chip.requireViewById<TextView>(R.id.creatorName).text)
        assertTrue(chip.hasOnClickListeners())

        // Rebinding with the untagged reel first must clear both the name and the click listener
        // left by the previous bind; the untagged reel's own host is not shown either.
        row.bind(ReelRowInfo(arrayOf(untagged, tagged), 0, 1), 0)
        assertEquals("", chip.requireViewById<TextView>(R.id.creatorName).text.toString())
        assertFalse(chip.hasOnClickListeners())
    }

    @Test
    fun aMemeOfTwoHostsNamesBothInItsPopup() {
        loadInitialData()
        val controller = startMain()
        val main = controller.get()
        val watch = openWatch(main)
        val memes = rowView(watch, rowsOf(watch, PageBuildItemType.MemeSliderInfo).single())
            .requireViewById<Slider>(R.id.slider).binding.slider
        // The position comes from shownMemes, so this assumes the slider lists the memes in that
        // order.
        val position = watch.viewModel.shownMemes.value!!.indexOfFirst { it.id == "m2" }
        memes.scrollToPosition(position)
        waitUntil { memes.findViewHolderForAdapterPosition(position) != null }
        memes.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.chip_view_creator).performClick()

        main.shown<MultipleCreatorsPopup>("MultipleCreatorsPopup")
        // A rotation rebuilds the popup from its arguments.
        val popup = controller.recreate().get().shown<MultipleCreatorsPopup>("MultipleCreatorsPopup")
        // The restored popup's description names both hosts of m2, joined by a comma.
        assertEquals("Ben Keller, Carla Rossi", popup.requireView().requireViewById<TextView>(R.id.multipleCreatorsPopupDescription).text)
    }

    private fun homeOf(main: MainActivity) = main.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().firstOrNull()

    @Test
    fun failedWatchLoadOffersRetry() {
        loadInitialData()
        val main = startMain().get()
        // The home screen (in the navigation host) has loaded its content before the fault is set.
        waitUntil { homeOf(main) != null }
        val home = homeOf(main)!!
        waitUntil { home.requireView().requireViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
        // getShownDialogs also counts dialogs shown earlier, so the count is kept here and the
        // wait below is on a rise above it.
        val dialogs = ShadowDialog.getShownDialogs().size

        // From here on, requests to flexibleentities answer with status 500, so the watch tab's
        // load fails.
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/flexibleentities", 500)
        val watch = main.tab(R.id.watch, WatchFragment::class.java)
        waitUntil { ShadowDialog.getShownDialogs().size > dialogs }

        // Once the server answers again, the dialog's button loads the page.
        StandInServer.clearFaults()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rowsOf(watch, PageBuildItemType.ReelRowInfo).isNotEmpty() }
    }
}
