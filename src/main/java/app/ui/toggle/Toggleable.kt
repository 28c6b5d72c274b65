package app.ui.toggle

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/**
 * Makes the component toggleable between on and off for the given [value].
 * A click calls [onValueChange] with the inverted [value].
 *
 * @param value whether the component is currently on
 * @param interactionSource interaction source handed to the click handling
 * @param indication indication shown when the component is pressed
 * @param enabled whether the component reacts to clicks
 * @param role the semantic role of the component
 * @param onValueChange called with the new value when the component is clicked
 */
fun Modifier.toggleable(
    value: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onValueChange: (Boolean) -> Unit
) = inspectable(
    inspectorInfo = debugInspectorInfo {
        // Inspector metadata only; it must list the same parameters the modifier takes.
        name = "toggleable"
        properties["value"] = value
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
        properties["enabled"] = enabled
        properties["role"] = role
        properties["onValueChange"] = onValueChange
    }
) {
    // Delegates to the tri-state version; a Boolean always maps to on or off, never indeterminate.
    triStateToggleable(
        state = ToggleableState(value),
        onClick = { onValueChange(!value) },
        enabled = enabled,
        interactionSource = interactionSource,
        indication = indication,
        role = role
    )
}

/**
 * Makes the component clickable and publishes [state] as its toggleable
 * state (on, off or indeterminate) in the semantics tree.
 *
 * @param state the current toggle state of the component
 * @param interactionSource interaction source handed to the click handling
 * @param indication indication shown when the component is pressed
 * @param enabled whether the component reacts to clicks
 * @param role the semantic role of the component
 * @param onClick called when this component is clicked
 */
fun Modifier.triStateToggleable(
    state: ToggleableState,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
) = inspectable(
    inspectorInfo = debugInspectorInfo {
        // Inspector metadata only; it must list the same parameters the modifier takes.
        name = "triStateToggleable"
        properties["state"] = state
        properties["enabled"] = enabled
        properties["role"] = role
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
        properties["onClick"] = onClick
    }
) {
    // Click handling and semantics are chained so accessibility services see the toggle state on
    // the clickable node.
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onClick
    )
        .semantics { toggleableState = state }
}
