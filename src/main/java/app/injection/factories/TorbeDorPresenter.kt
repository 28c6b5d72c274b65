/*
 * Defines the model contract behind the screen: streams of visible orders and of product details,
 * a check of session state, and a Completable that adds chosen products to the cart; both
 * properties are nullable cached values.
 */
package app.injection.factories

import app.commerce.model.ProductData
import app.order.OrderRecord
import app.product.ProductReference
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import se.ixvalor.data.ApiProductIdentifier
import product.interaction.ProductSource

interface TorbeDorPresenter : BaseModel {
    val productQuantities: Map<ApiProductIdentifier, Int>?
    val visibleOrders: List<OrderRecord>?

    fun observeTorbeDorProducts(): Observable<List<OrderRecord>>
    fun observeProductDetails(references: List<ProductReference>): Observable<List<ProductData>>
    fun hasActiveOrder(): Boolean
    fun addProductsToCart(items: List<TorbeDorProduct>, cartInteractionFrom: ProductSource): Completable
    }
