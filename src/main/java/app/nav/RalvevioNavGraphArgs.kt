/*
 * Carries a required integer tab index between navigation destinations, and converts it to and
 * from a Bundle under the key initial_selected_tab.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavArgs
data class RalvevioNavGraphArgs(val initialSelectedTab: Int): NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalvevioNavGraphArgs {
            // Unmarshalling then resolves classes through this app's class loader.
            bundle.classLoader = RalvevioNavGraphArgs::class.java.classLoader
            val __initialSelectedTab : Int
            // The key is checked first because getInt returns 0 for an absent key, which would
            // hide a missing argument.
            if (bundle.containsKey("initial_selected_tab")) {
                __initialSelectedTab = bundle.getInt("initial_selected_tab")
            } else {
                // There is no fallback, so a bundle without the key always fails here.
                throw IllegalArgumentException("Required argument \"initial_selected_tab\" is" +
                        " missing and does not have an android:defaultValue")
            }
            return RalvevioNavGraphArgs(__initialSelectedTab)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("initial_selected_tab", this.initialSelectedTab)
        return __result
    }
}
