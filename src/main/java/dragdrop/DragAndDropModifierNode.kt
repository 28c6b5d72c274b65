package dragdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.traverseChildren
import androidx.compose.ui.node.traverseDescendants

/**
 * Modifier node that hands drag and drop events to its own [DragAndDropTarget] and to
 * interested descendant nodes under the drag position.
 */
class DragAndDropModifierNode(
    private val onDragAndDropStart: (DragEventHolder) -> DragAndDropTarget
) : Modifier.Node(), TraversableNode, DragAndDropNode {

    /**
     * The interested descendant node under the current drag position, or null if there is none.
     * It is cleared when the drag exits this node and when the session ends.
     */
    private var dropTarget: DragAndDropNode? = null

    /**
     * Holds a reference to this node's [DragAndDropTarget]. This target will be null before the
     * drag and drop session starts and also after the session ends.
     */
    private var childTarget: DragAndDropTarget? = null

    /**
     * Action to be performed when a drag gesture ends.
     */
    override fun onEnded(event: DragEventHolder) {
        if (!isAttached) return
        traverseChildren { node ->
            node.onEnded(event)
            true
        }
        childTarget?.onEnded(event)
        // Clearing childTarget is required, because startDragAndDrop throws if it is still set
        // when the next session begins.
        childTarget = null
        dropTarget = null
    }

    /**
     * Starts a new drag and drop session for this node and its children. Returns true if this
     * node created a target or any of its children accepted the session.
     */
    fun startDragAndDrop(startEvent: DragEventHolder): Boolean {
        if (!isAttached) return false
        // A leftover target means the previous session did not end through onEnded.
        if (childTarget != null) {
            throw IllegalStateException(
                "DragAndDropTarget self reference must be null at the start of a drag " +
                        "and drop session"
            )
        }
        // The factory is called on every start. Its target is what onEntered and onMoved use
        // first.
        childTarget = onDragAndDropStart(startEvent)
        var accepted = false
        // offer the session to the child nodes
        traverseChildren { node ->
            val started = node.startDragAndDrop(startEvent)
            if (started) {
                // if the node participates in the current drag and drop session
                // add it to the interested nodes
                requireOwner().dragAndDropManager
                    .apply(node)
            }
            // flag would be true if any node responded true
            accepted = accepted || started
            // Returning true keeps traversal going, so every child is offered the session even
            // after one accepts.
            true
        }
        // childTarget is non-null here, so an attached node always reports the session as
        // accepted.
        return accepted || (childTarget != null)
    }

    override fun onEntered(event: DragEventHolder) {
        // prefer this node's own target, otherwise forward to the current drop target
        val target = childTarget
        if (target == null) {
            dropTarget?.onEntered(event)
        } else {
            target.onEntered(event)
        }
    }

    override fun onMoved(event: DragEventHolder) {
        val target = childTarget
        // prefer this node's own target, otherwise forward to the current drop target
        if (target == null) {
            dropTarget?.onMoved(event)
        } else {
            target.onMoved(event)
        }
    }

    override fun onExited(event: DragEventHolder) {
        // exit this node's own target first, then the drop target
        childTarget?.onExited(event)
        dropTarget?.onExited(event)
        // Clearing dropTarget makes the next onDropTargetChanged search descendants again and
        // dispatch an enter.
        dropTarget = null
    }

    override fun onDrop(event: DragEventHolder): Boolean {
        // fall back to this node's own target when there is no drop target
        val target = dropTarget
        // Unlike onEntered and onMoved, the drop goes to the descendant under the pointer first.
        // With neither target set, the drop is refused with false.
        val eventDrop = if (target == null) {
            childTarget?.onDrop(event) ?: false
        } else {
            target.onDrop(event)
        }
        return eventDrop
    }

    override fun onDropTargetChanged(event: DragEventHolder) {
        // check if drop position falls into my dropTarget
        val target = dropTarget
        // The current drop target is kept while the position stays inside it, which skips the
        // descendant search.
        val localTravResult = if (target != null && target.isPositionInBounds(event.positionInRoot())) {
            target
        } else if (!isAttached) {
            null
        } else {
            var parentTarget: DragAndDropNode? = null
            // search the descendants for an interested node under the drag position
            traverseDescendants(TraverseKey) dropTargetCheck@{ node ->
                if (node is DragAndDropNode &&
                    requireOwner().dragAndDropManager.matches(node) &&
                    node.isPositionInBounds(event.positionInRoot())
                ) {
                    // The first matching descendant in traversal order wins, and traversal stops
                    // there.
                    parentTarget = node
                    return@dropTargetCheck TraverseDescendantsAction.CancelTraversal
                }
                return@dropTargetCheck TraverseDescendantsAction.ContinueTraversal
            }
            parentTarget
        }

        when {
            localTravResult != null && target == null -> {
                // enter on new one then set it as dropTarget
                // first exit on childTarget
                childTarget?.onExited(event)
                localTravResult.dispatchEntered(event)
            }
            localTravResult == null && target != null -> {
                // exit from current one and hand the drag back to this node's own target
                target.onExited(event)
                childTarget?.dispatchEntered(event)
            }
            // This branch switches directly between two descendants, so this node's own target
            // gets neither an exit nor an enter.
            localTravResult != target -> {
                // exit from current one then enter on new one then set it as dropTarget
                target?.onExited(event)
                localTravResult?.dispatchEntered(event)
            }
            // The target is unchanged, so only a position update is forwarded.
            localTravResult != null -> {
                // dispatch on my dropTarget
                localTravResult.onDropTargetChanged(event)
            }
            else -> {
                // dispatch on this node's own target
                childTarget?.onDropTargetChanged(event)
            }
        }
        // Assigned after dispatch, so the callbacks above still see the previous dropTarget.
        dropTarget = localTravResult
    }

    /**
     * The private key limits traversal to nodes of this class.
     */
    override val traverseKey: Any = TraverseKey

    /**
     * Drops session references when the node is reused, so a later startDragAndDrop does not
     * throw.
     */
    override fun onReset() {
        childTarget = null
        dropTarget = null
    }

    companion object {
        private object TraverseKey
    }
}
