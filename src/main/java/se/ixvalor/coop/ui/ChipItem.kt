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

    abstract val value: T

    /** A count shown after the label when above zero; -1 for none. */
    abstract fun getId(): Int
    abstract fun isActive(): Boolean
    abstract fun isSelectable(): Boolean
    abstract fun isCloseable(): Boolean
    abstract fun getLabel(): String?

}
