/*
 * Declares the user actions the sign-up screen forwards to its presenter, including submission,
 * the company toggle and the company sign-up URL.
 */
package app.factories

import mvp.BaseView

interface CreateUserView : BaseView<CreateUserScreen> {
    fun submitCreateUser(email: String, password: String, acceptsNewsletters: Boolean)

    fun disableCompanyUser()

    fun onLoginClicked(email: String, password: String)

    fun enableCompanyUser()

    fun getCompanySignUpUrl(): String
}
