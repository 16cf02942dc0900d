/*
 * Drives the connect screens of MainActivity under Robolectric: the station list opened from the
 * settings toolbar, the intents started by a station's buttons, and the restore of the station,
 * feedback and Facebook sheets after activity recreation. It also tests the feedback form against
 * the mail endpoint. openStation and openFeedback build up the screen state step by step.
 * mailRequests reads what StandInServer recorded, so each test compares counts taken before and
 * after its own click.
 */
package welvifen.app.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.more
import welvifen.app.ui.main.ScreensTestSupport.shown
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.connect.ConnectInformationFragment
import welvifen.app.ui.main.connect.FacebookPopup
import welvifen.app.ui.main.connect.FeedbackPopup
import welvifen.app.ui.main.settings.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class ScreensConnectFeedbackTest {

    /**
     * Each recorded request is a map, and only those with the feedback mail path are kept.
     */
    private fun mailRequests() = StandInServer.requests().filter { it["path"] == "/mail/send/play" }

    /** The toolbar's connect icon (here on the settings screen), then a station of the list (the first by default). */
    private fun openStation(main: MainActivity, index: Int = 0): ConnectInformationFragment {
        main.more(R.id.settingsButton, SettingsFragment::class.java).binding.toolbarSetting.imageViewConnect.performClick()
        val connect = main.shown<ConnectFragment>("ConnectFragment")
        val list = connect.requireView().requireViewById<ViewGroup>(R.id.stationInformationList)
        // The test data yields five stations, so index must lie between 0 and 4.
        assertEquals(5, list.childCount)
        list.getChildAt(index).requireViewById<View>(R.id.listItemDarkButton).performClick()
        return main.shown("ConnectInformationFragment")
    }

    /** The station's feedback button, and the form filled in. */
    private fun openFeedback(main: MainActivity, email: String, message: String): FeedbackPopup {
        // Feedback always opens from the first station, because openStation is called with its
        // default index.
        openStation(main).requireView().requireViewById<View>(R.id.feedbackButton).performClick()
        val popup = main.shown<FeedbackPopup>("FeedbackPopup")
        popup.requireView().requireViewById<EditText>(R.id.editTextTextEmailAddress).setText(email)
        popup.requireView().requireViewById<EditText>(R.id.editTextTextMultiLine).setText(message)
        return popup
    }

    @Test
    fun connectListsTheStationsAndOpensWhatsapp() {
        val main = startMain().get()
        val station = openStation(main)
        // The first button of the station sheet is WhatsApp.
        station.requireView().requireViewById<ViewGroup>(R.id.connectInformationPopupButtonWrapper).getChildAt(0).performClick()
        // nextStartedActivity is the intent that the click started, and its data is the WhatsApp
        // link with the station's number.
        assertEquals("https://api.whatsapp.com/send?phone=+41 00 000 00 01", shadowOf(main).nextStartedActivity.data.toString())
    }

    @Test
    fun fifthStationDialsItsOwnNumberAndItsSheetsOutliveARecreation() {
        val controller = startMain()
        var main = controller.get()
        // Index 4 is the fifth station, whose own number is expected below.
        val station = openStation(main, 4)
        // WhatsApp, studio, general, Facebook.
        station.requireView().requireViewById<ViewGroup>(R.id.connectInformationPopupButtonWrapper).getChildAt(2).performClick()
        // Child 2, the general button, starts a dial intent for this station.
        assertEquals("tel:+41 00 000 10 05", shadowOf(main).nextStartedActivity.data.toString())

        // A rotation rebuilds the sheets from their arguments.
        main = controller.recreate().get()
        val restored = main.shown<ConnectInformationFragment>("ConnectInformationFragment")
        // The name shows that the restored sheet still holds the fifth station, not the first.
        assertEquals("Station Fünf", restored.requireView().requireViewById<TextView>(R.id.connectInformationStationName).text)
        restored.requireView().requireViewById<View>(R.id.feedbackButton).performClick()
        main.shown<FeedbackPopup>("FeedbackPopup")
        // A second recreation, with the feedback sheet on top, must bring that sheet back too.
        main = controller.recreate().get()
        main.shown<FeedbackPopup>("FeedbackPopup")
        // The Facebook button is on ConnectFragment, which is still under the sheets after two
        // recreations.
        main.shown<ConnectFragment>("ConnectFragment").requireView().requireViewById<View>(R.id.social_facebook).performClick()
        main = controller.recreate().get()
        // After a third recreation, the Facebook sheet is rebuilt with its five buttons.
        assertEquals(5, main.shown<FacebookPopup>("FacebookPopup").requireView().requireViewById<ViewGroup>(R.id.facebookPopupButtonWrapper).childCount)
    }

    @Test
    fun feedbackIsSentSignedAndThanked() {
        loadInitialData()
        val main = startMain().get()
        // Counting first means that only the requests made by this test are checked below.
        val before = mailRequests().size
        val popup = openFeedback(main, "lena@example.org", "Mehr Musik am Morgen")
        popup.requireView().requireViewById<View>(R.id.feedbackButton).performClick()

        // The test waits until a toast is shown before it checks the toast and the request.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.feedback_thank_you), ShadowToast.getTextOfLatestToast())
        // single fails unless the click added exactly one mail request.
        val sent = mailRequests().drop(before).single()
        assertEquals(200.0, sent["status"])
        // The server's note records that it accepted the request's signature.
        assertEquals("signature ok", sent["note"])
    }

    @Test
    fun emptyFeedbackFieldIsMarkedAndNothingSent() {
        loadInitialData()
        val main = startMain().get()
        val before = mailRequests().size
        val popup = openFeedback(main, "lena@example.org", "")
        popup.requireView().requireViewById<View>(R.id.feedbackButton).performClick()
        waitUntil { true }

        // The empty message field carries the error, and the sheet stays open.
        assertNotNull(popup.requireView().requireViewById<EditText>(R.id.editTextTextMultiLine).error)
        assertTrue(popup.isAdded)
        assertEquals(before, mailRequests().size)
    }
}
