/*
 * Signs a user in, builds the address list screen by hand and clicks the button in its create row.
 * It then builds the address form from the intent that click recorded, fills the form and saves it
 * twice, the first time with the town left empty. Because Robolectric does not deliver results
 * between activities, the form's result is handed to the list with receiveResult(). Each built
 * controller is added to controllers so close() can tear all of them down.
 */
package se.ixvalor.coop.feature.checkout.selectcheckoutaddress

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout3.AddressType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens

/**
 * Choosing the delivery address in checkout: Disa has no saved address, so the list offers only
 * "create address"; the address form refuses an empty field, and the address it saves is listed to choose.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCheckoutAddressTest {

    private val context get() = MainRun.context
    private val component get() = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
    /**
     * Controllers are kept in the order they were built.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        // Reversed, so the form is destroyed before the list that started it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        MainRun.closeAll()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Null until the adapter has bound the create row as an attached child; the row is matched by
     * view type, not by position.
     */
    private fun RecyclerView.createRow(): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { getChildViewHolder(it).itemViewType == SelectCheckoutAddressItem.CreateAddressItem.viewType }

    @Test
    fun anAddressCreatedFromTheListIsListedToChoose() {
        MainRun.launch()
        Screens.signIn("disa.dahl@example.se", "Losen321!")
        // Passing null as the third argument starts the list with nothing preselected.
        val select = Robolectric.buildActivity(
            SelectCheckoutAddressActivity::class.java,
            SelectCheckoutAddressActivity.createIntent(context, AddressType.DELIVERY, null)
        ).setup().also { controllers += it }.get()
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.createRow() != null }
        list.createRow()!!.findViewById<View>(R.id.btn).performClick()

        // Taking the request off the list gives back the exact intent that receiveResult() later
        // needs to route the result to this screen.
        val toForm = shadowOf(select).nextStartedActivityForResult
        assertEquals(CreateUpdateAddressActivity::class.java.name, toForm.intent.component?.className)
        val formController = Robolectric.buildActivity(CreateUpdateAddressActivity::class.java, toForm.intent).setup().also { controllers += it }
        val form = formController.get()
        // Text typed before the form becomes visible could be overwritten when the form fills in.
        BackendRule.idleUntil { form.findViewById<View>(R.id.input_form).visibility == View.VISIBLE }
        form.findViewById<EditText>(R.id.first_name_edit).setText("Disa")
        form.findViewById<EditText>(R.id.last_name_edit).setText("Dahl")
        form.findViewById<EditText>(R.id.street_edit).setText("Kungsgatan 5")
        form.findViewById<EditText>(R.id.postal_code_edit).setText("11122")
        form.findViewById<EditText>(R.id.phone_number_edit).setText("701112233")

        // The town is left empty: the form stays open.
        form.findViewById<View>(R.id.save_changes_btn).performClick()
        MainRun.settle()
        // A click alone cannot show that the save was refused; the check is that the form has not
        // started finishing.
        assertTrue(!form.isFinishing)

        form.findViewById<EditText>(R.id.place_edit).setText("Stockholm")
        form.findViewById<View>(R.id.save_changes_btn).performClick()
        BackendRule.idleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        shadowOf(select).receiveResult(toForm.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        // contains() checks whole strings, so a TextView whose entire text is "Kungsgatan 5" must
        // appear; a longer line holding it does not count.
        BackendRule.idleUntil { list.texts().contains("Kungsgatan 5") }

        assertTrue(list.texts().toString(), list.texts().contains("Kungsgatan 5"))
    }
}
