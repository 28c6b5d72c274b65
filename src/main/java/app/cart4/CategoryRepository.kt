package app.cart4

import app.commerce.model.ProductSectionNode
import app.retry.toSingle
import app.ixradex.adapt
import occcategory.OccCategoryApiService
import io.reactivex.Single
import optional.Optional
import se.ixvalor.network.util.toApiUserGuid

/**
 *  Fetches categories from the OCC category API service
 */
class CategoryRepository(
    private val userRepository: LoginManager,
    private val occCategoryApiService: OccCategoryApiService
) {

    /** Fetches the navigation categories for the current user guid. */
    fun fetchNavigationCategories(): Single<List<ProductSectionNode>> {
        // The current user is read lazily, once per subscription, so each subscription sees
        // whoever is logged in at that moment.
        val userGuid = Single.defer {
            Optional(userRepository.currentUser).toSingle()
        }
        return userGuid.flatMap { userGuidOptional ->
            occCategoryApiService
                .fetchCategories(userGuidOptional.value.toApiUserGuid())
                .adapt()
        }
    }

}
