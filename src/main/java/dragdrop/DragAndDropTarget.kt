/*
 * Callbacks one drop target receives over a drag session, from entering to drop and end.
 */
package dragdrop

interface DragAndDropTarget {

    fun onDrop(event: DragEventHolder): Boolean

    fun onEntered(event: DragEventHolder)

    fun onMoved(event: DragEventHolder)

    fun onExited(event: DragEventHolder)

    fun onDropTargetChanged(event: DragEventHolder)

    fun onEnded(event: DragEventHolder)
}
