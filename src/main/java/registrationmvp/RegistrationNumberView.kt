package registrationmvp

/**
 * The screen that registers a personal (or organisation) number for online shopping.
 */
interface RegistrationNumberView {
    fun showInvalidNumberError()
    fun clearError()
    fun showLoading()
    fun showFailure()
    fun onRegistrationSuccess()
}
