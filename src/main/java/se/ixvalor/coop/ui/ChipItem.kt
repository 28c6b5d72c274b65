package se.ixvalor.coop.ui

import ui.adapter.DiffItem

abstract class ChipItem<T> : DiffItem<ChipItem<T>> {


    /**
     * Every chip shares view type 1.
     */
    val viewType = 1

    /**
     * Always false, so the diff never treats two chips as the same item.
     */
    override fun isSameItem(other: ChipItem<T>) = false

    abstract val title: String
    abstract val value: T
    abstract val isChecked: Boolean
    abstract val isEnabled: Boolean
    abstract val isVisible: Boolean
    abstract val spanCount: Int

}
