/*
 * Supplies the production values for every Env setting, each defaulting to a Production entry of a
 * shared enum or config.
 */
package se.meldenia.scanandpay.module

/**
 * Several URLs are a base plus a suffix with no leading slash, so the result is the base followed
 * directly by the path, for example the CoopApi base followed by "lock/". Any default can be
 * overridden through the constructor or copy().
 */
internal data class Prod(
    override val firebase: FirebaseConfig = FirebaseConfig.production,
    override val googleAuth: GoogleAuthConfig = GoogleAuthConfig.production,
    override val extendaBaseUrl: String = ExtendaApi.Production.url,
    override val spockEndpoint: String = SpockEndpoint.Production.url,
    override val kobeBaseUrl: String = CoopApi.Production.url + "kobe/",
    override val lockBaseUrl: String = CoopApi.Production.url + "lock/",
    override val giftCardBaseUrl: String = CoopApi.Production.url + "presentkort/",
    override val coopSsoBaseUrl: String = CoopSsoApi.Production.url,
    override val articleBaseUrl: String = ArticleApiCoop.Production.url,
    override val coopOfferBaseUrl: String = ProxyApiCoop.Production.url + "external/ac/offers/",
    override val ocpApimSubscriptionKey: String = OcpApimSubscriptionKey.Production.key,
    override val coopAkkuratFontUrl: String = CoopAkkuratFontUrl.Production.url,
    override val coopAkkuratBoldFontUrl: String = CoopAkkuratBoldFontUrl.Production.url,
    override val kobeBaseURL: String = KobeBaseURL.Production.url,
    override val coopDigitalReceipt: String = CoopApi.Production.url + "kvitto/rest/receipts/"
) : Env
