/*
 * Declares what the promotion screen reads: a feature flag stream, one promotion's products by id,
 * and live local cart quantities keyed by product identifier.
 */
package promo

import mvp.BaseModel
import io.reactivex.Observable
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.search.ProductPromotionResult

interface PromoDataSource : BaseModel {

    fun observeFeatureFlag(): Observable<Boolean>

    fun getPromotion(promotionId: String): Observable<ProductPromotionResult>

    fun observeLocalQuantities(): Observable<Map<ApiProductIdentifier, Int>>
}
