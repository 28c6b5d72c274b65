package gift

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.offer.PeldaLixAppDisplay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.data.offers.PeldaLixContent

/**
 * Job 18, the gift dialog: MainActivity shows GiftDialogFragment.newInstance(offer) under the tag
 * "gift_dialog"; the dialog shows the offer's app display name and description, close dismisses it
 * and a tap on the gift goes to the listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftDialogFragmentTest {

    private val gift = PeldaLix(
        id = 7, activated = null, validityStartDate = null, validityEndDate = null, score = null,
        scoreModel = null, remainingUse = 1, status = "4", mmCustomerId = null, campaignId = 3,
        contentOfferStatus = null, eligibilityOfferStatus = null, validInAllStores = true, typeOffer = null,
        content = PeldaLixContent(
            7, true, null, null, null, null, null, null, null, null, null, null, null, null, null,
            display = null, offerStores = emptyList(),
            appDisplay = PeldaLixAppDisplay(
                "Gratis kaffe", null, null, null, null, "En kopp kaffe från oss", null, null, null
            )
        ),
        membersOnly = true
    )

    private fun showGift(): Pair<FragmentActivity, GiftDialogFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val dialog = GiftDialogFragment.newInstance(gift)
        dialog.show(activity.supportFragmentManager, "gift_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun showsTheGiftAndCloseDismissesIt() {
        val (activity, dialog) = showGift()
        val shown = dialog.requireDialog()
        assertEquals("Gratis kaffe", shown.findViewById<TextView>(R.id.gift_name).text.toString())
        assertEquals("En kopp kaffe från oss", shown.findViewById<TextView>(R.id.gift_description).text.toString())

        shown.findViewById<View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("gift_dialog"))
    }

    @Test
    fun aTapOnTheGiftGoesToTheListener() {
        val (_, dialog) = showGift()
        var clicked = false
        dialog.setListener(object : GiftDialogFragment.ClickListener {
            override fun onClick() {
                clicked = true
            }
        })
        dialog.requireDialog().findViewById<View>(R.id.container).performClick()
        assertTrue(clicked)
    }
}
