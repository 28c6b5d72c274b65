/*
 * Defines three kinds of parsed word for a diffed list (recognized, unrecognized and ignored),
 * each holding a name and an index, with kind returning 1, 2 or 3.
 */
package app.shopping.parse

import ui.adapter.DiffItem

sealed class ParsedItem : DiffItem<ParsedItem> {
    abstract val name: String
    abstract val kind: Int

    /**
     * Identity and content checks both use full data equality, so any change of name or index
     * makes the differ treat the entry as a different item.
     */
    override fun isSameItem(other: ParsedItem) = other == this

    override fun hasSameContents(other: ParsedItem) = other == this

    data class RecognizedItem(override val name: String, val index: Int) : ParsedItem() {
        override val kind: Int
            get() = 1
    }

    data class UnrecognizedItem(override val name: String, val index: Int) : ParsedItem() {
        override val kind: Int
            get() = 2
    }

    data class IgnoredItem(override val name: String, val index: Int) : ParsedItem() {
        override val kind: Int
            get() = 3
    }

    companion object
}
