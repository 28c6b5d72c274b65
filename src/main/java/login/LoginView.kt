/*
 * Screen operations the login presenter calls for progress, validation errors, results and
 * navigation.
 */
package login

import mvp.BaseView2

interface LoginView: BaseView2 {
    fun clearErrors()
    fun hideProgress()
    fun showLoading()
    fun showAccountBlocked()
    fun showEmailRequired()
    fun showPasswordRequired()
    fun showLoginFailure()
    fun navigateAfterLogin()
    fun showForgotPasswordError()
    fun showPasswordResetSent()
}
