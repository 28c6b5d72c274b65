/*
 * Renders a profile screen whose sections appear, hide or show placeholders according to the
 * ProfileUiState it receives, and passes each row tap out through the callbacks it was given. The
 * main composable reads the state, derives visibility flags from it, and hands those flags or the
 * whole state to the bonus-point, user-and-settings and help sections. Only the logout
 * confirmation is held locally: the log-out button opens the dialog, and confirming closes it,
 * calls logout and then onNavigateBack. Smaller composables give every row the same round icon
 * badge and semibold label, and build the money row with its balance and update details.
 */
package profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import se.ixvalor.coop.R
import app.theme.colorOnSurface
import app.theme.colorOnSurfaceVariant
import app.theme.colorSurface
import app.util2.formatPrice
import app.compose.CoopButton
import app.compose.CoopMenuDivider
import app.compose.CoopMenuGroup
import app.compose.CoopToolbar
import app.compose.CoopAlertDialog
import compose.extensions.shimmerPlaceholder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ProfileScreenWithBonusModelFeature(
    userProfileUiState: ProfileUiState,
    onNavigateBack: () -> Unit,
    onTalmeVioClicked: () -> Unit,
    onBrabeRioClicked: () -> Unit,
    onPointHistoryClicked: () -> Unit,
    onPurchaseHistoryClicked: () -> Unit,
    onMyOrdersClicked: () -> Unit,
    onMyMoneyClicked: () -> Unit,
    onMyDetailsClicked: () -> Unit,
    onMyCoopCardClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    logout: () -> Unit,
) {
    // The behavior is wired to the scaffold through nestedScroll, so scrolling the column
    // collapses the expandable toolbar, and it expands again once the column is scrolled back to
    // its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Only a logged-in user can log out
    val showLogout = userProfileUiState is ProfileUiState.ProfileContent || userProfileUiState is ProfileUiState.Restricted
    // The dialog flag lives in remembered state inside this composable, so it starts false each
    // time the screen enters composition, and only the log-out button below sets it.
    var isLogoutVisible by remember { mutableStateOf(false) }

    // Confirming clears the flag before calling logout and then onNavigateBack, so the dialog is
    // gone before the screen is left; dismissing only clears the flag.
    if (isLogoutVisible) {
        ConfirmLogoutDialog(
            onDismiss = { isLogoutVisible = false },
            onConfirm = {
                isLogoutVisible = false
                logout()
                onNavigateBack()
            },
        )
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CoopToolbar.expandablePainter(
                title = stringResource(R.string.home_profile_title),
                icon = painterResource(R.drawable.ic_back),
                onNavIconClick = onNavigateBack,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Each block keys off a different state: the spinner shows only for Loading and the
            // bonus links only for ProfileContent, not Restricted, so a Restricted user sees the
            // user rows and logout but no bonus section.
            AnimatedVisibility(visible = userProfileUiState is ProfileUiState.Loading) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            AnimatedVisibility(visible = userProfileUiState is ProfileUiState.ProfileContent) {
                MyBonusPointsSection(
                    onTalmeVioClicked = onTalmeVioClicked,
                    onBrabeRioClicked = onBrabeRioClicked,
                    onPointHistoryClicked = onPointHistoryClicked,
                    modifier = Modifier.padding(bottom = 24.dp),
                )
            }
            // This section takes the whole state rather than a flag because it needs the
            // ProfileContent fields for the money row as well as the logged-in check.
            UserSectionAndSettings(
                userProfileUiState = userProfileUiState,
                onPurchaseHistoryClicked = onPurchaseHistoryClicked,
                onMyOrdersClicked = onMyOrdersClicked,
                onMyMoneyClicked = onMyMoneyClicked,
                onMyDetailsClicked = onMyDetailsClicked,
                onMyCoopCardClicked = onMyCoopCardClicked,
                onSettingsClicked = onSettingsClicked,
                modifier = Modifier.padding(bottom = 24.dp),
            )
            // Help rows get the placeholder only while the state is Idle; their click callbacks
            // are passed through unchanged in every state.
            HelpSection(
                onFaqClicked = onFaqClicked,
                onSupportClicked = onSupportClicked,
                enabled = userProfileUiState is ProfileUiState.Idle,
                modifier = Modifier.padding(bottom = 16.dp),
            )
            // Changes between a logged-in and a logged-out state fade the button in or out; the
            // false branch draws nothing.
            Crossfade(
                targetState = showLogout,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 32.dp),
                label = "logout visible",
            ) { visible ->
                if (visible) {
                    TextButton(onClick = { isLogoutVisible = true }) {
                        Text(text = stringResource(R.string.profile_log_out))
                    }
                }
            }
        }
    }
}

