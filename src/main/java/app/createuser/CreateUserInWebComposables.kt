/*
 * Provides a composable lambda scoped to RowScope that renders the create-in-web button label from
 * string resources.
 */
package app.createuser

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import se.ixvalor.coop.R

object CreateUserInWebComposables {

    val createUserInWebLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.profile_create_user_in_web_dialog_button))
    }
}
