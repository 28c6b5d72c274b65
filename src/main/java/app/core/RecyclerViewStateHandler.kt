package app.core

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that saves and restores its own state along with its recycler view.
 */
interface RecyclerViewStateHandler {
    fun saveState(viewHolders: List<RecyclerView.ViewHolder>): Parcelable?

    fun restoreState(state: Parcelable?)
}
