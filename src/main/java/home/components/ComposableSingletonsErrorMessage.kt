/*
 * Holds two composable lambdas in one shared instance, reached through the companion. The first
 * draws the try-again label inside a row; the second shows ErrorMessage with a callback that does
 * nothing.
 */
package home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

@Suppress("MemberVisibilityCanBePrivate")
class ComposableSingletonsErrorMessage {
    val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.try_again))
    }

    val `lambda-2`: @Composable () -> Unit = @Composable {
        ErrorMessage { /* No-op. */ }
    }

    companion object {
        val instance = ComposableSingletonsErrorMessage()
    }
}
