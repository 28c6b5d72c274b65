/*
 * Passes the summary's account name, balance and last-updated value to BonusMyMoneyContents; a
 * null summary sends null for all three.
 */
package profile

import androidx.compose.runtime.Composable

internal class UserSectionSummaryText(private val summary: ProfileUiState.ProfileContent?): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        BonusMyMoneyContents(summary?.primaryAccountDisplayName, summary?.primaryAccountBalance, summary?.lastUpdated)
}
