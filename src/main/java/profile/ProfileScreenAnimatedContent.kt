/*
 * Wraps MyBonusPointsSection as a composable that takes an AnimatedVisibilityScope, so it fits
 * where animated content is expected; the scope itself is not used.
 */
package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileScreenAnimatedContent(

    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,

): @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        // The three callbacks are passed on in the same order, and 24 dp of bottom padding adds
        // space below the section.
        MyBonusPointsSection(
            onFirstClick, onSecondClick, onThirdClick,
            Modifier
                .padding(bottom = 24.dp)
        )
    }
}
