/*
 * Supplies the stage environment's settings as an Env, with a default for every value, so Stage()
 * alone gives a full configuration and any one endpoint can be replaced by a named argument or
 * copy().
 */
package se.meldenia.scanandpay.module

/**
 * Most defaults point at production services. Firebase uses the pre-release config, and
 * kobeBaseURL takes the Stage URL, while kobeBaseUrl is the production Coop base plus "kobe/".
 */
data class Stage(
    override val firebase: FirebaseConfig = FirebaseConfig.preRelease,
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
    override val kobeBaseURL: String = KobeBaseURL.Stage.url,
    override val coopDigitalReceipt: String = CoopApi.Production.url + "kvitto/rest/receipts/"
) : Env
