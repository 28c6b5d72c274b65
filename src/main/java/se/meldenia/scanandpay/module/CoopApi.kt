package se.meldenia.scanandpay.module

/**
 * Base URLs of the member API; each ends in "/" because callers append path suffixes.
 */
internal enum class CoopApi(val url: String) {
    Production("https://api.members.example/"),
    Test("https://api-test.members.example/")
}
