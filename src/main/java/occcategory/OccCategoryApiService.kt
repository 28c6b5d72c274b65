/*
 * Turns the user's OCC navigation category tree into ProductSectionNode values. setOccCategoryApi
 * must run before fetchCategories, because reading the unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
package occcategory

import app.commerce.model.ProductSectionNode
import app.response.ApiResponse
import domain.ProductSection
import io.reactivex.Single
import se.ixvalor.network.occ.category.OccCategoryApi
import se.ixvalor.network.util.mapSingle

/**
 * The OCC navigation category tree; the top-level categories are the children of the tree's root.
 */
class OccCategoryApiService {
    private lateinit var occCategoryApi: OccCategoryApi

    internal fun setOccCategoryApi(occCategoryApi: OccCategoryApi) {
        this.occCategoryApi = occCategoryApi
    }

    fun fetchCategories(userId: String): Single<ApiResponse<List<ProductSectionNode>>> =
        occCategoryApi.fetchNavigationCategoryTree(userId).mapSingle { tree ->
            tree.toDomain().children.map { it.toNode() }
        }

    /**
     * Converts depth first. For example, a section with children A and B, where A has child C,
     * becomes node A holding node C, followed by node B.
     */
    private fun ProductSection.toNode(): ProductSectionNode =
        ProductSectionNode(code, name, url, children.map { it.toNode() })
}
