/*
 * Robolectric tests that fill the cart through the app's cart interactor, then build
 * CartPresenter2 by hand from the component's services and record every CheckoutState it sends to
 * a proxy CartNavigator. The companion starts BackendRule once per class. Each test waits through
 * lastStateWith for a matching newest state and then asserts on it. closeCart stops and detaches
 * the presenter only when a test got as far as opening the cart.
 */
package app.cart6

import androidx.test.core.app.ApplicationProvider
import app.cart.CartOperation
import app.cart.CartOperations
import app.cart4.ProductCartChange
import app.cart5.CartListItem
import app.factory.GetCompensationVouchersUseCase
import app.product.ProductReference
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.interaction.ProductActionParams
import se.ixvalor.coop.CoopApplication
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule

/**
 * The cart screen's state: the cart presenter over the app's real cart model (CartPresenter from
 * the app's component) against the backend stand-in, as CartFragment gets it through showCartState.
 */
@RunWith(RobolectricTestRunner::class)
class CartPresenter2Test {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // System properties last for the whole JVM, so this one is cleared to keep it from
            // carrying into later test classes.
            System.clearProperty("coop.environment.urls")
            BackendRule.stop()
        }

        /**
         * Products are identified by EAN alone; the second ApiProductIdentifier argument is left
         * null.
         */
        private fun product(ean: String) = ApiProductIdentifier(ProductReference.ProductEan(ean), null)
        private val MILK = product("7310865004703")
        private val CHEESE = product("7311871000017")
    }

    private val component = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
    /**
     * Every state the screen is shown, in order of arrival; lastStateWith looks only at the newest
     * entry.
     */
    private val states = mutableListOf<CheckoutState>()
    private lateinit var presenter: CartPresenter2

    /** The cart screen as the presenter sees it: only the states it is shown are kept. */
    private val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartNavigator::class.java)) { _, method, args ->
        if (method.name == "showCartState") states += args[0] as CheckoutState
        // Returning null suits callbacks with no result, but any proxied method that returns a
        // primitive would throw NullPointerException.
        null
    } as CartNavigator

    /** The product cart presenter nested in the cart screen's presenter; these tests change the cart directly. */
    private val productCart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartOperations::class.java)) { _, _, _ -> null } as CartOperations

    private fun openCart() {
        // The model is built from the same component the tests add products through, so whatever
        // was put in the cart beforehand is what it loads.
        val model = CartPresenterFactory.newInstance(
            "Cart", component.getLocationManager(), component.getCartInteractor(), component.getOrderManager(),
            component.getLoginManager(), component.getRemoteConfigRepository(), component.getCartQuantityStore(),
            component.getProductPresenter(), component.getStoreConfigsRepository(), component.getProductRepository(),
            component.getAuthRepository(), GetCompensationVouchersUseCase(component.getOccCartRepository(), component.getLoginManager())
        )
        // productCart is the do-nothing proxy, so anything the presenter hands to the nested
        // product-cart presenter has no effect in these tests.
        presenter = CartPresenter2(model, component.getFirebaseTracker(), productCart)
        presenter.attachView(screen)
        // States can arrive after start returns, so tests read them only through lastStateWith.
        presenter.start()
    }

    /**
     * Waits up to 15 000 ms until the newest state satisfies done; an empty list counts as not
     * done, because null is not true. It then returns whatever state is newest.
     */
    private fun lastStateWith(done: (CheckoutState) -> Boolean): CheckoutState {
        BackendRule.idleUntil(15_000) { states.lastOrNull()?.let(done) == true }
        return states.last()
    }

    /**
     * A cart state must hold exactly one checkout row; single() throws if it holds none or more
     * than one.
     */
    private fun CheckoutState.checkoutRow() = cartItems.filterIsInstance<CartListItem.CartCheckout>().single()

    @After
    fun closeCart() {
        // A test that failed before openCart has no presenter to stop.
        if (!::presenter.isInitialized) return
        presenter.stop()
        presenter.detachView()
    }

    @Test
    fun twoProductsInTheCartShowTheirTotalAndCheckoutIsOpen() {
        // blockingAwait makes sure both products are in the cart before the presenter first loads
        // it.
        component.getCartInteractor().addAnalyticsProducts(
            listOf(CartOperation.Add(MILK, 2), CartOperation.Add(CHEESE, 1))
        ).blockingAwait()

        openCart()
        val state = lastStateWith { it is CheckoutState.CheckoutEnabled }

        assertTrue("$state", state is CheckoutState.CheckoutEnabled)
        state as CheckoutState.CheckoutEnabled
        assertEquals(2, state.cartItems.count { it is CartListItem.ProductItem })
        // The checkout row counts units rather than lines: 2 milk plus 1 cheese gives 3, even
        // though the list holds 2 product items.
        assertEquals(3, state.checkoutRow().quantity)
        // The products come to 2 x 16.95 + 79.90; the checkout row and the total show the cart's total price.
        assertEquals(2 * 16.95 + 79.9, state.cart!!.getTotalProductPriceWithDiscountsValue(), 0.001)
        // The row's price and totalSum are both compared with getTotalPriceValue, which is a
        // separate figure from the discounted product sum checked above; the 0.001 delta absorbs
        // double rounding.
        assertEquals(state.cart!!.getTotalPriceValue(), state.checkoutRow().price, 0.001)
        assertEquals(state.cart!!.getTotalPriceValue(), state.totalSum, 0.001)
        assertTrue(state.isCheckoutEnabled)
    }

    @Test
    fun quantityNotYetInTheCartLocksCheckout() {
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(MILK, 1))).blockingAwait()
        openCart()
        // Waiting for the loaded cart first makes sure the Other state below comes from the
        // quantity change and not from loading.
        lastStateWith { it is CheckoutState.CheckoutEnabled }

        // A quantity changed on the screen that the backend has not confirmed yet.
        component.getCartQuantityStore().updateQuantities(
            listOf(ProductCartChange.Update(CHEESE, 2, 0, null, ProductActionParams(), null))
        )
        // The change of 2 cheese over 0, which the backend has not confirmed, must move the newest
        // state away from CheckoutEnabled.
        val state = lastStateWith { it is CheckoutState.Other }

        assertFalse(state.isCheckoutEnabled)
        assertTrue(state.checkoutRow().isLoading)
    }
}
