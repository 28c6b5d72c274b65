/*
 * Authentication states, each paired with the lowercase string used in JSON.
 */
package se.meldenia.scanandpay.remote.authentication

enum class AuthenticationStatus(val jsonValue: String) {
    FAILED("failed"),
    PENDING("pending")
}
