/*
 * Adds an attach listener that changes the Snackbar's CoordinatorLayout params and returns the
 * same Snackbar for chaining. Call it before show(), since the change runs only on attach.
 */
package se.ixvalor.coop.ui

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

fun Snackbar.withBottomGravity(): Snackbar {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            (view.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.apply {
                    // An inset edge of 0 means the snackbar doesn't claim an edge; it only dodges
                    // views inset at the bottom.
                    insetEdge = 0
                    dodgeInsetEdges = Gravity.BOTTOM
                }
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
    return this
}
