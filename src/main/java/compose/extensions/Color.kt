/*
 * Parses a color string into a Compose Color; null, empty or unparseable input yields null, and
 * unparseable input also logs a warning.
 */
package compose.extensions

import androidx.compose.ui.graphics.Color
import logging.Logger

fun String?.toColor() : Color? {
    var color: Color? = null
    try {
        if (!this.isNullOrEmpty()){
            color = Color(android.graphics.Color.parseColor(this))
        }
    } catch (e: Exception) {
        Logger.w("Color conversion failed. The color $this is not valid")
    }
    return color
}
