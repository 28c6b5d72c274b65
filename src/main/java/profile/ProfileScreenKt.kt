/*
 * Renders the profile screen from a ProfileUiState: a collapsing toolbar over a scrolling column
 * holding a loading spinner, an account menu group, a help group and a logout button.
 * ProfileScreen works out from the state's subtype which parts appear, then passes its click
 * callbacks unchanged to private section composables. The only local state is the
 * logout-confirmation flag. The logout button sets it, and the dialog's confirm action runs logout
 * before onNavigateBack. Small helpers turn resource ids into menu labels and icons.
 */
package profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.CoopAlertDialog
import app.compose.CoopButton
import app.compose.CoopMenuDivider
import app.compose.CoopMenuGroup
import app.compose.CoopToolbar
import app.theme.colorSurface
import app.util2.formatPrice
import se.ixvalor.coop.R

/**
 * Stateless apart from the dialog flag: every navigation and the logout itself go to
 * caller-supplied lambdas, so the screen never changes the profile state on its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    userProfileUiState: ProfileUiState,
    onNavigateBack: () -> Unit,
    onMyCoopCardClicked: () -> Unit,
    onMyMoneyClicked: () -> Unit,
    onMyOrdersClicked: () -> Unit,
    onMyDetailsClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    logout: () -> Unit
) {
    // The same behavior object feeds the toolbar and the Scaffold's nestedScroll. Scrolling the
    // column therefore collapses the toolbar on the way down and brings it back on any upward
    // scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Only a loaded or restricted profile belongs to a signed-in user who can log out
    val isLogoutVisible = userProfileUiState is ProfileUiState.ProfileContent || userProfileUiState is ProfileUiState.Restricted
    // Kept with remember rather than rememberSaveable, so an open dialog is closed again after a
    // configuration change.
    var showLogoutDialog by remember { mutableStateOf(false) }

    // Drawn outside the Scaffold and only while the flag is true. Dismissing the dialog just
    // clears the flag.
    if (showLogoutDialog) {
        // Confirm clears the flag first, then calls logout, then leaves the screen, so the dialog
        // never stays on top of a screen that is being left.
        ConfirmLogoutDialog(
            onDismiss = { showLogoutDialog = false },
            onConfirm = {
                showLogoutDialog = false
                logout()
                onNavigateBack()
            }
        )
    }

    // The nestedScroll modifier must sit on an ancestor of the scrolling Column; without it the
    // toolbar would ignore content scrolling.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CoopToolbar.expandablePainter(
                title = stringResource(R.string.home_profile_title),
                icon = painterResource(R.drawable.ic_back),
                onNavIconClick = onNavigateBack,
                scrollBehavior = scrollBehavior
            )
        }
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .padding(horizontal = 16.dp)
        ) {
            Spacer(Modifier.height(24.dp))

            // The spinner appears only for the Loading subtype and animates out once any other
            // state arrives.
            AnimatedVisibility(userProfileUiState is ProfileUiState.Loading) {
                CircularProgressIndicator()
            }

            // Receives both the raw state and the derived isLogoutVisible. The state decides the
            // card and money rows, and the flag decides orders and details.
            UserSectionAndSettings(
                userProfileUiState = userProfileUiState,
                onMyCoopCardClicked = onMyCoopCardClicked,
                onMyMoneyClicked = onMyMoneyClicked,
                isLogoutVisible = isLogoutVisible,
                onMyOrdersClicked = onMyOrdersClicked,
                onMyDetailsClicked = onMyDetailsClicked,
                onSettingsClicked = onSettingsClicked,
                modifier = Modifier
                    .padding(bottom = 24.dp)
            )

            HelpSection(
                onFaqClicked = onFaqClicked,
                onSupportClicked = onSupportClicked,
                modifier = Modifier
                    .padding(bottom = 32.dp)
            )
            // Keyed on the visibility flag. When it turns false, the crossfade fades the button
            // out to empty content instead of removing it at once.
            Crossfade(
                targetState = isLogoutVisible,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 32.dp),
                label = "logout visible"
            ) { visible ->
                if (visible) {
                    // Only opens the confirmation. Logging out happens in the dialog's confirm
                    // action.
                    LogoutButton(onLogout = {
                        showLogoutDialog = true
                    })
                }
            }
        }
    }
}

/**
 * Shows rows in three tiers. ProfileContent shows the card and, with engagements, the money row.
 * ProfileContent or Restricted shows orders and details. Settings is always shown. Example:
 * Restricted shows orders, details and settings, while Loading shows settings alone.
 */
