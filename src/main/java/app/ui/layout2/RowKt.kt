/*
 * Returns zero spacing for any horizontal arrangement; the argument is ignored.
 */
package app.ui.layout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun zeroSpacing(arrangement: Arrangement.Horizontal) = 0.dp
