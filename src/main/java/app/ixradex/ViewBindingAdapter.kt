package app.ixradex

import android.view.View

/**
 * Binding adapters that data-binding layouts call on plain views.
 */
object ViewBindingAdapter {

    /** Shows [view] when [visible] is true; false or no value hides it. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }
}
