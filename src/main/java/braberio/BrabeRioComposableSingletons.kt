/*
 * Holds composable lambdas that are created once and reused: an empty slot, a back icon, and a
 * sample BrabeRioScreen. The sample passes the Loading UI state together with a filled Success
 * content state, compact width and no-op callbacks.
 */
package braberio

import androidx.compose.material3.Icon
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

/**
 * Object properties are initialized once, so every caller shares the same lambda instances instead
 * of allocating new ones.
 */
object BrabeRioComposableSingletons {
    /**
     * Renders nothing, for filling a composable slot that should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Icon's second argument is the content description, so accessibility services read the
     * localized back string.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back),
            stringResource(R.string.back),
        )
    }

    // Screen filled with fixed sample data and no-op callbacks
    val sampleScreen: @Composable () -> Unit = {
        BrabeRioScreen(
            BrabeRioUiState.Loading,
            { },
            { },
            WindowWidthSizeClass.Compact,
            BrabeRioState.Success(
                "Så fungerar bonusen i korthet",
                "Alla vanor är inte ovanor. Ju mer du handlar, desto mer får du tillbaka.",
                "Så här går det till",
                listOf(
                    "Varje 1 000 kr du handlar för hos Handelsboden ger bonus. Bonusen blir större ju mer du handlar.",
                    "Varje månad börjar du om på första nivån.",
                    "Du använder din bonus när du vill.",
                    "Hos Sparhallen får du 0,5 p per krona du handlar för.",
                    "Du kan även ta del av kampanjer och erbjudanden för att få fler poäng.",
                ),
                "Läs mer",
                "",
            ),
        )
    }
}
