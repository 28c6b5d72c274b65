package se.meldenia.scanandpay.module

/**
 * Login server base URLs; each ends in "/".
 */
internal enum class CoopSsoApi(val url: String) {
    Production("https://login.members.example/"),
    Test("https://login-test.members.example/")
}
