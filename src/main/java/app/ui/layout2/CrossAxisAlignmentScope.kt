package app.ui.layout2

import androidx.compose.ui.Modifier
import app.ui.layout.Alignment

/**
 * Receiver scope for [Modifier.alignInCrossAxis] and [Modifier.fillCrossAxis].
 */
interface CrossAxisAlignmentScope {

    /**
     * Aligns the element in the cross axis with [alignment].
     */
    fun Modifier.alignInCrossAxis(alignment: Alignment): Modifier

    /**
     * Fills the maximum cross axis constraint.
     */
    fun Modifier.fillCrossAxis(): Modifier
}
