package se.ixvalor.coop.feature.cartnavigation

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cart.CartOperation
import app.cart5.CartAdapter
import app.cart5.CartFragment
import app.cart5.CartItemWithProductData
import app.product.ProductReference
import io.reactivex.disposables.Disposable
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
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule
import testsupport.CheckoutRun
import testsupport.Screens
import testsupport.ShopScreens
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.TimeZone

/**
 * The cart, opened from the main screen (MainActivity.openCartNavigation), and checkout opened
 * from the cart's checkout button. Disa's cart (no other test uses her) is filled through the app's cart model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CartScreenTest {

    companion object {
        private val MILK = ApiProductIdentifier(ProductReference.ProductEan("7310865004703"), null)
        private val CHEESE = ApiProductIdentifier(ProductReference.ProductEan("7311871000017"), null)
    }

    private val context get() = MainRun.context
    private val component get() = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
    private var checkout: ActivityController<CheckoutActivity>? = null
    private var cartObserver: Disposable? = null
    private var cartId: Any? = null
    private var lines = emptyList<Pair<String, Int>>()
    private val zone = TimeZone.getDefault()

    /** Keeps the current cart observed (its id and lines, product code to quantity, in [cartId] and [lines]); returns the first cart's id. */
    private fun observeCart(): Any? {
        cartObserver = component.getCartInteractor().observeCurrentCart()
            .subscribe({ cart -> cartId = cart.cartId; lines = cart.entries.map { it.cartProduct.code to it.quantity } }, { })
        BackendRule.idleUntil { cartId != null }
        return cartId
    }


    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        checkout?.pause()?.stop()?.destroy()
        MainRun.closeAll()
        cartObserver?.dispose()
        TimeZone.setDefault(zone)
    }

    /** Disa signed in with two milks and a cheese in her cart, the cart opened from the main screen. */
    private fun openCartWithMilkAndCheese(): MainActivity {
        val activity = MainRun.launch()
        // The cart stays observed, as the app's cart badge keeps it, so every step works on the one current cart.
        val guestCart = observeCart()
        component.getLoginManager().login("disa.dahl@example.se", "Losen321!").blockingGet()
        // Signing in moves the guest cart into Disa's cart; products go in once that is her current cart.
        BackendRule.idleUntil { cartId != guestCart }
        component.getLocationManager().setZipcode("11122")
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(MILK, 2), CartOperation.Add(CHEESE, 1))).blockingAwait()
        BackendRule.idleUntil { lines.size == 2 }
        activity.openCartNavigation()
        MainRun.settle()
        return activity
    }

    private fun MainActivity.cartScreen(): CartFragment =
        (currentRoot() as CartNavigationFragment).childFragmentManager.fragments.filterIsInstance<CartFragment>().single()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The cart's summary row: the one holding the total price. */
    private fun RecyclerView.summaryRow(): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { getChildViewHolder(it) is CartAdapter.CartCheckoutViewHolder }

    @Test
    fun theCartShowsTheAddedProductsAndTheirTotal() {
        val list = openCartWithMilkAndCheese().cartScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.summaryRow()?.findViewById<TextView>(R.id.price)?.text?.contains("162,80") == true }

        val texts = list.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Mellanmjölk") })
        assertTrue(texts.toString(), texts.any { it.contains("Hushållsost") })
        val summary = list.summaryRow()!!
        val threeItems = HtmlCompat.fromHtml(context.resources.getQuantityString(R.plurals.cart_total_quantity, 3, 3), HtmlCompat.FROM_HTML_MODE_COMPACT)
        assertEquals(threeItems.toString(), summary.findViewById<TextView>(R.id.title).text.toString())
        // 2 x 16,95 + 79,90 for the products, 49,00 for home delivery
        assertTrue(summary.findViewById<TextView>(R.id.price).text.toString(), summary.findViewById<TextView>(R.id.price).text.contains("162,80"))
    }

    /** From the shop tab: with a delivery mode set, the storefront's cart button opens erik's cart. */
    @Test
    fun theShopTabsCartButtonOpensTheCart() {
        val run = CheckoutRun()
        run.fillCart("erik.ek@example.se", "Losen654!", "7312222222225" to 1, "7310865004703" to 2)
        component.getOccCartRepository().setZipcode3("11122", true).blockingAwait()
        val shop = ShopScreens.openStorefront("11122").first
        val activity = shop.requireActivity() as MainActivity
        shop.currentFragment()!!.requireView().findViewById<View>(R.id.cart_btn).performClick()
        BackendRule.idleUntil { activity.currentRoot() is CartNavigationFragment }

        val list = activity.cartScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.texts().any { it.contains("Kycklingfilé") } && list.texts().any { it.contains("Mellanmjölk") } }
        assertTrue(list.texts().toString(), list.texts().any { it.contains("Kycklingfilé") } && list.texts().any { it.contains("Mellanmjölk") })
        run.close()
    }

    /**
     * A reserved time whose order stop is hours away gives no warning; one whose stop is 3 minutes away is warned of on
     * the storefront and in the cart (the device in Swedish time), and the warning's "Läs mer" opens the delivery times.
     */
    @Test
    fun aReservedTimeMinutesBeforeItsOrderStopIsWarnedOfOnTheStorefrontAndInTheCart() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"))
        val run = CheckoutRun()
        run.fillCart("anna.andersson@example.se", "Losen123!", "7310865004703" to 1)
        run.deliverInFirstFreeWindow("addr-1001-1", "11122")
        val shop = ShopScreens.openStorefront("11122").first
        val storefront = shop.currentFragment()!!.requireView()
        BackendRule.idleUntil { storefront.findViewById<View>(R.id.stop_time_warning).visibility == View.GONE }
        assertEquals(View.GONE, storefront.findViewById<View>(R.id.stop_time_warning).visibility)

        val stop = Instant.now().plus(3, ChronoUnit.MINUTES)
        MainRun.backend.stopTimeWindowsAt(stop)
        val other = component.getTimeSlotInteractor().observeStoreProducts().blockingFirst().second
            .first { it.active == true && it.fullyBooked != true && it.id != run.cart?.timeWindow?.id }
        component.getCheckoutManager().updateDeliveryTimeSlot(other.id).blockingAwait()
        val warning = context.getString(R.string.stop_time_warning_message, DateTimeFormatter.ofPattern("HH:mm").format(stop.atZone(ZoneId.of("Europe/Stockholm"))))
        val shown = { view: View -> view.findViewById<TextView>(R.id.stop_time_warning).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }
        BackendRule.idleUntil { shown(storefront) == warning }
        assertEquals(warning, shown(storefront))

        val activity = shop.requireActivity() as MainActivity
        storefront.findViewById<View>(R.id.cart_btn).performClick()
        BackendRule.idleUntil { activity.currentRoot() is CartNavigationFragment }
        val cart = activity.cartScreen().requireView()
        BackendRule.idleUntil { shown(cart) == warning }
        assertEquals(warning, shown(cart))
        val link = cart.findViewById<TextView>(R.id.stop_time_warning)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals(DeliveryTimesOverviewActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        run.close()
    }

    /** A guest's cart survives signing in; the milk put in as a guest is in Disa's cart afterwards. */
    @Test
    fun aGuestsCartSurvivesSigningIn() {
        val activity = MainRun.launch()
        val guestCart = observeCart()
        component.getLocationManager().setZipcode("11122")
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(MILK, 2))).blockingAwait()
        BackendRule.idleUntil { lines.size == 1 }
        Screens.signIn("disa.dahl@example.se", "Losen321!")
        BackendRule.idleUntil { cartId != guestCart }
        activity.openCartNavigation()
        MainRun.settle()

        val list = activity.cartScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val twoItems = HtmlCompat.fromHtml(context.resources.getQuantityString(R.plurals.cart_total_quantity, 2, 2), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        BackendRule.idleUntil { list.summaryRow()?.findViewById<TextView>(R.id.title)?.text?.toString() == twoItems }
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).any { it.contains("Mellanmjölk") })
        assertEquals(twoItems, list.summaryRow()?.findViewById<TextView>(R.id.title)?.text?.toString())
    }

    /** The quantity buttons of the cart row showing [name]. */
    private fun RecyclerView.buttonsOf(name: String): View =
        Screens.row(Screens.laidOut(this).first { it is TextView && it.text.startsWith(name) }).findViewById(R.id.product_quantity_button_row)

    /** + and − change the product's own line, − on a line of one removes it; a tap on the quantity opens a picker that sets it. */
    @Test
    fun plusAndMinusChangeTheirOwnLineAndTheQuantityOpensAPicker() {
        val list = openCartWithMilkAndCheese().cartScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { Screens.laidOutTexts(list).any { it.startsWith("Hushållsost") } }
        list.buttonsOf("Mellanmjölk").findViewById<View>(R.id.add_btn).performClick()
        BackendRule.idleUntil { lines.toSet() == setOf("7310865004703" to 3, "7311871000017" to 1) }
        assertEquals(setOf("7310865004703" to 3, "7311871000017" to 1), lines.toSet())

        list.buttonsOf("Hushållsost").findViewById<View>(R.id.remove_btn).performClick()
        BackendRule.idleUntil { lines == listOf("7310865004703" to 3) }
        assertEquals(listOf("7310865004703" to 3), lines)

        list.buttonsOf("Mellanmjölk").findViewById<View>(R.id.quantity).performClick()
        MainRun.settle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.findViewById<NumberPicker>(R.id.quantity)!!.value = 5
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        BackendRule.idleUntil { lines == listOf("7310865004703" to 5) }
        assertEquals(listOf("7310865004703" to 5), lines)
    }

    /** The notice the cart shows at the bottom of the screen, or null. */
    private fun MainActivity.notice(): View? =
        Screens.views(window.decorView).firstOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.parent as View?

    /** + and − show no notice; − on a line's last item removes it with a notice whose "Ångra" puts it back. */
    @Test
    fun removingALinesLastItemShowsANoticeWhoseUndoPutsItBack() {
        val activity = openCartWithMilkAndCheese()
        val list = activity.cartScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { Screens.laidOutTexts(list).any { it.startsWith("Hushållsost") } }
        list.buttonsOf("Mellanmjölk").findViewById<View>(R.id.add_btn).performClick()
        BackendRule.idleUntil { lines.toSet() == setOf("7310865004703" to 3, "7311871000017" to 1) }
        list.buttonsOf("Mellanmjölk").findViewById<View>(R.id.remove_btn).performClick()
        BackendRule.idleUntil { lines.toSet() == setOf("7310865004703" to 2, "7311871000017" to 1) }
        // A notice would show within a few frames of the screen's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(null, activity.notice())

        list.buttonsOf("Hushållsost").findViewById<View>(R.id.remove_btn).performClick()
        Screens.awaitText(activity, context.getString(R.string.product_removed_from_cart_singular))
        BackendRule.idleUntil { lines == listOf("7310865004703" to 2) }
        assertEquals(listOf("7310865004703" to 2), lines)
        val notice = activity.notice()!!
        assertEquals(listOf(context.getString(R.string.product_removed_from_cart_singular), context.getString(R.string.put_back)), Screens.texts(notice))
        notice.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        BackendRule.idleUntil { lines.toSet() == setOf("7310865004703" to 2, "7311871000017" to 1) }
        assertEquals(setOf("7310865004703" to 2, "7311871000017" to 1), lines.toSet())
    }

    @Test
    fun theCheckoutButtonOpensTheCheckoutOfTheCart() {
        val activity = openCartWithMilkAndCheese()
        val button = activity.cartScreen().requireView().findViewById<View>(R.id.checkout_btn)
        BackendRule.idleUntil { button.isClickable }
        button.performClick()
        BackendRule.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        // The checkout gets the cart's products as the cart screen shows them.
        val items = intent.getParcelableArrayListExtra<CartItemWithProductData>("CartItemWithProductData.key")!!
        assertEquals(setOf(MILK.productReference to 2, CHEESE.productReference to 1), items.map { it.productIdentifier.productReference to it.localQuantity }.toSet())

        // The checkout shows its three sections (payment type, delivery, confirm order), not its error row.
        val rows = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { checkout = it }.get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        val headers = listOf(R.string.checkout_payment_type_header, R.string.checkout_delivery_type_header,
            R.string.checkout_confirm_order_header).map { context.getString(it) }
        BackendRule.idleUntil { headers.all { header -> rows.texts().any { it.contains(header) } } }
        headers.forEach { header -> assertTrue(rows.texts().toString(), rows.texts().any { it.contains(header) }) }
    }
}
