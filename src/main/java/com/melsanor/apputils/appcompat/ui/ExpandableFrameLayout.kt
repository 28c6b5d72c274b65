/*
 * FrameLayout that carries an expanded flag into its drawable state, so state-list drawables and
 * selectors can style the expanded look.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class ExpandableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Expandable {

    private var _isExpanded = false
        set(value) {
            // Refreshes only on a real change; the check reads the open isExpanded, so a subclass
            // override of that getter affects both the comparison and the drawn state.
            if (isExpanded != value) {
                field = value
                refreshDrawableState()
            }
        }

    open val isExpanded get() = _isExpanded

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot; expandedState is merged into it only while expanded.
        return super.onCreateDrawableState(extraSpace + 1).also { state ->
            if (isExpanded) View.mergeDrawableStates(state, Expandable.expandedState)
        }
    }

    override fun setExpanded(expanded: Boolean) {
        _isExpanded = expanded
    }

}
