/*
 * Lists the callbacks the sign-up presenter invokes on its screen for validation errors, loading,
 * the company toggle and navigation.
 */
package app.factories

import mvp.BaseView2

interface CreateUserScreen : BaseView2 {
    fun showInvalidPassword()

    fun showCompanyUser(isCompanyUser: Boolean)

    fun navigateToCreatedUser()

    fun navigateToLogin()

    fun clearErrors()

    fun hideLoading()

    fun showLoading()

    fun showInvalidEmail()
}
