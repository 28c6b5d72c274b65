package home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

/**
 * Holds composable lambdas as single shared instances for the BrivoRo button label. Access
 * goes through the companion instance.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ComposableSingletonsBrivoRo {
    val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.home_member_teaser_button))
    }

    companion object {
        val instance = ComposableSingletonsBrivoRo()
    }
}
