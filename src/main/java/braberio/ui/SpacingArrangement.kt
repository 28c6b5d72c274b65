package braberio.ui

import androidx.compose.ui.Alignment
import kotlin.math.roundToInt

/**
 * Vertical alignment that offsets content by the free space divided by 1.6f.
 */
internal object SpacingArrangement : Alignment.Vertical {
    /**
     * Dividing by 1.6 places content below center: 100 px free space gives an offset of 63 px
     * instead of 50.
     */
    override fun align(size: Int, spaceSize: Int): Int {
        return ((spaceSize - size) / 1.6f).roundToInt()
    }
}
