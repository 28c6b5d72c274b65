/*
 * Model contract exposing an order's products, as a snapshot or a stream, plus dialog texts and a
 * stream of order results.
 */
package orderproducts

import app.cache.Result2 as Result
import io.reactivex.Observable
import mvp.BaseModel
import app.order.Order2
import app.commerce.model.ProductData

interface OrderProductsSource : BaseModel {
    fun getProducts(): List<ProductData>?
    fun observeProducts(): Observable<List<ProductData>>
    fun getTitle() : String
    fun getSubtitle() : String
    fun observeOrder() : Observable<Result<Order2>>
}
