/*
 * Drives the postcode screen under Robolectric and checks stored state as well as the screen: the
 * cart fetched through the repository, and the storefront header after the app component is
 * rebuilt. open builds the activity from createIntent and keeps its controller so that close can
 * finish the lifecycle. submit performs the three taps that enter a postcode. An accepted postcode
 * leads to the info fragment and, after continue, to a finishing activity. A refused postcode
 * shows a dialog or a field error instead.
 */
package se.ixvalor.coop.feature.zipcode

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentHolder
import app.di.AppModule
import app.ixradex.ActivityComponentProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment
import shop.navigation.ShopNavigationFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens

/**
 * The postcode screen as the shop's screens open it (ZipcodeActivity.createIntent), against stubs/backend:
 * the postcode is checked, its information screen shown, and continuing sets it on the cart and the session.
 */
@RunWith(RobolectricTestRunner::class)
class ZipcodeActivityTest {

    /**
     * Held so close can pause, stop and destroy whatever activity the test built.
     */
    private var controller: ActivityController<ZipcodeActivity>? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        // Safe-call chain, so tests that never set the controller still reach closeAll.
        controller?.pause()?.stop()?.destroy()
        MainRun.closeAll()
    }

    private fun open(): ZipcodeActivity {
        controller = Robolectric.buildActivity(ZipcodeActivity::class.java, ZipcodeActivity.createIntent(MainRun.context)).setup()
        MainRun.settle()
        return controller!!.get()
    }

    /** "Ange postnummer", the postcode typed, then save. */
    private fun ZipcodeActivity.submit(postcode: String) {
        findViewById<View>(R.id.enter_zipcode_btn).performClick()
        findViewById<EditText>(R.id.zipcode_input).setText(postcode)
        // The three taps run back to back with no settling between them, and setText alone does
        // not submit the postcode.
        findViewById<View>(R.id.save_btn).performClick()
    }

    @Test
    fun aPostcodeTheStoresServeSetsHomeDeliveryOnTheCart() {
        val activity = open()
        activity.submit("11122")
        // Waits until the info fragment is resumed, not just added, so that continue_btn is
        // present and reacts.
        BackendRule.idleUntil { activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment && it.isResumed } }

        activity.findViewById<View>(R.id.continue_btn).performClick()
        BackendRule.idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val carts = ActivityComponentProvider[MainRun.context].getOccCartRepository()
        // Takes the current cart id once and fetches that cart while blocking, so the asserts see
        // what was stored.
        val cart = carts.observeCartId().firstOrError().flatMap { carts.fetchCart(it) }.blockingGet()
        assertEquals("11122", cart.postCode)
        // A postcode that the stores serve sets home delivery, so the cart must not be a pickup
        // cart.
        assertEquals("homedelivery", cart.deliveryMode?.code)
        assertFalse(cart.isPickup)
    }

    /** The storefront header's postcode (its subtitle), once it shows one starting with [postcode]. */
    private fun headerShows(list: RecyclerView, postcode: String): Boolean =
        Screens.laidOut(list).any { it.id == R.id.delivery_subtitle && (it as TextView).text.startsWith(postcode) }

    /** Opened from the shop tab's delivery header, a new postcode becomes the session's: the header shows it, also after a fresh start. */
    @Test
    fun aChosenPostcodeShowsInTheStorefrontHeaderAlsoAfterAFreshStart() {
        // Opens the shop tab with 11122 as the session postcode and returns the fragment together
        // with its list.
        val (shop, list) = ShopScreens.openStorefront("11122")
        BackendRule.idleUntil { Screens.laidOut(list).any { it.id == R.id.delivery_type_container } }
        Screens.laidOut(list).first { it.id == R.id.delivery_type_container }.performClick()
        // Robolectric only records the start from the header tap, so the postcode screen is built
        // from that intent.
        controller = Robolectric.buildActivity(ZipcodeActivity::class.java, shadowOf(shop.requireActivity()).nextStartedActivity).setup()
        val activity = controller!!.get()
        // Typed without a space, while the header shows it as "116 52", so the check compares
        // against the formatted text.
        activity.submit("11652")
        BackendRule.idleUntil { activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment && it.isResumed } }
        activity.findViewById<View>(R.id.continue_btn).performClick()
        // Both conditions are awaited together because the header may update after the activity is
        // already finishing.
        BackendRule.idleUntil { activity.isFinishing && headerShows(list, "116 52") }
        assertTrue(headerShows(list, "116 52"))

        MainRun.closeAll()
        val app = MainRun.context as CoopApplication
        // Closes everything and builds a new app component, so the header below must get the
        // postcode from state that outlives the old component.
        app.component = AppComponentHolder.builder().appModule(AppModule(app)).build()
        // Opens the shop tab from scratch and takes the list of the storefront that it shows.
        val restarted = (Screens.launchAt(R.id.menu_main_shop).currentRoot() as ShopNavigationFragment).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { headerShows(restarted, "116 52") }
        assertTrue(headerShows(restarted, "116 52"))
    }

    /** The message of the dialog that the screen shows for [postcode]. */
    private fun ZipcodeActivity.dialogMessageFor(postcode: String): String {
        // Dismisses the previous dialog, so the wait below sees the new dialog showing rather than
        // the old one.
        ShadowDialog.getLatestDialog()?.dismiss()
        submit(postcode)
        BackendRule.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // If the message view is missing, the null text turns into the string "null" and the
        // comparison fails.
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text.toString()
    }

    /** A postcode that no store serves, or that the stand-in's store configuration retires (11351), shows its dialog and is not taken. */
    @Test
    fun aPostcodeNoStoreServesOrARetiredOneShowsItsDialog() {
        val activity = open()
        // 99999 must get the string resource for an unserved postcode, while 11351 gets a literal
        // message.
        assertEquals(activity.getString(R.string.zipcode_store_not_found_description), activity.dialogMessageFor("99999"))
        assertEquals("Handla med den nya appen i ditt område", activity.dialogMessageFor("11351"))
        // A refused postcode leaves the screen open, with no info fragment added.
        assertFalse(activity.isFinishing)
        assertFalse(activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment })
    }

    @Test
    fun aPostcodeOfFewerThanFiveDigitsIsRejectedBeforeAnyLookup() {
        val activity = open()
        activity.submit("1112")
        // settle is enough here because a postcode that is too short must fail before any lookup
        // starts.
        MainRun.settle()

        assertEquals(activity.getString(R.string.zipcode_too_short), activity.findViewById<TextInputLayout>(R.id.zipcode_layout).error)
        assertFalse(activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment })
    }
}
