/*
 * Models three screen states. Only Success carries earnings, while Loading and Error keep the null
 * defaults.
 */
package braberio

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

sealed class BrabeRioUiState {

    open val pointEarnings: Int? = null
    open val monetaryEarnings: Int? = null
    open val lastMonthsBonus: Int? = null

    /**
     * Computed at construction from the system date and locale, so the Loading and Error objects
     * keep the month of their first use.
     */
    val monthName: String =
        LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    object Loading : BrabeRioUiState()

    data class Success(
        override val pointEarnings: Int?,
        override val monetaryEarnings: Int?,
        override val lastMonthsBonus: Int?,
    ) : BrabeRioUiState()

    object Error : BrabeRioUiState()

}
