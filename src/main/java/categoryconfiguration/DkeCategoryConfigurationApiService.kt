/*
 * Wraps the category configuration API. The API object has to be set through the setter before
 * fetchCategoryConfigurations runs, and the fetched list is converted inside the returned Single.
 */
package categoryconfiguration

import app.offer.CategoryConfiguration
import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.dke.categoryconfiguration.DkeCategoryConfigurationApi
import se.ixvalor.network.util.mapSingle

/**
 * The offer category configurations; null entries are dropped.
 */
class DkeCategoryConfigurationApiService {
    /**
     * lateinit: reading it before the setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var dkeCategoryConfigurationApi: DkeCategoryConfigurationApi

    fun setDkeCategoryConfigurationApi(dkeCategoryConfigurationApi: DkeCategoryConfigurationApi) {
        this.dkeCategoryConfigurationApi = dkeCategoryConfigurationApi
    }

    fun fetchCategoryConfigurations(): Single<ApiResponse<List<CategoryConfiguration>>> =
        dkeCategoryConfigurationApi.getCategoryConfiguarions().mapSingle { configurations ->
            configurations.mapNotNull { it?.toDto() }
        }
}
