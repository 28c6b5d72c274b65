/*
 * Two list items for an adapter, each holding only a string resource id and compared by data-class
 * equality for both identity and contents.
 */
package se.ixvalor.coop.feature.scanning

import ui.adapter.DiffItem
import androidx.annotation.StringRes

sealed class ScannerItem : DiffItem<ScannerItem> {
    /**
     * By default no two items count as the same; both subclasses override this with value
     * equality.
     */
    override fun isSameItem(other: ScannerItem) = false

    data class ScannerNotFoundItem(@StringRes val titleRes: Int) : ScannerItem() {
        override fun isSameItem(other: ScannerItem) = other == this
        override fun hasSameContents(other: ScannerItem) = other == this
    }

    data class ScannerErrorItem(@StringRes val titleRes: Int) : ScannerItem() {
        override fun isSameItem(other: ScannerItem) = other == this
        override fun hasSameContents(other: ScannerItem) = other == this
    }

    companion object
}
