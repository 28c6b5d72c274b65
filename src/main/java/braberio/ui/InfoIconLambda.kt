/*
 * Draws the info drawable centred across the full width, using the monthly bonus dialog title
 * string as its accessibility label.
 */
package braberio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

internal object InfoIconLambda {
    @Composable
    fun draw(text: String) {
        // fillMaxWidth makes the Box as wide as its parent. Without it the Box would wrap the
        // icon, and Alignment.Center would have nothing to centre within.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_info_16dp),
                contentDescription = stringResource(R.string.monthly_bonus_info_dialog_title),
            )
        }
    }
}
