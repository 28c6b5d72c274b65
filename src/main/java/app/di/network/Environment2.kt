/*
 * Declares the fifteen base URLs an environment must supply, one per backend or web target, each
 * as an ApiEnvironmentUrlData; EnvironmentManager reads the environment type from occUrl,
 * identityServerUrl and dkeUrl.
 */
package app.di.network

import api.environment.ApiEnvironmentUrlData

interface Environment2 {
    val mobileApiUrl: ApiEnvironmentUrlData
    val storesUrl: ApiEnvironmentUrlData
    val identityServerUrl: ApiEnvironmentUrlData
    val occUrl: ApiEnvironmentUrlData
    val dkeUrl: ApiEnvironmentUrlData
    val dkeCategoryUrl: ApiEnvironmentUrlData
    val shoppingListUrl: ApiEnvironmentUrlData
    val digitalUrl: ApiEnvironmentUrlData
    val gmapsUrl: ApiEnvironmentUrlData
    val externalOffersUrl: ApiEnvironmentUrlData
    val externalRecipeUrl: ApiEnvironmentUrlData
    val externalUrl: ApiEnvironmentUrlData
    val coopWebUrl: ApiEnvironmentUrlData
    val loginWebUrl: ApiEnvironmentUrlData
    val bankIdRedirectUrl: ApiEnvironmentUrlData
}
