/*
 * Declares what a promotion product list reads: a promotion on/off flag, cart quantities keyed by
 * product, and pages of promotion results.
 */
package prirovan

import io.reactivex.Observable
import se.ixvalor.data.ApiProductIdentifier
import mvp.BaseModel
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder

interface PromotionProductSource : BaseModel {
  fun isPromotionEnabled(): Observable<Boolean>
  fun observeProductQuantities(): Observable<Map<ApiProductIdentifier, Int>>
  /**
   * page and numPages count pages, not items; the store multiplies them by its page size.
   */
  fun observePromotionPage(
    page: Int,
    numPages: Int,
    sortOrder: SortOrder?,
    filters: List<ProductFilter>
  ): Observable<PersonalizedProductFindResult>
}
