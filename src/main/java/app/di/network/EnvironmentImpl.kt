/*
 * Holds one environment's fifteen URLs as constructor properties and exposes them under the
 * Environment2 names through plain forwarding getters. As a data class, its equality, hashCode and
 * copy() cover all fifteen constructor values, so two instances with the same URL entries compare
 * equal. EnvironmentPresets builds its fixed environments from this class and joins their allUrls
 * lists into one.
 */
package app.di.network

import api.environment.ApiEnvironmentUrlData

// Base URLs of all backends for one environment
data class EnvironmentImpl(
    val mobileApiBaseUrl: ApiEnvironmentUrlData,
    val storesApiBaseUrl: ApiEnvironmentUrlData,
    val identityServerBaseUrl: ApiEnvironmentUrlData,
    val occBaseUrl: ApiEnvironmentUrlData,
    val dkeBaseUrl: ApiEnvironmentUrlData,
    val dkeCategoryBaseUrl: ApiEnvironmentUrlData,
    val shoppingListBaseUrl: ApiEnvironmentUrlData,
    val digitalBaseUrl: ApiEnvironmentUrlData,
    val gmapsBaseUrl: ApiEnvironmentUrlData,
    val externalOffersBaseUrl: ApiEnvironmentUrlData,
    val externalRecipeBaseUrl: ApiEnvironmentUrlData,
    val externalBaseUrl: ApiEnvironmentUrlData,
    val coopWebBaseUrl: ApiEnvironmentUrlData,
    val loginWebBaseUrl: ApiEnvironmentUrlData,
    val bankIdRedirect: ApiEnvironmentUrlData,
) : Environment2 {

    /**
     * Each getter returns the matching constructor value with no checks, so the interface name and
     * the constructor name always refer to the same object.
     */
    override val mobileApiUrl: ApiEnvironmentUrlData get() = mobileApiBaseUrl
    override val storesUrl: ApiEnvironmentUrlData get() = storesApiBaseUrl
    override val identityServerUrl: ApiEnvironmentUrlData get() = identityServerBaseUrl
    override val occUrl: ApiEnvironmentUrlData get() = occBaseUrl
    override val dkeUrl: ApiEnvironmentUrlData get() = dkeBaseUrl
    override val dkeCategoryUrl: ApiEnvironmentUrlData get() = dkeCategoryBaseUrl
    override val shoppingListUrl: ApiEnvironmentUrlData get() = shoppingListBaseUrl
    override val digitalUrl: ApiEnvironmentUrlData get() = digitalBaseUrl
    override val gmapsUrl: ApiEnvironmentUrlData get() = gmapsBaseUrl
    override val externalOffersUrl: ApiEnvironmentUrlData get() = externalOffersBaseUrl
    override val externalRecipeUrl: ApiEnvironmentUrlData get() = externalRecipeBaseUrl
    override val externalUrl: ApiEnvironmentUrlData get() = externalBaseUrl
    override val coopWebUrl: ApiEnvironmentUrlData get() = coopWebBaseUrl
    override val loginWebUrl: ApiEnvironmentUrlData get() = loginWebBaseUrl
    override val bankIdRedirectUrl: ApiEnvironmentUrlData get() = bankIdRedirect

    /**
     * Builds a new list on every read, always fifteen entries in the interface's declaration
     * order; it is not part of Environment2, so callers need the concrete type to reach it.
     */
    val allUrls get() = listOf(
        mobileApiUrl, storesUrl, identityServerUrl, occUrl, dkeUrl, dkeCategoryUrl, shoppingListUrl, digitalUrl,
        gmapsUrl, externalOffersUrl, externalRecipeUrl, externalUrl, coopWebUrl, loginWebUrl, bankIdRedirectUrl
    )
}
