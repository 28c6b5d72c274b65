/*
 * Callbacks the presenter uses to show, load, validate and confirm the profile email.
 */
package app.profile.email

import mvp.BaseView2

interface ProfileEmailView : BaseView2 {
    fun showEmail(email: String?)

    fun setLoading(loading: Boolean)

    fun showLoadError()

    fun onEmailUpdated()

    fun showInvalidEmail()

    fun showUpdateError()
}
