/*
 * Two small composables that draw a profile menu row's icon and label from resource ids. Each
 * takes an optional modifier so the caller can place it in the row's layout.
 */
package profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** The icon of a profile menu row. */
@Composable
internal fun showProfileIcon(@DrawableRes drawableResId: Int, modifier: Modifier = Modifier) {
    // With a null contentDescription, accessibility services treat the icon as decorative.
    Icon(painter = painterResource(drawableResId), contentDescription = null, modifier = modifier)
}

/** The label of a profile menu row. */
@Composable
internal fun showProfileText(@StringRes textResId: Int, modifier: Modifier = Modifier) {
    Text(text = stringResource(textResId), modifier = modifier)
}
