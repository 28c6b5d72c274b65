package se.meldenia.scanandpay.module

/**
 * Extenda receipt API base URLs; each ends in "/".
 */
internal enum class ExtendaApi(val url: String) {
    Production("https://extenda.members.example/"),
    Dev("https://extenda-dev.members.example/"),
    Test("https://extenda-test.members.example/")
}
