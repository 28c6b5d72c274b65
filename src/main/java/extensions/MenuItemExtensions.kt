package extensions

import android.content.res.ColorStateList
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.core.view.MenuItemCompat

/** Tints this menu item's icon with [color]. */
fun MenuItem.applyIconTint(@ColorInt color: Int) {
    MenuItemCompat.setIconTintList(this, ColorStateList.valueOf(color))
}
