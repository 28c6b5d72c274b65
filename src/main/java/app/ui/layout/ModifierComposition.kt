/*
 * Chains two modifiers, returning this unchanged when other is the Modifier companion object by
 * identity.
 */
package app.ui.layout

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

fun Modifier.then(other: Modifier): Modifier =
    if (other === Modifier) this else CombinedModifier(this, other)
