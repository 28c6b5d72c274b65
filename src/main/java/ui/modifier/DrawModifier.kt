/*
 * Modifier element that draws directly into a content draw scope.
 */
package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface DrawModifier : Modifier.Element {
    fun draw(scope: ContentDrawScope)
}