@Composable
private fun UserSectionAndSettings(
    userProfileUiState: ProfileUiState,
    onMyCoopCardClicked: () -> Unit,
    onMyMoneyClicked: () -> Unit,
    isLogoutVisible: Boolean,
    onMyOrdersClicked: () -> Unit,
    onMyDetailsClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    CoopMenuGroup(modifier = modifier) {
        AnimatedVisibility(userProfileUiState is ProfileUiState.ProfileContent) {
            Column {
                CoopButton.menuButton(
                    label = { ProfileText(R.string.home_profile_my_coop_card) },
                    onClick = onMyCoopCardClicked,
                    icon = { ProfileIcon(R.drawable.ic_coop_card) }
                )

                CoopMenuDivider()

                // The type check is repeated inside the animated block to read the money fields.
                // While the block animates out after the state leaves ProfileContent, this check
                // fails, so the money row drops at once and the card row fades.
                if (userProfileUiState is ProfileUiState.ProfileContent && userProfileUiState.hasEngagements) {
                    CoopButton.menuButton(
                        label = {
                            MyMoneyContents(
                                primaryAccountDisplayName = userProfileUiState.primaryAccountDisplayName,
                                primaryAccountBalance = userProfileUiState.primaryAccountBalance,
                                lastUpdated = userProfileUiState.lastUpdated,
                            )
                        },
                        onClick = onMyMoneyClicked,
                        icon = { ProfileIcon(R.drawable.ic_my_money) }
                    )

                    // A divider follows each row in these blocks, so settings is always separated
                    // from whichever row comes before it.
                    CoopMenuDivider()
                }
            }
        }

        AnimatedVisibility(isLogoutVisible) {
            Column {
                CoopButton.menuButton(
                    label = { ProfileText(R.string.home_profile_my_orders) },
                    onClick = onMyOrdersClicked,
                    icon = { ProfileIcon(R.drawable.ic_my_orders) }
                )

                CoopMenuDivider()

                CoopButton.menuButton(
                    label = { ProfileText(R.string.home_profile_my_details) },
                    onClick = onMyDetailsClicked,
                    icon = { ProfileIcon(R.drawable.ic_my_details) }
                )

                CoopMenuDivider()
            }
        }

        CoopButton.menuButton(
            label = { ProfileText(R.string.home_profile_settings) },
            onClick = onSettingsClicked,
            icon = { ProfileIcon(R.drawable.ic_settings) }
        )
    }
}

/**
 * Every value may be null. The balance text appears only when the balance is present, and is
 * formatted with formatPrice into the amount string.
 */
@Composable
private fun MyMoneyContents(
    primaryAccountDisplayName: String?,
    primaryAccountBalance: Double?,
    lastUpdated: String?,
) {
    // End padding keeps the right-aligned balance and account name clear of the menu button's
    // trailing edge.
    Column(modifier = Modifier.padding(end = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ProfileText(R.string.home_profile_my_money)

            primaryAccountBalance?.let {
                Text(
                    stringResource(R.string.home_profile_my_money_amount, it.formatPrice()),
                    maxLines = 1
                )
            }
        }

        // The second row appears when either value exists. A missing value becomes empty text so
        // the other keeps its side. Example: with lastUpdated null and a name present, the left
        // text is empty and SpaceBetween keeps the name on the right.
        if (lastUpdated != null || primaryAccountDisplayName != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    lastUpdated ?: "",
                    color = colorSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    primaryAccountDisplayName ?: "",
                    color = colorSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Shown for every state, so FAQ and support stay reachable while loading or when signed out.
 */
@Composable
private fun HelpSection(
    onFaqClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.home_profile_category_help),
            style = MaterialTheme.typography.titleSmall
        )

        Spacer(Modifier.height(16.dp))

        CoopMenuGroup {
            CoopButton.menuButton(
                label = { ProfileText(R.string.home_profile_faq) },
                onClick = onFaqClicked,
                icon = { ProfileIcon(R.drawable.ic_faq) }
            )

            CoopMenuDivider()

            CoopButton.menuButton(
                label = { ProfileText(R.string.home_profile_support) },
                onClick = onSupportClicked,
                icon = { ProfileIcon(R.drawable.ic_support) }
            )
        }
    }
}

/**
 * Declared on ColumnScope so that align is available for centring within the parent column.
 */
@Composable
private fun ColumnScope.LogoutButton(
    onLogout: () -> Unit,
) {
    OutlinedButton(
        onClick = onLogout,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    ) {
        Text(stringResource(R.string.profile_log_out))
    }
}

@Composable
private fun ProfileIcon(@DrawableRes iconRes: Int) {
    // The description is null because each icon sits beside a text label that already names the
    // row.
    Icon(painterResource(iconRes), contentDescription = null)
}

@Composable
private fun ProfileText(@StringRes textRes: Int) {
    Text(stringResource(textRes))
}

/**
 * Outside taps and the cancel button both call onDismiss. Only the confirm button calls onConfirm.
 */
@Composable
private fun ConfirmLogoutDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The title reuses the log-out string that also labels the confirm button.
    val title = stringResource(R.string.profile_log_out)
    val subject = stringResource(R.string.profile_log_out_are_you_sure)
    CoopAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(stringResource(R.string.profile_log_out))
            }
        },
        title = title,
        text = subject,
        dismissButton = {
            OutlinedButton(onClick = onDismiss) {
                // The cancel label comes from the platform's built-in string resources, not from
                // the app's own strings.
                Text(stringResource(android.R.string.cancel))
            }
        }
    )
}
