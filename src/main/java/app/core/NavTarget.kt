package app.core

import android.net.Uri
import android.os.Bundle

/**
 * A navigation-graph destination: its [id], the arguments it is opened with and the uri that
 * leads to it. Arguments default to none and the uri to the empty uri.
 */
interface NavTarget {
    val id: Int

    fun arguments(): Bundle = Bundle()

    fun uri(): Uri = Uri.EMPTY
}
