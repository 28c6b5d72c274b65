/*
 * The two outcomes of a login, chosen by the presenter from the profile.
 */
package login

sealed class LoginResult {
    object PrivateUserLoggedIn: LoginResult()
    object BusinessAccountRejected: LoginResult()
}
