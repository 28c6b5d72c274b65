/*
 * Contract for searching products with an optional sort order and filters, yielding one
 * personalized result.
 */
package app.filter.model

import io.reactivex.Single
import mvp.BaseModel
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductFilter

interface ProductSearch : BaseModel {
    fun search(
        sortOrder: SortOrder?,
        filters: List<ProductFilter>
    ): Single<PersonalizedProductFindResult>
}
