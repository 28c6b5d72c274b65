package app.image.transition

import android.graphics.drawable.Drawable
import app.image.target.Target

/**
 * A target that can report its current drawable, which a crossfade uses as its start.
 */
interface DrawableTarget : Target {

    /**
     * The drawable currently shown by this target.
     */
    fun drawable(): Drawable
}
