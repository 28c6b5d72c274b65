/*
 * Feeds one inset type from WindowInsetsCompat to Compose as a WindowInsets. Its sides are read
 * from snapshot state, so readers see new values after update or setInsets writes them. Density
 * and layout direction play no part. Equality and hash use only the type, so two holders for the
 * same type are equal whatever insets they hold.
 */
package app.ui.layout2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * A [WindowInsets] implementation used by compose that is driven by a [WindowInsetsCompat] instance.
 */
class InsetsHolder(private val type: Int, private val name: String) : WindowInsets {

    private val insetsState = mutableStateOf(Insets.NONE)

    val insets: Insets get() = insetsState.value

    override fun getTop(density: Density) = insets.top

    override fun getRight(density: Density, layoutDirection: LayoutDirection) = insets.right

    override fun getBottom(density: Density) = insets.bottom

    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = insets.left

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsHolder) return false
        return type == other.type
    }

    override fun hashCode() = type

    override fun toString() =
        "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"

    fun setInsets(value: Insets) {
        insetsState.value = value
    }

    private val visible = mutableStateOf(true)

    private fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun update(windowInsetsCompat: WindowInsetsCompat, typeMask: Int) {
        // A zero mask means every type changed. Otherwise only a mask that shares bits with this
        // type copies the new values: with type 2, mask 6 matches because 6 and 2 gives 2, while
        // mask 4 gives 0 and skips.
        if (typeMask == 0 || (typeMask and type) != 0) {
            setInsets(
                windowInsetsCompat.getInsets(type)
            )
            setVisible(windowInsetsCompat.isVisible(type))
        }
    }
}
