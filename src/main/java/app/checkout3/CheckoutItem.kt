package app.checkout3

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.checkout.model.Address2
import app.checkout.model.PaymentOption
import checkout.SectionButtonMedia
import occ.model.OccCart
import se.ixvalor.coop.R
import ui.adapter.DiffItem

/** A row of the checkout list that belongs to one of the checkout sections. */
interface CheckoutSectionItem {
    val sectionType: CheckoutSectionType?
}

/**
 * The rows of the checkout list. Each row knows its view type (the adapter's createHolder cases)
 * and the section it belongs to, which decides where section dividers go.
 */
sealed class CheckoutItem(val viewType: Int) : CheckoutSectionItem, DiffItem<CheckoutItem> {
    override val sectionType: CheckoutSectionType? get() = null

    override fun isSameItem(other: CheckoutItem): Boolean = viewType == other.viewType && sectionType == other.sectionType

    override fun hasSameContents(other: CheckoutItem): Boolean = this == other

    /** "1. Betalsätt": the numbered title of a section, greyed out until the section before is done. */
    data class CheckoutHeaderItem(
        val step: Int,
        @StringRes val stringRes: Int,
        val isEnabled: Boolean,
        override val sectionType: CheckoutSectionType?,
    ) : CheckoutItem(0)

    /** A label inside a section, with a change button for the rows of view type forViewType. */
    data class LabelItem(
        @StringRes val stringRes: Int,
        val isShowChangeButton: Boolean,
        val forViewType: Int,
        override val sectionType: CheckoutSectionType?,
    ) : CheckoutItem(1)

    /** The delivery or contact address, or a button to add one. */
    data class AddressItem(
        @StringRes val titleRes: Int,
        val address: Address2?,
        val addressType: AddressType,
        val showChangeAddressButton: Boolean,
        override val sectionType: CheckoutSectionType?,
    ) : CheckoutItem(11) {
        @get:StringRes
        val changeButtonRes: Int
            get() = when (addressType) {
                AddressType.DELIVERY -> R.string.checkout_add_address_home_delivery
                AddressType.CONTACT -> R.string.my_info_add_address
            }
    }

    /** A notice such as the ID check for age-limited products. */
    data class CheckoutWarningItem(
        @DrawableRes val image: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
    ) : CheckoutItem(13)

    /** A selectable card. */
    abstract class ButtonItem(viewType: Int) : CheckoutItem(viewType) {
        abstract val isSelected: Boolean
        abstract val media: SectionButtonMedia?

        abstract fun getLabel(context: Context): String
    }

    /** A payment method to choose; tapping the selected one clears the choice. */
    data class PaymentTypeButtonItem(
        val paymentType: PaymentOption,
        override val isSelected: Boolean,
        override val media: SectionButtonMedia?,
    ) : ButtonItem(20) {
        override val sectionType: CheckoutSectionType
            get() = CheckoutSectionType.PAYMENT_TYPE

        override fun getLabel(context: Context): String = paymentType.name
    }

    /** The message to the driver for a home delivery. */
    data class DeliveryAddressCommentItem(val comment: String) : CheckoutItem(32) {
        override val sectionType: CheckoutSectionType
            get() = CheckoutSectionType.DELIVERY_ADDRESS
    }

    /** The order summary with the confirm button. */
    data class ConfirmOrderSectionItem(
        val cart: OccCart,
        val overriddenReservationFeeText: String,
    ) : CheckoutItem(49) {
        override val sectionType: CheckoutSectionType
            get() = CheckoutSectionType.CONFIRM_ORDER
    }

    /** The line between the payment section and the delivery section. */
    object Divider : CheckoutItem(14)

    /** The whole list is loading. */
    object Loading : CheckoutItem(61)

    /** The whole list failed; with refresh the row offers to try again. */
    data class Error(val refresh: Boolean) : CheckoutItem(if (refresh) 73 else 72)
}
