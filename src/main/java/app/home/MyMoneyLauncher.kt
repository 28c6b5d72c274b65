/*
 * Registers an activity-result launcher during composition and returns a lambda that starts BankID
 * authentication with it. The My Money graph opens only when the result intent carries the
 * authentication extra set to true. Cancelled or failed logins therefore do not navigate.
 */
package app.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import app.ixradex.navigate as navigateTo
import se.ixvalor.coop.feature.bankid.BankIdActivity

@Composable
fun Fragment.rememberMyMoneyLauncher(): () -> Unit {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val isAuthenticated = result.data
            ?.getBooleanExtra("AuthenticationSuccessful.result", false)
            ?: false
        if (isAuthenticated) navigateTo(Destination.MyMoneyNavGraphDestination)
    }
    val context = LocalContext.current
    return { launcher.launch(BankIdActivity.createIntent(context)) }
}
