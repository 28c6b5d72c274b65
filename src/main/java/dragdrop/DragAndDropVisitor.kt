/*
 * Tests whether a drag node matches, and applies an action to a node.
 */
package dragdrop

interface DragAndDropVisitor {

      fun matches(node: DragAndDropNode): Boolean

      fun apply(node: DragAndDropNode)
}
