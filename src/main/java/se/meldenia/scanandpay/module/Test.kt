/*
 * Supplies an Env implementation in which every property defaults to a test, dev or QA endpoint,
 * key or config, and several base URLs add their own path segment to CoopApi.Test.url.
 */
package se.meldenia.scanandpay.module

/**
 * As a data class with a default on every parameter, Test() yields the whole set, while named
 * arguments or copy can replace a single value, such as one base URL, and keep the rest.
 */
data class Test(
    override val firebase: FirebaseConfig = FirebaseConfig.test,
    override val googleAuth: GoogleAuthConfig = GoogleAuthConfig.test,
    override val extendaBaseUrl: String = ExtendaApi.Dev.url,
    override val spockEndpoint: String = SpockEndpoint.Test.url,
    override val kobeBaseUrl: String = CoopApi.Test.url + "kobe/",
    override val lockBaseUrl: String = CoopApi.Test.url + "lock/",
    override val giftCardBaseUrl: String = CoopApi.Test.url + "presentkort/",
    override val coopSsoBaseUrl: String = CoopSsoApi.Test.url,
    override val articleBaseUrl: String = ArticleApiCoop.Qa.url,
    override val coopOfferBaseUrl: String = ProxyApiCoop.Qa.url + "external/ac/offers/",
    override val ocpApimSubscriptionKey: String = OcpApimSubscriptionKey.Test.key,
    override val coopAkkuratFontUrl: String = CoopAkkuratFontUrl.Test.url,
    override val coopAkkuratBoldFontUrl: String = CoopAkkuratBoldFontUrl.Test.url,
    override val kobeBaseURL: String = KobeBaseURL.Test.url,
    override val coopDigitalReceipt: String = CoopApi.Test.url + "kvitto/rest/receipts/"

) : Env
