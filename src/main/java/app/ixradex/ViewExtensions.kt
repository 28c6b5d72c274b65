package app.ixradex

import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView

/** Tints the item's icon with [color]; an item without an icon is left as it is. */
fun MenuItem.tintMenuItem(color: Int) {
    icon = icon?.mutate()?.apply { setTint(color) }
}

/** True when the list shows its first row at the top, i.e. it cannot scroll further up. */
fun RecyclerView.isScrolledToTop(): Boolean = !canScrollVertically(-1)
