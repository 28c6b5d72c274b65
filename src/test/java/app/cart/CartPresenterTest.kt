package app.cart

import androidx.test.core.app.ApplicationProvider
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.product.ProductReference
import java.lang.reflect.Proxy
import occ.model.OccCart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.interaction.ProductActionParams
import io.reactivex.disposables.Disposable
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.ApiProductIdentifier
import testsupport.BackendRule

/**
 * The product-cart presenter every product screen and the cart screen add products through, over the app's
 * real cart model (RichRelevanceCartTracker from the app's component) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CartPresenterTest {

    companion object {
        private val MILK = ApiProductIdentifier(ProductReference.ProductEan("7310865004703"), null)
    }

    private val component get() = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
    private var zipcodeAsked = 0
    private lateinit var presenter: CartPresenter

    /** A product screen as the presenter sees it: only its request for a zipcode is counted. */
    private val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartView::class.java)) { _, method, _ ->
        if (method.name == "openZipcode") zipcodeAsked++
        null
    } as CartView

    private fun openProductScreen() {
        val model = RichRelevanceCartTrackerFactory.newInstance(
            component.getLocationManager(), component.getCartInteractor(), component.getCartQuantityStore(),
            component.getProductRepository(), component.getFirebaseTracker()
        )
        presenter = CartPresenter(model, component.getFirebaseTracker(), component.getVibratorHelper(), component.getRemoteConfigRepository())
        presenter.attachView(screen)
        presenter.start()
        // The screen learns whether a store is chosen on the main thread; taps come after it has.
        MainRun.settle()
    }

    private fun tap(quantity: Int, oldQuantity: Int) =
        presenter.updateProductQuantity(MILK, quantity, oldQuantity, EntryPoint.CART.toProductGroupInfo(), ProductActionParams(), null)

    /** The cart as last loaded; it stays observed, as the app's cart badge keeps it, so reloads after a change arrive. */
    private var cart: OccCart? = null
    private var cartObserver: Disposable? = null

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
    }

    private fun milkInCart(): Int? =
        cart?.products?.firstOrNull { it.product == MILK.productReference }?.packSize

    @After
    fun closeScreen() {
        cartObserver?.dispose()
        if (!::presenter.isInitialized) return
        presenter.stop()
        presenter.detachView()
    }

    @Test
    fun twoQuickTapsReachTheCartAsOneChangeToTheLastQuantity() {
        component.getLocationManager().setZipcode("11122")
        openProductScreen()

        tap(1, 0)
        tap(2, 1)
        BackendRule.idleUntil(15_000) { milkInCart() == 2 }

        assertEquals(2, milkInCart())
        assertEquals(0, zipcodeAsked)
    }

    @Test
    fun withoutZipcodeOrStoreATapAsksForAZipcodeAndChangesNothing() {
        component.getLocationManager().setZipcode(null)
        openProductScreen()

        tap(1, 0)
        BackendRule.idleUntil(3_000) { zipcodeAsked > 0 }
        BackendRule.idleUntil { cart != null }

        assertTrue(zipcodeAsked > 0)
        assertEquals(null, milkInCart())
    }
}
