/*
 * Hit-testing for drag positions: a node is under the drag only while it and its layout
 * coordinates are attached and the position lies inside its bounds in root coordinates.
 */
package dragdrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutNode

internal fun DragAndDropNode.isPositionInBounds(offset: Offset): Boolean {
    if (!node.isAttached) return false
    return requireLayoutNode()
        .coordinates
        .isPositionWithin(offset)
}

internal fun DragAndDropTarget.dispatchEntered(event: DragEventHolder) {
    onEntered(event)
    // also report the current position to the newly entered target
    onDropTargetChanged(event)
}

private fun LayoutCoordinates.isPositionWithin(offset: Offset): Boolean {
    if (!isAttached) return false
    val size = size
    val topLeft = positionInRoot()
    val left = topLeft.x
    val top = topLeft.y
    val right = left + size.width
    val bottom = top + size.height

    // Both ranges are closed, so edges count: with left 10 and width 20, x = 30 is inside and x =
    // 30.5 is not.
    return offset.x in left..right && offset.y in top..bottom
}
