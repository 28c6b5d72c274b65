package extensions

import androidx.recyclerview.widget.RecyclerView

/** True once the list has been laid out and is not in the middle of a layout pass. */
val RecyclerView.isLayoutReady: Boolean
    get() = isLaidOut && !isComputingLayout

/**
 * Marks every row of the adapter as changed with [payload], after [store] has taken its new items.
 */
fun RecyclerView.Adapter<*>.notifyAllChanged(store: Any?, payload: Any?) {
    notifyItemRangeChanged(0, itemCount, payload)
}
