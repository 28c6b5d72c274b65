package app.pointericon

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

/**
 * Shows a pointer icon while the pointer hovers over this element.
 *
 * @param [icon] The pointer icon to show.
 * @param [overrideDescendants] Whether [icon] also replaces the icons of hovered descendants.
 */
fun Modifier.pointerHoverIcon(icon: PointerIcon, overrideDescendants: Boolean = false): Modifier =
    this.then(PointerHoverIconModifierElement(icon, overrideDescendants))
