/*
 * Compose draw modifier node that adds an explicit invalidate method.
 */
package ui.modifier

import androidx.compose.ui.node.DrawModifierNode

interface DrawCacheNode : DrawModifierNode {
    fun invalidate()
}
