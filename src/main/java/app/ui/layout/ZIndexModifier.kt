/*
 * Appends a ZIndexElement carrying zIndex to this modifier chain through then.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement

fun Modifier.zIndex(zIndex: Float): Modifier =
    this then ZIndexElement(zIndex)
