package profile

import androidx.compose.runtime.Composable

/**
 * A null summary passes null for title, amount and details alike.
 */
internal class UserSectionSummaryText(private val summary: ProfileContent?): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        showBonusSummary(summary?.title, summary?.amount, summary?.details)
}
