package app.navargs

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Opens the point shop on the tab at [initialSelectedTab].
 */
data class RalvevioArgs(val initialSelectedTab: Int) {
    fun toBundle(): Bundle = bundleOf("initial_selected_tab" to initialSelectedTab)
}
