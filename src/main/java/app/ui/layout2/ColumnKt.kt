/*
 * Returns zero spacing for any vertical arrangement; the argument is ignored.
 */
package app.ui.layout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun zeroSpacing(arrangement: Arrangement.Vertical) = 0.dp
