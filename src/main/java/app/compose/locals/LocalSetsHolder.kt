/*
 * Holds a static composition local for a nullable set of ItemSource objects, which defaults to
 * null.
 */
package app.compose.locals

import androidx.compose.runtime.staticCompositionLocalOf

object LocalSetsHolder {

    val localSets = staticCompositionLocalOf<Set<ItemSource>?> {
        null
    }

}
