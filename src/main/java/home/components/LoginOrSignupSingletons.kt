/*
 * Holds two login-label Text lambdas with a RowScope receiver, so they fit RowScope content slots
 * such as Material 3 Button's.
 */
package home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

internal object LoginOrSignupSingletons {
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.home_login_with_bankid),
    )
  }
  val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.home_login_with_email),
    )
  }
}
