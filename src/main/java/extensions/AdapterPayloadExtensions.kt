package extensions

import androidx.recyclerview.widget.RecyclerView
import ui.adapter.AdapterDataObservable

/** Marks every row of this state as changed with [payload]. */
fun AdapterDataObservable.notifyWithPayload(payload: Any?) {
    notifyItemRangeChanged2(0, itemCount, payload)
}

/** True when the list shows its first row from its start edge (it cannot scroll back). */
fun RecyclerView.isScrolledToStart(): Boolean =
    !canScrollHorizontally(-1) && !canScrollVertically(-1)
