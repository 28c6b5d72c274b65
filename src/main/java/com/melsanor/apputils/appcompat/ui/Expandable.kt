package com.melsanor.apputils.appcompat.ui

import se.ixvalor.coop.R

/**
 * A component that is either currently in an expanded or collapsed state.
 */
interface Expandable {

    /**
     * Implementations are expected to reflect this through expandedState in their drawable state.
     */
    fun setExpanded(expanded: Boolean)

    companion object {
        /**
         * The "expanded state" of an [Expandable].
         */
        val expandedState: IntArray = intArrayOf(R.attr.state_expanded)
    }
}
