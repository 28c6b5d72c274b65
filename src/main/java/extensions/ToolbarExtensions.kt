package extensions

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows or hides the action bar's up button, with [iconRes] as its icon when given. */
fun AppCompatActivity.setNavigationIcon(show: Boolean, @DrawableRes iconRes: Int? = null) {
    supportActionBar?.setDisplayHomeAsUpEnabled(show)
    if (iconRes != null) supportActionBar?.setHomeAsUpIndicator(iconRes) else supportActionBar?.setHomeAsUpIndicator(null)
}

fun AppCompatActivity.showNavigationIcon(showNavigationIcon: Boolean, @DrawableRes navigationIconRes: Int? = null) =
    setNavigationIcon(showNavigationIcon, navigationIconRes)

fun AppCompatActivity.showHomeAsUp(show: Boolean) = setNavigationIcon(show)

/** The fragment's activity's up button, with [iconRes] as its icon when given. */
fun Fragment.setHomeIcon(show: Boolean, @DrawableRes iconRes: Int? = null) {
    (activity as? AppCompatActivity)?.setNavigationIcon(show, iconRes)
}
