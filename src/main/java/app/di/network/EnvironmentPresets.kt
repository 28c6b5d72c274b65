/*
 * Defines four fixed environments: prod, stage, dev and beta. Each is an EnvironmentImpl whose
 * fifteen URLs carry that preset's EnvironmentType and their own BaseUrlType. The presets mostly
 * differ by host: stage and beta point the proxy and external APIs at the qa hosts, and dev points
 * them at the dev hosts. The Google Maps API URL is identical in all four. allUrls flattens every
 * preset plus one extra test URL into a single list.
 */
package app.di.network

import api.environment.ApiEnvironmentUrlData
import api.environment.BaseUrlType
import api.environment.EnvironmentType

/**
 * As a Kotlin object, the presets are built once, on first access, in declaration order.
 */
internal object EnvironmentPresets {
    /**
     * run scopes a local type, so all fifteen entries share one EnvironmentType.
     * EnvironmentManager reads the type from single entries such as occUrl, so mixing types inside
     * one preset would change what getOccEnvironment, getIdentityEnvironment and getDkeEnvironment
     * report.
     */
    val prod = run {
        val type = EnvironmentType.PROD
        // In prod, shoppingList and digital share one URL string; stores, externalOffers and
        // externalRecipe share another; identity and loginWeb share the login host. These entries
        // still differ by BaseUrlType. bankIdRedirect uses a custom app scheme rather than https.
        EnvironmentImpl(
            mobileApiBaseUrl = ApiEnvironmentUrlData("https://www.grocer.example/api/mobile/", type, BaseUrlType.MOBILE_API),
            storesApiBaseUrl = ApiEnvironmentUrlData("https://proxy.api.grocer.example/", type, BaseUrlType.STORES),
            identityServerBaseUrl = ApiEnvironmentUrlData("https://login.grocer.example/", type, BaseUrlType.IDENTITY_SERVER),
            occBaseUrl = ApiEnvironmentUrlData("https://external.api.grocer.example/ecommerce/", type, BaseUrlType.OCC),
            dkeBaseUrl = ApiEnvironmentUrlData("https://external.api.grocer.example/dke/", type, BaseUrlType.DKE),
            dkeCategoryBaseUrl = ApiEnvironmentUrlData("https://www.grocer.example/api/dke/", type, BaseUrlType.DKE_CATEGORY),
            shoppingListBaseUrl = ApiEnvironmentUrlData("https://proxy.api.grocer.example/digital/", type, BaseUrlType.SHOPPING_LIST),
            digitalBaseUrl = ApiEnvironmentUrlData("https://proxy.api.grocer.example/digital/", type, BaseUrlType.DIGITAL),
            gmapsBaseUrl = ApiEnvironmentUrlData("https://maps.googleapis.com/maps/api/", type, BaseUrlType.GMAPS),
            externalOffersBaseUrl = ApiEnvironmentUrlData("https://proxy.api.grocer.example/", type, BaseUrlType.EXTERNAL_OFFERS),
            externalRecipeBaseUrl = ApiEnvironmentUrlData("https://proxy.api.grocer.example/", type, BaseUrlType.EXTERNAL_RECIPE),
            externalBaseUrl = ApiEnvironmentUrlData("https://external.api.grocer.example/", type, BaseUrlType.EXTERNAL),
            coopWebBaseUrl = ApiEnvironmentUrlData("https://grocer.example/", type, BaseUrlType.COOP_WEB),
            loginWebBaseUrl = ApiEnvironmentUrlData("https://login.grocer.example/", type, BaseUrlType.LOGIN_WEB),
            bankIdRedirect = ApiEnvironmentUrlData("shopapp://authcallback/", type, BaseUrlType.BANK_ID_REDIRECT)
        )
    }
    /**
     * This only silences the IDE spell-check inspection for the property and has no effect at run
     * time.
     */
    @Suppress("SpellCheckingInspection")
    val stage = run {
        val type = EnvironmentType.STAGE
        // Stage uses the test hosts for the mobile API, login and web, and the qa proxy and
        // external hosts for the backend APIs. Its bankIdRedirect uses the debug variant of the
        // app scheme.
        EnvironmentImpl(
            mobileApiBaseUrl = ApiEnvironmentUrlData("https://www-test1.grocer.example/api/mobile/", type, BaseUrlType.MOBILE_API),
            storesApiBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.STORES),
            identityServerBaseUrl = ApiEnvironmentUrlData("https://logintest.grocer.example/", type, BaseUrlType.IDENTITY_SERVER),
            occBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/ecommerce/", type, BaseUrlType.OCC),
            dkeBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/dke/", type, BaseUrlType.DKE),
            dkeCategoryBaseUrl = ApiEnvironmentUrlData("https://www-test1.grocer.example/api/dke/", type, BaseUrlType.DKE_CATEGORY),
            shoppingListBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/digital/", type, BaseUrlType.SHOPPING_LIST),
            digitalBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/digital/", type, BaseUrlType.DIGITAL),
            gmapsBaseUrl = ApiEnvironmentUrlData("https://maps.googleapis.com/maps/api/", type, BaseUrlType.GMAPS),
            externalOffersBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL_OFFERS),
            externalRecipeBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL_RECIPE),
            externalBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL),
            coopWebBaseUrl = ApiEnvironmentUrlData("https://shoptest1.grocer.example/", type, BaseUrlType.COOP_WEB),
            loginWebBaseUrl = ApiEnvironmentUrlData("https://logintest.grocer.example/", type, BaseUrlType.LOGIN_WEB),
            bankIdRedirect = ApiEnvironmentUrlData("shopapp-debug://authcallback/", type, BaseUrlType.BANK_ID_REDIRECT)
        )
    }
    val dev = run {
        val type = EnvironmentType.DEV
        // Dev differs from stage in its mobile API host and in pointing the proxy and external
        // URLs at the dev hosts. Its identity, login, web, DKE category and redirect URLs are the
        // same strings as stage's.
        EnvironmentImpl(
            mobileApiBaseUrl = ApiEnvironmentUrlData("https://shoptest9.grocer.example/api/mobile/", type, BaseUrlType.MOBILE_API),
            storesApiBaseUrl = ApiEnvironmentUrlData("https://proxy-dev.api.grocer.example/", type, BaseUrlType.STORES),
            identityServerBaseUrl = ApiEnvironmentUrlData("https://logintest.grocer.example/", type, BaseUrlType.IDENTITY_SERVER),
            occBaseUrl = ApiEnvironmentUrlData("https://external-dev.api.grocer.example/ecommerce/", type, BaseUrlType.OCC),
            dkeBaseUrl = ApiEnvironmentUrlData("https://external-dev.api.grocer.example/dke/", type, BaseUrlType.DKE),
            dkeCategoryBaseUrl = ApiEnvironmentUrlData("https://www-test1.grocer.example/api/dke/", type, BaseUrlType.DKE_CATEGORY),
            shoppingListBaseUrl = ApiEnvironmentUrlData("https://proxy-dev.api.grocer.example/digital/", type, BaseUrlType.SHOPPING_LIST),
            digitalBaseUrl = ApiEnvironmentUrlData("https://proxy-dev.api.grocer.example/digital/", type, BaseUrlType.DIGITAL),
            gmapsBaseUrl = ApiEnvironmentUrlData("https://maps.googleapis.com/maps/api/", type, BaseUrlType.GMAPS),
            externalOffersBaseUrl = ApiEnvironmentUrlData("https://proxy-dev.api.grocer.example/", type, BaseUrlType.EXTERNAL_OFFERS),
            externalRecipeBaseUrl = ApiEnvironmentUrlData("https://proxy-dev.api.grocer.example/", type, BaseUrlType.EXTERNAL_RECIPE),
            externalBaseUrl = ApiEnvironmentUrlData("https://external-dev.api.grocer.example/", type, BaseUrlType.EXTERNAL),
            coopWebBaseUrl = ApiEnvironmentUrlData("https://shoptest1.grocer.example/", type, BaseUrlType.COOP_WEB),
            loginWebBaseUrl = ApiEnvironmentUrlData("https://logintest.grocer.example/", type, BaseUrlType.LOGIN_WEB),
            bankIdRedirect = ApiEnvironmentUrlData("shopapp-debug://authcallback/", type, BaseUrlType.BANK_ID_REDIRECT)
        )
    }
    val beta = run {
        val type = EnvironmentType.BETA
        // Beta uses the beta host for the mobile API and DKE category and the same qa proxy and
        // external hosts as stage. Its identity server and bankIdRedirect scheme are the same as
        // prod's.
        EnvironmentImpl(
            mobileApiBaseUrl = ApiEnvironmentUrlData("https://beta.grocer.example/api/mobile/", type, BaseUrlType.MOBILE_API),
            storesApiBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.STORES),
            identityServerBaseUrl = ApiEnvironmentUrlData("https://login.grocer.example/", type, BaseUrlType.IDENTITY_SERVER),
            occBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/ecommerce/", type, BaseUrlType.OCC),
            dkeBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/dke/", type, BaseUrlType.DKE),
            dkeCategoryBaseUrl = ApiEnvironmentUrlData("https://beta.grocer.example/api/dke/", type, BaseUrlType.DKE_CATEGORY),
            shoppingListBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/digital/", type, BaseUrlType.SHOPPING_LIST),
            digitalBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/digital/", type, BaseUrlType.DIGITAL),
            gmapsBaseUrl = ApiEnvironmentUrlData("https://maps.googleapis.com/maps/api/", type, BaseUrlType.GMAPS),
            externalOffersBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL_OFFERS),
            externalRecipeBaseUrl = ApiEnvironmentUrlData("https://proxy-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL_RECIPE),
            externalBaseUrl = ApiEnvironmentUrlData("https://external-qa.api.grocer.example/", type, BaseUrlType.EXTERNAL),
            coopWebBaseUrl = ApiEnvironmentUrlData("https://shoptest1.example/", type, BaseUrlType.COOP_WEB),
            loginWebBaseUrl = ApiEnvironmentUrlData("https://logintest.grocer.example/", type, BaseUrlType.LOGIN_WEB),
            bankIdRedirect = ApiEnvironmentUrlData("shopapp://authcallback/", type, BaseUrlType.BANK_ID_REDIRECT)
        )
    }

    // Additional mobile API test URL, included in allUrls
    val mobileTestUrls = listOf(
        ApiEnvironmentUrlData("https://www-test1.grocer.example/api/mobile/", EnvironmentType.DEV, BaseUrlType.MOBILE_API),
    )
    /**
     * This must stay below the four presets and mobileTestUrls, because object properties
     * initialize in textual order and a property declared later would still be null here. The
     * result has 61 entries: 15 per preset plus one. URL strings repeat, for example the Google
     * Maps URL four times with different types, and the www-test1 mobile URL twice, once as STAGE
     * and once as DEV.
     */
    val allUrls = prod.allUrls + stage.allUrls + dev.allUrls + beta.allUrls + mobileTestUrls
}
