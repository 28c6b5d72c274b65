package delivery.zipcode

import android.content.Context
import androidx.annotation.StringRes
import app.cart4.ZipcodeWithLocation
import optional.Optional
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

/**
 * A row of the change-zipcode list; [viewType] picks its layout in ZipcodeAdapter (1 loading,
 * 2 error, 10 section header, 20 address card).
 */
sealed class DeliveryItem : DiffItem<DeliveryItem> {

    abstract val viewType: Int

    override fun isSameItem(other: DeliveryItem): Boolean = other == this

    override fun hasSameContents(other: DeliveryItem): Boolean = other == this

    /** The list's section header. */
    data class ZipcodeHeaderItem(@StringRes val titleRes: Int) : DeliveryItem(), LabelSource {
        override val viewType: Int get() = 10

        override val labelResId: Int? get() = null

        override fun getLabel(context: Context): String = context.getString(titleRes)
    }

    /** Shown while the list loads. */
    object DividerItem : DeliveryItem() {
        override val viewType: Int get() = 1
    }

    /** Shown when the list failed to load. */
    object SeparatorItem : DeliveryItem() {
        override val viewType: Int get() = 2
    }

    /**
     * A zipcode card: [isChecked] when it is the selected delivery zipcode, [isLoading] while it
     * is being selected, [homeDeliveryLoaded] once home delivery of the zipcodes is known,
     * [homeDeliverySupported] whether this zipcode has home delivery (empty when unknown),
     * [isClickable] while no selection is in progress.
     */
    data class ZipcodeItem(
        val zipcodeWithLocation: ZipcodeWithLocation,
        val isChecked: Boolean,
        val isLoading: Boolean,
        val homeDeliveryLoaded: Boolean,
        val homeDeliverySupported: Optional<Boolean>,
        val isClickable: Boolean
    ) : DeliveryItem() {
        override val viewType: Int get() = 20

        val isLoadingHomeDelivery: Boolean get() = !homeDeliveryLoaded

        override fun isSameItem(other: DeliveryItem): Boolean =
            other is ZipcodeItem && other.zipcodeWithLocation == zipcodeWithLocation
    }
}
