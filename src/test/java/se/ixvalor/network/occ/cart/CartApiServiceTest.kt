/*
 * Tests CartApiService against a fresh Backend's OCC endpoints using an anonymous cart.
 * cartWithTwoMilks creates a cart through the service, adds two of MILK directly through
 * occCartApi, and reads the cart back through the service. The assertions therefore exercise how
 * the service creates carts and maps them into OccCart. The tests check entry quantity, product
 * code and reference, and totals derived from MILK_PRICE. They also check that updating and then
 * removing the entry changes the cart read afterwards.
 */
package se.ixvalor.network.occ.cart

import android.app.Application
import app.product.ProductReference
import app.network.converters.JavaTimeAdapterFactory
import app.response.ApiResponse
import backend.Backend
import com.squareup.moshi.Moshi
import occ.model.CartItemIdentifier
import occ.model.OccCart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.ixvalor.data.ApiProductIdentifier

/**
 * An anonymous cart on the backend stand-in, read through the app's cart service into its cart
 * model: the entries it holds and the totals that follow them (the total is the goods plus delivery).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartApiServiceTest {

    private lateinit var backend: Backend
    private val service = CartApiService()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        service.occCartApi = Retrofit.Builder()
            .baseUrl(backend.url("OCC"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(JavaTimeAdapterFactory).build()))
            .build()
            .create(OccCartApi::class.java)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Passes the response's toString as the assertion message, so a Failure's content shows in the
     * report, then returns the non-null data.
     */
    private fun <T> ApiResponse<T>.data(): T {
        assertTrue(toString(), this is ApiResponse.Success)
        return (this as ApiResponse.Success).data!!
    }

    private fun cartWithTwoMilks(): OccCart {
        val cart = service.createCart2(null).blockingGet().data()
        // The raw id string inside cart.cartId addresses the cart on the API, and the quantity
        // here is 2.
        service.occCartApi.addCurrentCartItems(
            "anonymous", cart.cartId.cartId, listOf(OccAddToCartRequestDto(MILK, null, 2, true))
        ).blockingGet()
        return service.getCart(null, cart.cartId).blockingGet().data()
    }

    @Test
    fun anAddedProductIsAnEntryOfTheCartAndTheTotalFollows() {
        val cart = cartWithTwoMilks()

        assertEquals(1, cart.entries.size)
        val entry = cart.entries.single()
        assertEquals(2, entry.quantity)
        assertEquals(MILK, entry.cartProduct.code)
        assertEquals(ProductReference.ProductEan(MILK), entry.product)
        assertEquals(2, cart.totalQuantity)
        // 2 × 16.95 = 33.90. The 0.001 tolerance absorbs floating-point error in the double sum.
        assertEquals(2 * MILK_PRICE, cart.getSubTotalValue(), 0.001)
        // The delivery cost is nullable, so !! fails the test if the cart carries none.
        assertEquals(cart.getSubTotalValue() + cart.getDeliveryCostValue()!!, cart.getTotalPriceValue(), 0.001)
    }

    @Test
    fun changingAndRemovingAnEntryChangesTheCart() {
        val cart = cartWithTwoMilks()
        val entry = cart.entries.single()

        // Raises the quantity to 3, so the expected subtotal is 3 × 16.95 = 50.85.
        service.updateCartItem(null, cart.cartId, entry.cartItemId, ApiProductIdentifier(entry.product, null), 3).blockingGet().data()
        val changed = service.getCart(null, cart.cartId).blockingGet().data()
        assertEquals(3, changed.entries.single().quantity)
        assertEquals(3 * MILK_PRICE, changed.getSubTotalValue(), 0.001)

        // The same entry is removed by wrapping its raw id in CartItemIdentifier.CartItemId.
        service.removeCartItem2(null, cart.cartId, CartItemIdentifier.CartItemId(entry.cartItemId.cartItemId)).blockingGet()
        val emptied = service.getCart(null, cart.cartId).blockingGet().data()
        assertTrue(emptied.entries.isEmpty())
        assertEquals(0, emptied.totalQuantity)
        // With no entries, both quantity and subtotal drop to zero.
        assertEquals(0.0, emptied.getSubTotalValue(), 0.001)
    }

    private companion object {
        /**
         * The same code serves as the entry's product code and as the ProductEan reference.
         */
        const val MILK = "7310865004703"
        const val MILK_PRICE = 16.95
    }
}
