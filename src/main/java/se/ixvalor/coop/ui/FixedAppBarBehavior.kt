/*
 * An app bar behavior whose drag callback always refuses. Touches on the app bar itself therefore
 * never drag it.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout.Behavior that disables drag gestures.
 */
class FixedAppBarBehavior : AppBarLayout.Behavior {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setDragCallback(NoDragCallback())
    }

    private class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Returning false for every AppBarLayout blocks each drag attempt.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }
}
