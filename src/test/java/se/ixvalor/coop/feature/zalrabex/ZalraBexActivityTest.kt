package se.ixvalor.coop.feature.zalrabex

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.zalrabex.PickupStoreSearchFragment
import occ.model.OccPickupStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import testsupport.BackendRule

/**
 * The pickup-store finder opened by the postcode screen's "find store", against stubs/backend: past the
 * location question to the map, a store picked from the search list and chosen is the finder's result, which the
 * postcode screen sets as the cart's pickup store.
 */
@RunWith(RobolectricTestRunner::class)
class ZalraBexActivityTest {

    private var controller: ActivityController<ZalraBexActivity>? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun RecyclerView.rowWithText(text: String): View? {
        // The search list is in the dialog's window: lay it out here so its rows exist.
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 1080, 1920)
        for (i in 0 until childCount) {
            val row = getChildAt(i)
            if (row.findViewById<TextView>(R.id.name)?.text?.toString()?.startsWith(text) == true) return row
        }
        return null
    }

    @Test
    fun aStorePickedFromTheSearchListBecomesTheCartsPickupStore() {
        val zipcode = Robolectric.buildActivity(ZipcodeActivity::class.java, ZipcodeActivity.createIntent(MainRun.context)).setup().get()
        MainRun.settle()
        zipcode.findViewById<View>(R.id.find_store_btn).performClick()
        val started = shadowOf(zipcode).nextStartedActivityForResult
        controller = Robolectric.buildActivity(ZalraBexActivity::class.java, started.intent).setup()
        val activity = controller!!.get()
        MainRun.settle()

        // Without location permission the finder first asks for it; "not now" goes on to the map.
        activity.findViewById<View>(R.id.not_now_btn).performClick()
        BackendRule.idleUntil { activity.currentFragment() is PickupStoreMapFragment }
        val map = activity.currentFragment() as PickupStoreMapFragment

        map.onOptionsItemSelected(RoboMenuItem(R.id.menu_pickup_store_map_search))
        MainRun.settle()
        val search = activity.supportFragmentManager.findFragmentByTag("PickupStoreSearch.Dialog") as PickupStoreSearchFragment
        search.requireView().findViewById<EditText>(R.id.query).setText("Centrum")
        val results = search.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { results.rowWithText("Stand-in Stormarknad Centrum") != null }
        results.rowWithText("Stand-in Stormarknad Centrum")!!.performClick()

        val choose = map.requireView().findViewById<View>(R.id.choose_store_btn)
        BackendRule.idleUntil { choose.isShown }
        choose.performClick()
        BackendRule.idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val store = shadowOf(activity).resultIntent.getParcelableExtra<OccPickupStore>("ZalraBexActivity.result")
        assertNotNull(store)
        assertEquals("Stand-in Stormarknad Centrum", store!!.displayName)

        // Back on the postcode screen, the chosen store becomes the cart's pickup store.
        shadowOf(zipcode).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        val carts = ActivityComponentProvider[MainRun.context].getOccCartRepository()
        val cart = { carts.observeCartId().firstOrError().flatMap { carts.fetchCart(it) }.blockingGet() }
        BackendRule.idleUntil { cart().isPickup }
        assertEquals("Stand-in Stormarknad Centrum", cart().pointOfService?.displayName)
    }
}
