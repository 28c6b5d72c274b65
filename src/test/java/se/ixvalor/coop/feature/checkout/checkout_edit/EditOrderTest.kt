/*
 * Walks one order edit from start to saved result under Robolectric: OrderScreens opens the
 * history and the order's detail, the edit dialog is confirmed, the current cart is watched
 * through the cart interactor while a product is added through the same interactor, the cart
 * screen's list is checked, and the edit screen is built from the intent the cart's edit button
 * records. Every step waits with BackendRule.idleUntil before asserting, because the backend calls
 * and view updates land asynchronously. The cart subscription and the edit screen's controller are
 * kept in fields so close() can release them even when an assertion fails midway.
 */
package se.ixvalor.coop.feature.checkout.checkout_edit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartOperation
import app.cart5.CartFragment
import app.ixradex.ActivityComponentProvider
import app.product.ProductReference
import io.reactivex.disposables.Disposable
import occ.model.OccCart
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.cartnavigation.CartNavigationFragment
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderScreens
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule
import java.util.concurrent.TimeUnit

/**
 * From the app's start: anna changes her order 100000002 (one milk) from its detail ("Ändra"); her cart becomes
 * the order's edit cart, she adds a cheese, and the edit screen (VelleVioActivity, from the cart's edit button)
 * saves the change to the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EditOrderTest {

    /**
     * A getter, so each access looks up the component for MainRun.context again rather than
     * caching one from an earlier test.
     */
    private val component get() = ActivityComponentProvider[MainRun.context]
    /**
     * Kept so close() can dispose it; until then the subscription keeps writing into the test's
     * local cart variable.
     */
    private var cartObserver: Disposable? = null
    /**
     * Robolectric only records an activity start, so the edit screen is built by hand from that
     * intent and its controller is kept here for teardown.
     */
    private var edit: ActivityController<VelleVioActivity>? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        // Safe calls, because a failure before the edit screen is built leaves this null.
        edit?.pause()?.stop()?.destroy()
        MainRun.closeAll()
        cartObserver?.dispose()
    }

    /**
     * Measures at an exact 1080 px width with an unspecified height (a spec of 0) and lays out
     * 20000 px tall, so the RecyclerView attaches rows far down the list. Without this pass, newly
     * bound rows are not children yet and texts() misses them.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 20000)
    }

    /**
     * Collects texts depth-first in child order; EditText and Button count because they extend
     * TextView, and views with no text, such as images, add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aChangedOrderBecomesTheEditCartAndSavingSendsTheChange() {
        val screens = OrderScreens()
        screens.openOrderHistory()
        val detail = screens.openDetail("Beställd", "100000002")
        // The edit button shows only once the detail has loaded the order, so clicking earlier
        // would do nothing.
        BackendRule.idleUntil { detail.findViewById<View>(R.id.edit_order_btn).isShown }
        detail.findViewById<View>(R.id.edit_order_btn).performClick()
        // Lets the click's dialog appear; getLatestDialog() is null, or the cast fails, if no
        // AlertDialog was shown.
        MainRun.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The detail hands over to the shop tab once the current cart is the order's edit cart.
        BackendRule.idleUntil { screens.activity.selectedTab() == R.id.menu_main_shop }
        assertEquals(R.id.menu_main_shop, screens.activity.selectedTab())

        var cart: OccCart? = null
        // The error handler is empty, so a failing stream leaves cart unchanged and the next wait
        // times out.
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
        BackendRule.idleUntil { cart?.editedOrderCode == "100000002" }
        // The order's single milk line is expected in the edit cart with quantity 1.
        assertEquals(listOf("7310865004703" to 1), cart!!.entries.map { it.cartProduct.code to it.quantity })
        // The product is named by EAN only; the second argument is null.
        val cheese = ApiProductIdentifier(ProductReference.ProductEan("7311871000017"), null)
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(cheese, 1))).blockingAwait()
        // blockingAwait() returns when the add call completes, but the observed cart may update
        // later, hence the wait.
        BackendRule.idleUntil { cart?.editedEntries?.size == 1 }
        assertEquals(1, cart!!.editedEntries?.size)

        screens.activity.openCartNavigation()
        MainRun.settle()
        // single() fails if the navigation fragment holds no CartFragment or more than one.
        val cartView = (screens.activity.currentRoot() as CartNavigationFragment).childFragmentManager.fragments
            .filterIsInstance<CartFragment>().single().requireView()
        val list = cartView.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out on every poll so rows bound since the last poll are seen; matching is
        // by substring.
        BackendRule.idleUntil { list.laidOut().texts().any { it.contains("Hushållsost") } }
        // Reuses the last poll's layout; the failure message is the full list of texts.
        assertTrue(list.texts().toString(), list.texts().any { it.contains("Mellanmjölk") } && list.texts().any { it.contains("Hushållsost") })
        assertTrue(cartView.findViewById<View>(R.id.edit_banner).isShown)

        val editButton = cartView.findViewById<View>(R.id.edit_button)
        BackendRule.idleUntil { editButton.isClickable && editButton.isEnabled }
        editButton.performClick()
        // peekNextStartedActivity() leaves the intent in place so the next line can take it off
        // the list.
        BackendRule.idleUntil { shadowOf(screens.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(screens.activity).nextStartedActivity
        assertEquals(VelleVioActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(VelleVioActivity::class.java, intent).setup().also { edit = it }.get()
        val confirm = screen.findViewById<View>(R.id.checkout_confirm_btn)
        BackendRule.idleUntil { confirm.isShown && confirm.isEnabled && confirm.isClickable }
        // For a one-item change, the changes text is expected to equal the edit_refund_one_item
        // string.
        assertEquals(screen.getString(R.string.edit_refund_one_item), screen.findViewById<TextView>(R.id.text_changes).text.toString())
        // A home-delivery order says so.
        assertEquals(screen.getString(R.string.checkout_delivery_description), screen.findViewById<TextView>(R.id.delivery_text).text.toString())
        confirm.performClick()
        BackendRule.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(CheckoutCompleteActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // The order now holds the added cheese next to its milk.
        val order = component.getOrderManager().observeOrderByCode("100000002")
            .filter { it.getOrderEntries().size == 2 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // Compared as sets, so entry order doesn't matter.
        assertEquals(setOf("7310865004703" to 1, "7311871000017" to 1),
            order.getOrderEntries().map { it.cartProduct.code to it.quantity }.toSet())
    }
}
