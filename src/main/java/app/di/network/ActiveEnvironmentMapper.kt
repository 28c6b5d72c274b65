/*
 * Indexes the given rows by baseUrlType, then looks up each of the fifteen types EnvironmentImpl
 * needs, in the order of its parameters; the first missing type returns Optional.empty() from
 * mapToActiveEnvironment before the constructor runs. Rows are not filtered here, so whatever list
 * the caller passes is treated as active.
 */
package app.di.network

import api.environment.ApiEnvironmentUrlData
import api.environment.BaseUrlType
import optional.Optional

/**
 * Builds the environment from the active environment rows: one URL per base-URL type, the last
 * active row of a type winning. Empty when a type the environment needs has no active row.
 */
object ActiveEnvironmentMapper {

    fun mapToActiveEnvironment(activeUrls: List<ApiEnvironmentUrlData>): Optional<EnvironmentImpl> {
        // associateBy keeps the last row for a repeated key: rows [a(MOBILE_API), b(MOBILE_API)]
        // map MOBILE_API to b. Rows whose type is not among the fifteen are ignored.
        val byType = activeUrls.associateBy { it.baseUrlType }
        fun url(type: BaseUrlType) = byType[type]
        // The constructor result is never null, so ofNullable gives a present Optional whenever
        // this point is reached; an empty list exits at the first lookup.
        return Optional.ofNullable(
            EnvironmentImpl(
                mobileApiBaseUrl = url(BaseUrlType.MOBILE_API) ?: return Optional.empty(),
                storesApiBaseUrl = url(BaseUrlType.STORES) ?: return Optional.empty(),
                identityServerBaseUrl = url(BaseUrlType.IDENTITY_SERVER) ?: return Optional.empty(),
                occBaseUrl = url(BaseUrlType.OCC) ?: return Optional.empty(),
                dkeBaseUrl = url(BaseUrlType.DKE) ?: return Optional.empty(),
                dkeCategoryBaseUrl = url(BaseUrlType.DKE_CATEGORY) ?: return Optional.empty(),
                shoppingListBaseUrl = url(BaseUrlType.SHOPPING_LIST) ?: return Optional.empty(),
                digitalBaseUrl = url(BaseUrlType.DIGITAL) ?: return Optional.empty(),
                gmapsBaseUrl = url(BaseUrlType.GMAPS) ?: return Optional.empty(),
                externalOffersBaseUrl = url(BaseUrlType.EXTERNAL_OFFERS) ?: return Optional.empty(),
                externalRecipeBaseUrl = url(BaseUrlType.EXTERNAL_RECIPE) ?: return Optional.empty(),
                externalBaseUrl = url(BaseUrlType.EXTERNAL) ?: return Optional.empty(),
                coopWebBaseUrl = url(BaseUrlType.COOP_WEB) ?: return Optional.empty(),
                loginWebBaseUrl = url(BaseUrlType.LOGIN_WEB) ?: return Optional.empty(),
                bankIdRedirect = url(BaseUrlType.BANK_ID_REDIRECT) ?: return Optional.empty(),
            )
        )
    }
}
