package app.cart4

import app.commerce.model.ProductSectionNode
import app.retry.toSingle
import app.ixradex.unwrap
import category.OccCategoryApiService
import io.reactivex.z_2
import optional.Optional
import user.UserGuidMapper

/**
 *  Fetches categories from the OCC category API service
 */
class CategoryRepository(
    private val userRepository: LoginManager,
    private val occCategoryApiService: OccCategoryApiService
) {

    /** Fetches the navigation categories for the current user guid. */
    fun fetchNavigationCategories(): z_2<List<ProductSectionNode>> {
        // The current user is read lazily, once per subscription, so each subscription sees
        // whoever is logged in at that moment.
        val userGuid = z_2.g {
            Optional(userRepository.currentUser).toSingle()
        }
        return userGuid.n { userGuidOptional ->
            occCategoryApiService
                .fetchCategories(UserGuidMapper.map(userGuidOptional.value))
                .unwrap()
        }
    }

}
