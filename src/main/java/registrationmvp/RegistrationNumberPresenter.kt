package registrationmvp

import mvp.BaseView

/**
 * What the registration screen asks of its presenter besides the lifecycle: save the typed number.
 */
interface RegistrationNumberPresenter : BaseView<RegistrationNumberView> {
    fun onSaveClicked(registrationNumber: String)
}
