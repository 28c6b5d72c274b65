/*
 * Binds a LabelSource into a holder's SectionHeaderView and registers the holder as its listener;
 * getView must return a SectionHeaderView.
 */
package se.ixvalor.coop.ui

import android.view.View

interface SectionHeaderHolder : SectionHeaderView.Listener {
    fun getView(): View

    fun requireHeaderView(): SectionHeaderView = getView() as SectionHeaderView

    fun bindItem(item: LabelSource) {
        requireHeaderView().bind(item)
        requireHeaderView().listener = this
    }

    fun onRecycle() {}
}
