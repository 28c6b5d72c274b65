/*
 * Keeps Compose content lambdas for the profile screen in one object, so each lambda is built once
 * when the object is first used and the same instance is reused on every recomposition. Most
 * entries pass a string or drawable resource id to showProfileText or showProfileIcon. The row
 * lambdas need a RowScope receiver and the error lambda an AnimatedVisibilityScope receiver, so
 * they can only be called inside those scopes. The last entry draws ProfileScreen with fixed
 * sample state.
 */
package profile

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import home.components.ErrorMessage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import se.ixvalor.coop.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
internal object ProfileScreenSingletons {
    val myDetailsText = @Composable { showProfileText(R.string.home_profile_my_details) }

    val myOrdersText = @Composable { showProfileText(R.string.home_profile_my_orders) }

    val myCoopCardText = @Composable { showProfileText(R.string.home_profile_my_coop_card) }

    val settingsText = @Composable { showProfileText(R.string.home_profile_settings) }

    /**
     * Draws an icon, then an 8 dp gap, then the logout label in the titleSmall style; the null
     * content description leaves the icon without an accessibility label.
     */
    val logoutRow: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_account), null)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.home_profile_logout),
            style = MaterialTheme.typography.titleSmall
        )
    }

    /**
     * Uses the platform's own cancel string, so its wording comes from the system locale rather
     * than the app's resources.
     */
    val textButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }

    /**
     * Same as above, with the platform's ok string.
     */
    val buttonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.ok))
    }

    val ordersIcon = @Composable { showProfileIcon(R.drawable.icon_orders) }

    val supportText = @Composable { showProfileText(R.string.home_profile_support) }

    val faqText = @Composable { showProfileText(R.string.home_profile_faq) }

    val faqIcon = @Composable { showProfileIcon(R.drawable.ic_faq_20dp) }

    val cardIcon: @Composable () -> Unit = { showProfileIcon(R.drawable.ic_card) }

    val profileIcon: @Composable () -> Unit = { showProfileIcon(R.drawable.ic_profile_22dp) }

    val phoneIcon: @Composable () -> Unit = { showProfileIcon(R.drawable.ic_phone_18dp) }

    val walletIcon: @Composable () -> Unit = { showProfileIcon(R.drawable.ic_wallet) }

    val settingsIcon: @Composable () -> Unit = { showProfileIcon(R.drawable.ic_settings_22dp) }

    /**
     * The error message fills the width and keeps a 24 dp gap below it, while animateContentSize
     * animates any change in its measured size.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        ErrorMessage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .animateContentSize(),
        )
    }

    /**
     * Builds ProfileScreen with fixed content state: a balance of 1000.0, a sample account name
     * and a fixed last-updated label. Every callback is an empty lambda, so taps and back
     * navigation do nothing.
     */
    internal val sampleDataContent: @Composable () -> Unit = {
        ProfileScreen(
            userProfileUiState = ProfileUiState.ProfileContent(
                hasEngagements = true,
                primaryAccountBalance = 1000.0,
                primaryAccountDisplayName = "Exempel fensalix",
                lastUpdated = "Alldeles nyss",
            ),
            onMyDetailsClicked = {},
            onNavigateBack = {},
            onMyOrdersClicked = {},
            onSupportClicked = {},
            onFaqClicked = {},
            onMyCoopCardClicked = {},
            logout = {},
            onMyMoneyClicked = {},
            onSettingsClicked = {},
        )
    }
}
