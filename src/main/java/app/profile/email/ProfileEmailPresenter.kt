/*
 * Presenter contract for the profile email screen, adding a request to change the email.
 */
package app.profile.email

import mvp.BaseView

interface ProfileEmailPresenter : BaseView<ProfileEmailView> {

    fun changeEmail(email: String)
}
