/*
 * Declares what the login screen asks of its presenter, typed over LoginView.
 */
package login

import mvp.BaseView

interface LoginPresenter: BaseView<LoginView> {
    val businessLoginUrl: String
    val rememberedEmail: String
    fun onForgotPassword(email: String)
    fun onLogin(email: String, password: String)
}
