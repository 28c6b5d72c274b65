package changeemail

import androidx.lifecycle.ViewModel
import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider

/**
 * The change-email page's address and the signed-in member's access token that the web view sends with it. The page is
 * the login web's: its address is the environment's login web URL.
 */
class ChangeEmailViewModel(
    private val environmentProvider: EnvironmentProvider,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    fun url(): String = environmentProvider.getEnvironment().loginWebUrl.url

    fun accessToken(): String? = appPreferences.identityAccessToken
}
