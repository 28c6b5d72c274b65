/*
 * Builds a scrolling settings page inside a scaffold whose collapsing top bar is driven by the
 * same nested-scroll behaviour that the scaffold's modifier listens to. Menu groups open the
 * system app-details page, two external web pages, an optional consent manager and, when enabled,
 * an activity started for a result. When that activity returns OK, a snackbar is shown through a
 * host state and a coroutine scope that are both remembered across recompositions. A footer shows
 * the installed version name and code, and the caller's two flags alone decide whether the
 * optional entries appear.
 */
package settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.ExternalElroLinActivity
import app.compose.CoopButton
import app.compose.CoopMenuDivider
import app.compose.CoopMenuGroup
import app.compose.CoopToolbar
import app.compose.snackbarHost
import app.ixradex.ActivityComponentProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    showConsentManager: Boolean,
    onShowConsentManagerClicked: () -> Unit,
    onBackPressed: () -> Unit,
    showElroLin: Boolean,
) {
    val context = LocalContext.current
    // Resolved here because stringResource can only be called during composition, not inside the
    // result callback below.
    val urlsSavedSnackbarMessage = stringResource(R.string.engineering_urls_saved)
    // Remembered so the scaffold's snackbar host and the result callback keep using the same host
    // across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed, so it needs a coroutine; this scope
    // is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val elroLinLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        snackbarHostState.showSnackbar(urlsSavedSnackbarMessage)
                    }
                }
            },
        )
    // The same instance must reach both the toolbar and the nestedScroll modifier, otherwise
    // scrolling the column would not collapse the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(
            scrollBehavior.nestedScrollConnection
        ),
        topBar = {
            CoopToolbar.expandablePainter(
                title = stringResource(R.string.settings),
                icon = painterResource(R.drawable.ic_back),
                onNavIconClick = onBackPressed,
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = {
            snackbarHost(
                hostState = snackbarHostState,
                snackbar = SettingsScreenComposables.snackbarContent,
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it)
                .padding(16.dp)
        ) {
            CategoryHeader(title = stringResource(R.string.settings))
            CoopMenuGroup(modifier = Modifier.fillMaxWidth()) {
                CoopButton.menuButton(
                    model = SettingsScreenComposables.appPermissionsItem,
                    onClicked = { context.openAppSettings() },
                )
            }
            Spacer(Modifier.height(8.dp))
            CategoryHeader(title = stringResource(R.string.settings_terms_and_privacy_header))
            CoopMenuGroup(modifier = Modifier.fillMaxWidth()) {
                CoopButton.menuButton(model = SettingsScreenComposables.termsOfUseItem) {
                    ActivityComponentProvider.openUrl(
                        context = context,
                        url = "https://www.retailer.example/globala-sidor/anvandarvillkor/#cmpnoscreen",
                    )
                }
                CoopMenuDivider()
                CoopButton.menuButton(model = SettingsScreenComposables.termsOfPurchaseItem) {
                    ActivityComponentProvider.openUrl(
                        context = context,
                        url = "https://www.retailer.example/handla/kopvillkor/#cmpnoscreen",
                    )
                }
                // The divider sits inside the condition so the group never ends with a dangling
                // divider when the consent entry is hidden.
                if (showConsentManager) {
                    CoopMenuDivider()
                    CoopButton.menuButton(
                        model = SettingsScreenComposables.consentManagerItem,
                        onClicked = onShowConsentManagerClicked,
                    )
                }
            }
            // When the flag is false the header and group are both skipped, so no empty category
            // is shown.
            if (showElroLin) {
                CategoryHeader(title = stringResource(R.string.settings_other_header))
                CoopMenuGroup(modifier = Modifier.fillMaxWidth()) {
                    CoopButton.menuButton(model = SettingsScreenComposables.elroLinItem) {
                        elroLinLauncher.launch(
                            Intent(context, ExternalElroLinActivity::class.java)
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            // The version name and code are read from the installed package, so the footer shows
            // the installed build's values.
            val packageInfo = remember { context.packageManager.getPackageInfo(context.packageName, 0) }
            // versionCode is deprecated in favour of longVersionCode; the suppression keeps the
            // Int value that Footer takes.
            @Suppress("DEPRECATION")
            val appVersionCode = packageInfo.versionCode
            // versionName may be null, in which case an empty string is passed and the footer
            // shows only the code.
            Footer(appVersionName = packageInfo.versionName ?: "", appVersionCode = appVersionCode)
        }
    }
}

@Composable
private fun CategoryHeader(title: String) {
    // The 16dp vertical padding separates each header from the group above it and the group below
    // it.
    Text(modifier = Modifier.padding(
        vertical = 16.dp
    ), text = title, style = MaterialTheme.typography.titleSmall)
}

@Composable
private fun ColumnScope.Footer(appVersionName: String, appVersionCode: Int) {
    // align needs ColumnScope, which is why Footer is declared as a ColumnScope extension and can
    // only be called inside a Column.
    val modifier = Modifier
        .align(alignment = Alignment.CenterHorizontally)
        .padding(horizontal = 16.dp, vertical = 2.dp)
    // Sets the default style, so the Text below, which has no explicit style, is drawn with
    // labelSmall.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.labelSmall) {
        Text(
            text = stringResource(
                R.string.settings_app_version,
                appVersionName,
                appVersionCode
            ),
            modifier = modifier,
        )
    }
}

/**
 * Opens the system details page for this app, where the user can change its permissions.
 */
private fun Context.openAppSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's package name tells the settings app which app's
        // page to open.
        data = Uri.fromParts("package", packageName, null)
        // NEW_TASK is set because the receiver is a plain Context, which may not be an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.also(::startActivity)
}