@Composable
private fun HelpSection(
    onFaqClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // One modifier value is shared by the heading and by both rows' labels and icons, so all of
    // them switch their placeholder on and off together.
    val placeholderModifier = Modifier.shimmerPlaceholder(enabled)
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.home_profile_category_help),
            modifier = placeholderModifier,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        CoopMenuGroup {
            CoopButton.menuButton(
                label = { ProfileText(textRes = R.string.home_profile_faq, modifier = placeholderModifier) },
                onClick = onFaqClicked,
                icon = { ProfileIcon(iconRes = R.drawable.ic_profile_faq, modifier = placeholderModifier) },
            )
            CoopMenuDivider()
            CoopButton.menuButton(
                label = { ProfileText(textRes = R.string.home_profile_support, modifier = placeholderModifier) },
                onClick = onSupportClicked,
                icon = { ProfileIcon(iconRes = R.drawable.ic_profile_support, modifier = placeholderModifier) },
            )
        }
    }
}

/**
 * Three fixed rows with dividers only between them; the section takes no state and no placeholder
 * because the caller shows it only for ProfileContent.
 */
@Composable
internal fun MyBonusPointsSection(
    onTalmeVioClicked: () -> Unit,
    onBrabeRioClicked: () -> Unit,
    onPointHistoryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CoopMenuGroup(
        modifier = modifier,
    ) {
        Column {
            CoopButton.menuButton(
                label = { ProfileText(textRes = R.string.home_profile_bonus_overview) },
                onClick = onTalmeVioClicked,
                icon = { ProfileIcon(iconRes = R.drawable.ic_profile_bonus_overview) },
            )
            CoopMenuDivider()
            CoopButton.menuButton(
                label = { ProfileText(textRes = R.string.home_profile_monthly_bonus) },
                onClick = onBrabeRioClicked,
                icon = { ProfileIcon(iconRes = R.drawable.ic_profile_monthly_bonus) },
            )
            CoopMenuDivider()
            CoopButton.menuButton(
                label = { ProfileText(textRes = R.string.home_profile_points_history) },
                onClick = onPointHistoryClicked,
                icon = { ProfileIcon(iconRes = R.drawable.ic_profile_points_history) },
            )
        }
    }
}

/**
 * Rows are grouped by who may see them: purchase history and orders, then my money, then details
 * and card. Each group ends with its own divider and settings comes last with none after it, so no
 * trailing divider appears whichever groups are hidden. For example, Restricted gives history,
 * orders, details, card and settings; Idle or Loading gives settings alone.
 */
