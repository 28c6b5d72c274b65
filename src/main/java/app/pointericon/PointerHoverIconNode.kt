package app.pointericon

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.unit.IntSize

/**
 * A [Modifier.Node] that shows [icon] while the pointer hovers over it. With
 * [overrideDescendants] set, its icon also wins over the icons of hovered descendants.
 */
class PointerHoverIconNode(
    icon: PointerIcon,
    overrideDescendants: Boolean
) : Modifier.Node(), TraversableNode, PointerInputModifierNode, CompositionLocalConsumerModifierNode {

    // A local indicator for if the cursor is hovering on a given node.
    private var isHovering: Boolean = false

    /**
     * Ancestor and descendant traversals visit only nodes with this same key, so every hover icon
     * node must share it to find the others.
     */
    override val traverseKey = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        // Hover is handled in the Main pass only, so each Enter or Exit changes the icon once.
        if (pass == PointerEventPass.Main) {
            if (pointerEvent.type == PointerEventType.Enter) {
                isHovering = true
                refreshIconOnHover()
            } else if (pointerEvent.type == PointerEventType.Exit) {
                isHovering = false
                // On exit the icon passes to a hovered ancestor; it is cleared only when no
                // ancestor is hovered.
                updateIconFromAncestor()
            }
        }
    }

    override fun onReset() {
        // Hover is cleared first so that traversals run during the reset do not pick this node as
        // hovered.
        if (isHovering) {
            isHovering = false
            updateIconFromAncestor()
        }
        super.onReset()
    }

    override fun onDetach() {
        // A hovered node that leaves the composition hands the icon back as on exit.
        if (isHovering) {
            isHovering = false
            updateIconFromAncestor()
        }
        super.onDetach()
    }

    override fun onCancelPointerInput() {
        /* no-op */
    }

    // Shows this node's icon unless it leaves the icon to its descendants and one of them
    // is hovered.
    private fun refreshIconOnHover() {
        var showOwnIcon = true
        if (!overrideDescendants) {
            // One hovered descendant is enough to leave the icon to it, so the walk stops at the
            // first one.
            traverseDescendants { node ->
                if (node.isHovering) {
                    showOwnIcon = false
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
        }
        if (showOwnIcon) {
            updateIcon()
        }
    }

    var icon: PointerIcon = icon
        set(value) {
            // Setting the same icon again does nothing, so it is not re-sent to the service.
            if (field != value) {
                field = value
                // The icon was changed while hovering, so show it again.
                if (isHovering) {
                    refreshIconOnHover()
                }
            }
        }

    private fun getPointerIconService(): PointerIconService? {
        // This is null when no service is provided, and setIcon calls are then skipped.
        return currentValueOf(LocalPointerIconService)
    }

    // Update pointer icon for hovering and hovered event.
    private fun updateIcon() {
        // Check if any ancestor is configured to override pointer icon of descendants
        val overriding = findOverridingAncestor()
        // If no ancestor is set to override descendants, set the current icon.
        val iconToSet = if (overriding == null) {
            icon
        } else {
            // A hovered ancestor that overrides its descendants shows its icon in place of this
            // node's icon.
            overriding.icon
        }
        getPointerIconService()?.setIcon(iconToSet)
    }

    // Reset pointer icon because cursor has exited the bound.
    private fun resetIcon() {
        getPointerIconService()?.setIcon(null)
    }

    // Find the ancestor that should show its icon, then ask it to set its icon or
    // reset to null if there aren't any.
    private fun updateIconFromAncestor() {
        var consumer: PointerHoverIconNode? = null
        // Take the nearest hovered ancestor, or the topmost hovered one that overrides
        // its descendants.
        traverseAncestors { node ->
            if (consumer == null && node.isHovering) {
                consumer = node
            } else if (consumer != null && node.overrideDescendants && node.isHovering) {
                consumer = node
            }
            true
        }
        // When no ancestor is hovered, the icon is reset to null.
        consumer?.updateIcon() ?: resetIcon()
    }

    // Show the icon of this node, or of a hovered descendant if this node does not
    // override its descendants.
    private fun restoreParentIcon() {
        if (!isHovering) {
            return
        }
        var consumer: PointerHoverIconNode = this
        if (!overrideDescendants) {
            consumer = findHoveringDescendant() ?: this
        }
        consumer.updateIcon()
    }

    // Finds the deepest hovered descendant, not looking below one that overrides its descendants.
    private fun findHoveringDescendant(): PointerHoverIconNode? {
        var consumer: PointerHoverIconNode? = null
        traverseDescendants { node ->
            if (node.isHovering) {
                consumer = node
                if (node.overrideDescendants) {
                    // An overriding descendant keeps its own subtree, so no hovered node below it
                    // is taken.
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return consumer
    }

    // Finds the topmost hovered ancestor that overrides the icon of its descendants.
    private fun findOverridingAncestor(): PointerHoverIconNode? {
        var consumer: PointerHoverIconNode? = null
        traverseAncestors { node ->
            if (node.overrideDescendants && node.isHovering) {
                consumer = node
            }
            // The walk always reaches the root, so the topmost overriding ancestor wins over
            // nearer ones.
            true
        }
        return consumer
    }

    var overrideDescendants: Boolean = overrideDescendants
        set(value) {
            if (field != value) {
                field = value
                // Turning override on shows this icon or a higher overriding one. Turning it off
                // gives the icon back to a hovered descendant.
                if (value) {
                    if (isHovering) {
                        updateIcon()
                    }
                } else {
                    if (isHovering) {
                        restoreParentIcon()
                    }
                }
            }
        }
}
