/*
 * Inflates a layout with this ViewGroup as its parent, attaching it only when asked.
 */
package app.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateView(@LayoutRes id: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(id, this, attachToRoot)
