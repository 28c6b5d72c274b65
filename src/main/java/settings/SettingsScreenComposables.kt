/*
 * Collects composable lambdas that can be passed around as ready-made pieces of the settings
 * screen. snackbarContent forwards to the shared snackbar renderer, and each item lambda shows one
 * localized string resource as Text. switchItem renders a complete SettingsScreen.
 */
package settings

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.snackbar
import se.ixvalor.coop.R

object SettingsScreenComposables {
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        snackbar(snackbarData)
    }

    val appPermissionsItem: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_app_permissions)
        )
    }

    val termsOfUseItem: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_terms_of_use)
        )
    }

    val termsOfPurchaseItem: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_terms_of_purchase)
        )
    }

    val consentManagerItem: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_consent_manager)
        )
    }

    val elroLinItem: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.engineering_mode)
        )
    }

    /**
     * The arguments are fixed: true in the first and last positions, and empty lambdas for both
     * callbacks.
     */
    val switchItem: @Composable () -> Unit = {
        SettingsScreen(true, {}, {}, true)
    }
}
