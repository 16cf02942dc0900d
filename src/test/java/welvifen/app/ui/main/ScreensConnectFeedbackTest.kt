package welvifen.app.ui.main

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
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
import welvifen.app.models.ConnectInformation
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.connect.ConnectInformationFragment
import welvifen.app.ui.main.connect.FeedbackPopup

@RunWith(RobolectricTestRunner::class)
class ScreensConnectFeedbackTest {

    private val info = ConnectInformation(
        "Station Eins", "https://cdn.station.example/broadcast/covers/channels/app_logo_one.png",
        "+41 00 000 00 01", "0800 000 001", "+41 00 000 10 01", "https://www.facebook.com/ExampleStationOne/"
    )

    private fun mailRequests() = StandInServer.requests().filter { it["path"] == "/mail/send/play" }

    @Test
    fun connectListsTheStationsAndOpensWhatsapp() {
        val main = startMain().get()
        val connect = ConnectFragment()
        connect.show(main.supportFragmentManager, "ConnectFragment")
        waitUntil { connect.isResumed }
        val list = connect.requireView().requireViewById<ViewGroup>(R.id.stationInformationList)
        assertEquals(5, list.childCount)

        val station = ConnectInformationFragment(info)
        station.show(main.supportFragmentManager, "ConnectInformationFragment")
        waitUntil { station.isResumed }
        // The first button of the station sheet is WhatsApp.
        station.requireView().requireViewById<ViewGroup>(R.id.connectInformationPopupButtonWrapper).getChildAt(0).performClick()
        val started: Intent = shadowOf(main).nextStartedActivity
        assertEquals("https://api.whatsapp.com/send?phone=+41 00 000 00 01", started.data.toString())
    }

    @Test
    fun feedbackIsSentSignedAndThanked() {
        val main = startMain().get()
        val before = mailRequests().size
        val popup = FeedbackPopup(info)
        popup.show(main.supportFragmentManager, "FeedbackPopup")
        waitUntil { popup.isResumed }
        val view = popup.requireView()
        view.requireViewById<EditText>(R.id.editTextTextEmailAddress).setText("lena@example.org")
        view.requireViewById<EditText>(R.id.editTextTextMultiLine).setText("Mehr Musik am Morgen")
        view.requireViewById<ViewGroup>(R.id.feedbackButton).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.feedback_thank_you), ShadowToast.getTextOfLatestToast())
        val sent = mailRequests().drop(before).single()
        assertEquals(200.0, sent["status"])
        assertEquals("signature ok", sent["note"])
    }

    @Test
    fun emptyFeedbackFieldIsMarkedAndNothingSent() {
        val main = startMain().get()
        val before = mailRequests().size
        val popup = FeedbackPopup(info)
        popup.show(main.supportFragmentManager, "FeedbackPopup")
        waitUntil { popup.isResumed }
        val view = popup.requireView()
        view.requireViewById<EditText>(R.id.editTextTextEmailAddress).setText("lena@example.org")
        val message = view.requireViewById<EditText>(R.id.editTextTextMultiLine)
        view.requireViewById<ViewGroup>(R.id.feedbackButton).performClick()
        waitUntil { true }

        assertNotNull(message.error)
        assertTrue(popup.isAdded)
        assertEquals(before, mailRequests().size)
    }
}
