package se.meldenia.scanandpay.module

/**
 * The module's environment: service base URLs (each ending in "/"), keys and configs.
 * Prod, Stage and Test give the values of each BuildFlavor.
 */
interface Env {
    val firebase: FirebaseConfig
    val googleAuth: GoogleAuthConfig
    val extendaBaseUrl: String
    val spockEndpoint: String
    val kobeBaseUrl: String
    val lockBaseUrl: String
    val giftCardBaseUrl: String
    val coopSsoBaseUrl: String
    val articleBaseUrl: String
    val coopOfferBaseUrl: String
    val ocpApimSubscriptionKey: String
    val coopAkkuratFontUrl: String
    val coopAkkuratBoldFontUrl: String

    /** App scheme of the Kobe return links ("<kobeBaseURL>://complete-payment/"), not an HTTP base. */
    val kobeBaseURL: String
    val coopDigitalReceipt: String
}
