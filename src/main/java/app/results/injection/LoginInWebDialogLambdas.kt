/*
 * Holds composable lambdas as shared values: the button label for the login-in-web dialog's row
 * and a preview that renders that dialog with no-op callbacks.
 */
package app.results.injection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

public object LoginInWebDialogLambdas {
  public val buttonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.profile_log_in_web_dialog_button))
  }

  public val preview: @Composable () -> Unit = {
    LoginInWebDialog({}, {})
  }
}
