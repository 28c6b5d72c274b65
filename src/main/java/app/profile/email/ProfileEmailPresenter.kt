package app.profile.email

import app.base.BaseView

/**
 * Presenter behind the profile email screen.
 */
interface ProfileEmailPresenter : BaseView<ProfileEmailView> {

    fun changeEmail(email: String)
}
