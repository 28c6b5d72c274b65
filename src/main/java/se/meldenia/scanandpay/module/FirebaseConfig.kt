/*
 * Holds the four values that identify one Firebase project and keeps three prepared sets in its
 * companion.
 */
package se.meldenia.scanandpay.module

/**
 * Options of the module's own FirebaseApp ("scanandpay"), one set per Firebase project.
 */
data class FirebaseConfig(
    val projectId: String,
    val appId: String,
    val apiKey: String,
    val storageBucket: String
) {
    companion object {
        /**
         * Arguments follow the constructor order of project id, app id, API key and storage
         * bucket; in each set the project id and the bucket are the same string.
         */
        val production = FirebaseConfig("scanandpay-production", "scanandpay-production-android", "scanandpay-production-key", "scanandpay-production")
        val preRelease = FirebaseConfig("scanandpay-prerelease", "scanandpay-prerelease-android", "scanandpay-prerelease-key", "scanandpay-prerelease")
        val test = FirebaseConfig("scanandpay-test", "scanandpay-test-android", "scanandpay-test-key", "scanandpay-test")
    }
}
