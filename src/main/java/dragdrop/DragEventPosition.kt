/*
 * Reads the drag event's x and y as an Offset treated as the root position.
 */
package dragdrop

import androidx.compose.ui.geometry.Offset

internal fun DragEventHolder.positionInRoot(): Offset {
    return Offset(dragEvent.x, dragEvent.y)
}