@Composable
private fun UserSectionAndSettings(
    userProfileUiState: ProfileUiState,
    onPurchaseHistoryClicked: () -> Unit,
    onMyOrdersClicked: () -> Unit,
    onMyMoneyClicked: () -> Unit,
    onMyDetailsClicked: () -> Unit,
    onMyCoopCardClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLoggedIn = userProfileUiState is ProfileUiState.ProfileContent || userProfileUiState is ProfileUiState.Restricted
    // The safe cast yields null for every state except ProfileContent, which both hides the money
    // row and turns its fields into nulls.
    val profileContent = userProfileUiState as? ProfileUiState.ProfileContent
    // The placeholder applies only while Idle; because the logged-in groups are hidden in Idle,
    // settings is in practice the only row seen with it.
    val placeholderModifier = Modifier.shimmerPlaceholder(userProfileUiState is ProfileUiState.Idle)
    CoopMenuGroup(
        modifier = modifier,
    ) {
        AnimatedVisibility(visible = isLoggedIn) {
            Column {
                CoopButton.menuButton(
                    label = { ProfileText(textRes = R.string.home_profile_purchase_history, modifier = placeholderModifier) },
                    onClick = onPurchaseHistoryClicked,
                    icon = { ProfileIcon(iconRes = R.drawable.ic_profile_purchase_history, modifier = placeholderModifier) },
                )
                CoopMenuDivider()
                CoopButton.menuButton(
                    label = { ProfileText(textRes = R.string.home_profile_my_orders, modifier = placeholderModifier) },
                    onClick = onMyOrdersClicked,
                    icon = { ProfileIcon(iconRes = R.drawable.ic_profile_my_orders, modifier = placeholderModifier) },
                )
                CoopMenuDivider()
            }
        }
        // Shown only for ProfileContent with hasEngagements true; a Restricted user, or one
        // without engagements, gets no money row.
        AnimatedVisibility(visible = profileContent != null && profileContent.hasEngagements) {
            Column {
                // The label reads profileContent through safe calls because AnimatedVisibility can
                // still compose this content while it animates out, when the state may no longer
                // be ProfileContent; the row then receives nulls. Unlike its neighbours it has no
                // placeholder modifier.
                CoopButton.menuButton(
                    label = {
                        BonusMyMoneyContents(
                            primaryAccountDisplayName = profileContent?.primaryAccountDisplayName,
                            primaryAccountBalance = profileContent?.primaryAccountBalance,
                            lastUpdated = profileContent?.lastUpdated,
                        )
                    },
                    onClick = onMyMoneyClicked,
                    icon = { ProfileIcon(iconRes = R.drawable.ic_profile_my_money) },
                )
                CoopMenuDivider()
            }
        }
        AnimatedVisibility(visible = isLoggedIn) {
            Column {
                CoopButton.menuButton(
                    label = { ProfileText(textRes = R.string.home_profile_my_details, modifier = placeholderModifier) },
                    onClick = onMyDetailsClicked,
                    icon = { ProfileIcon(iconRes = R.drawable.ic_profile_my_information, modifier = placeholderModifier) },
                )
                CoopMenuDivider()
                CoopButton.menuButton(
                    label = { ProfileText(textRes = R.string.home_profile_my_coop_card, modifier = placeholderModifier) },
                    onClick = onMyCoopCardClicked,
                    icon = { ProfileIcon(iconRes = R.drawable.ic_profile_my_coop_card, modifier = placeholderModifier) },
                )
                CoopMenuDivider()
            }
        }
        CoopButton.menuButton(
            label = { ProfileText(textRes = R.string.home_profile_settings, modifier = placeholderModifier) },
            onClick = onSettingsClicked,
            icon = { ProfileIcon(iconRes = R.drawable.ic_profile_settings, modifier = placeholderModifier) },
        )
    }
}

/**
 * Both the dialog's dismiss request and the Cancel button call onDismiss, so only the confirm
 * button leads to logout; the title and the confirm button share one string.
 */
@Composable
private fun ConfirmLogoutDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    CoopAlertDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.profile_log_out),
        text = stringResource(R.string.profile_log_out_are_you_sure),
        dismissButton = {
            FilledTonalButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(text = stringResource(R.string.profile_log_out))
            }
        },
    )
}

/**
 * The top row shows the label at the start and, only when a balance exists, the amount at the end;
 * a second row appears only if an update time or an account name is present.
 */
@Composable
internal fun BonusMyMoneyContents(
    primaryAccountDisplayName: String?,
    primaryAccountBalance: Double?,
    lastUpdated: String?,
) {
    // End padding of 12dp keeps the amount and the account name away from the row's trailing edge.
    Column(
        modifier = Modifier.padding(end = 12.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            ProfileText(textRes = R.string.home_profile_my_money)
            if (primaryAccountBalance != null) {
                // The balance goes through formatPrice and is then passed as the argument of the
                // string resource, so the resource's template wraps the formatted number.
                val formattedBalance = primaryAccountBalance.formatPrice()
                Text(
                    text = stringResource(R.string.home_profile_my_money_amount, formattedBalance),
                    maxLines = 1,
                )
            }
        }
        // A missing value becomes empty text rather than being dropped, so with SpaceBetween the
        // update time stays at the start and the account name at the end; for example, with
        // lastUpdated null the name still sits at the right edge.
        if (lastUpdated != null || primaryAccountDisplayName != null) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = lastUpdated ?: "",
                    color = colorOnSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = primaryAccountDisplayName ?: "",
                    color = colorOnSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun ProfileIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before size and background, so a placeholder modifier applies to
    // the whole 32dp badge rather than only the 16dp glyph.
    Box(
        modifier =
            modifier
                .size(32.dp)
                .background(color = colorSurface, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null content description marks the glyph as decorative; the row's label beside it
        // carries the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

@Composable
private fun ProfileText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Text itself, so a placeholder matches the label's own
    // bounds.
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = colorOnSurface,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}
