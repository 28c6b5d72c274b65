package se.meldenia.scanandpay.module

/**
 * A setting that points the module's services at another server (such as a local stand-in of the
 * backend) without a new build: the Java system property "scanandpay.env.<name>" holds the base URL
 * (ending in "/") that replaces the Env property <name>, e.g. "scanandpay.env.extendaBaseUrl";
 * "scanandpay.env.googleAuthBaseUrl" replaces the Google identity base URL. Properties left unset
 * keep the flavor's values.
 */
internal object EnvSetting {
    private const val PREFIX = "scanandpay.env."

    fun url(name: String): String? = System.getProperty(PREFIX + name)

    fun apply(env: Env): Env =
        if (System.getProperties().stringPropertyNames().any { it.startsWith(PREFIX) }) SettingEnv(env) else env
}

private class SettingEnv(env: Env) : Env by env {
    override val extendaBaseUrl = EnvSetting.url("extendaBaseUrl") ?: env.extendaBaseUrl
    override val spockEndpoint = EnvSetting.url("spockEndpoint") ?: env.spockEndpoint
    override val kobeBaseUrl = EnvSetting.url("kobeBaseUrl") ?: env.kobeBaseUrl
    override val lockBaseUrl = EnvSetting.url("lockBaseUrl") ?: env.lockBaseUrl
    override val giftCardBaseUrl = EnvSetting.url("giftCardBaseUrl") ?: env.giftCardBaseUrl
    override val coopSsoBaseUrl = EnvSetting.url("coopSsoBaseUrl") ?: env.coopSsoBaseUrl
    override val articleBaseUrl = EnvSetting.url("articleBaseUrl") ?: env.articleBaseUrl
    override val coopOfferBaseUrl = EnvSetting.url("coopOfferBaseUrl") ?: env.coopOfferBaseUrl
    override val coopDigitalReceipt = EnvSetting.url("coopDigitalReceipt") ?: env.coopDigitalReceipt
}
