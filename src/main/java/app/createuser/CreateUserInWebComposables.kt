package app.createuser

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import n1.b
import se.ixvalor.coop.R
import y0.f0_2

object CreateUserInWebComposables {

    /**
     * Renders the create-in-web button label inside the receiver scope supplied by the caller.
     */
    val createUserInWebLambda: @Composable f0_2.() -> Unit = {
        b(stringResource(id = R.string.profile_create_user_in_web_dialog_button))
    }
}
