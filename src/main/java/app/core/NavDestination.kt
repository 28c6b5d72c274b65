package app.core

import android.net.Uri
import android.os.Bundle

/**
 * A navigation-graph destination given by its id, with the arguments it is opened with and,
 * when it is reached by a deep link, its uri.
 */
interface NavDestination {
    fun getId(): Int

    fun bundle(): Bundle? = null

    fun uri(): Uri? = null
}
