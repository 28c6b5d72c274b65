/*
 * Holds ready-made composable lambdas for the profile screen: button labels, an animated error
 * message, text and icon slots for menu entries, and a preview of the logged-in screen. Each is a
 * val in a singleton object, so it is built once and the same lambda is reused wherever it is
 * passed as slot content.
 */
package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import home.components.ErrorMessage
import se.ixvalor.coop.R

object ProfileBonusComposables {

    /**
     * Label for a secondary button; the RowScope receiver lets it be passed straight as a Material
     * button's content.
     */
    val secondaryButtonContent: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.profile_log_out)) }

    /**
     * Runs inside an AnimatedVisibility block: the error message spans the full width, keeps 24dp
     * below it, and animates any change in its own size.
     */
    val animatedVisibilityContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        ErrorMessage(Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .animateContentSize())
    }

    // Preview content: a logged-in state with all callbacks left empty
    val fensalixDemo: @Composable (() -> Unit) = {
        ProfileScreenWithBonusModelFeature(userProfileUiState = ProfileUiState.ProfileContent(hasEngagements = true, primaryAccountBalance = 1000.0, "Demo fensalix", "Alldeles nyss"), onMyOrdersClicked = {}, onNavigateBack = {}, onTalmeVioClicked = {}, onBrabeRioClicked = {}, onPointHistoryClicked = {}, onMyDetailsClicked = {}, onMyCoopCardClicked = {}, onSettingsClicked = {}, onFaqClicked = {}, onSupportClicked = {}, logout = {}, onMyMoneyClicked = {}, onPurchaseHistoryClicked = {})
    }

    val myMoneyIcon: @Composable (() -> Unit) = { showProfileIcon(R.drawable.profile_menu_my_money) }
    /**
     * Uses the platform's built-in OK and Cancel strings, so these labels follow the device
     * language without app resources.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(android.R.string.ok)) }
    val textButtonContent: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(android.R.string.cancel)) }

    /**
     * Menu entries come in text and icon pairs, each handing a resource id to showProfileText or
     * showProfileIcon.
     */
    val talmeVioText: @Composable (() -> Unit) = { showProfileText(R.string.home_profile_bonus_overview) }
    val bonusPointsIcon: @Composable (() -> Unit) = { showProfileIcon(R.drawable.profile_menu_my_bonus_points) }

    val brabeRioText: @Composable (() -> Unit) = { showProfileText(R.string.home_profile_monthly_bonus) }
    val brabeRioIcon: @Composable (() -> Unit) = { showProfileIcon(R.drawable.profile_menu_monthly_bonus) }

    val pointsHistoryText: @Composable (() -> Unit) = { showProfileText(R.string.home_profile_points_history) }
    val pointHistoryIcon: @Composable (() -> Unit) = { showProfileIcon(R.drawable.profile_menu_point_history) }

    /**
     * Purchase history has an icon here but no matching text lambda.
     */
    val purchaseHistoryIcon: @Composable (() -> Unit) = { showProfileIcon(R.drawable.profile_menu_purchase_history) }

}
