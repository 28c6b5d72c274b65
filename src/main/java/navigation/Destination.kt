package navigation

import android.os.Bundle
import app.core.NavTarget

/** A navigation-graph destination given by its id, opened with [args]. */
interface Destination : NavTarget {
    val args: Bundle

    override fun arguments(): Bundle = args
}
