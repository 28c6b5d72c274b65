/*
 * Drives the checkout screen's RecyclerView. A list of CheckoutItem values is kept in
 * CheckoutState, and each item's viewType picks a view holder in createHolder. onBindViewHolder
 * then casts the item to the subtype that holder expects and binds it. submitItems is the entry
 * point for new data: it replaces the list, dispatches updates and then sends payload tokens so
 * the comment, delivery-mode and confirm rows rebind through onRebind. User actions from the init
 * click handlers, the comment watcher and Compose callbacks all go to the optional
 * CheckoutListener; the holders are inner classes so they can read the adapter's state, listener
 * and sessionRepository.
 */
package app.checkout3

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart4.LocationManager2
import app.checkout.model.Address2
import app.checkout.model.PaymentOption
import app.checkout.model.Voucher
import extensions.notifyWithPayload
import app.ixradex.FloatUtils
import logging.Logger
import doorcode.DoorCodeFormatter
import theme.AppTheme
import app.util2.inflateView
import checkout.compose.CheckoutAddress
import checkout.compose.CheckoutConfirmOrderSection
import checkout.compose.CheckoutWarning
import common.util.hideKeyboard
import common.util.setTextWatcher
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DeliveryModeView
import se.ixvalor.coop.ui.Selectable
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class CheckoutAdapter(
    private val sessionRepository: LocationManager2,
    context: Context,
    initialState: CheckoutState? = null
) : StatefulAdapter<CheckoutAdapter.CheckoutState, CheckoutAdapter.BaseViewHolder>(context, initialState ?: CheckoutState()) {

    /**
     * Each payload token is a separate Any instance with no data, so onRebind tells them apart
     * only by identity and no two tokens can match each other.
     */
    companion object {
        private val PAYLOAD_COMMENT = Any()
        private val PAYLOAD_DELIVERY_MODE = Any()
        private val PAYLOAD_CONFIRM = Any()
        private val PAYLOAD_CHECKOUT = Any()
    }

    /**
     * Receives every user action on the list; each call site uses a safe call, so while this is
     * null, taps and typed text are dropped.
     */
    var listener: CheckoutListener? = null

    /**
     * Click handlers are registered once for the adapter's lifetime; each receives the holder of
     * the tapped view and decides from its class or view type which listener method to call.
     */
    init {
        setRootClickListener {
            when (it) {
                is PaymentTypeButtonViewHolder -> it.lastItem.also {
                    notifyDeliveryMode(it)
                }
                is PaymentCardViewHolder -> it.lastItem.also {
                    notifyDeliveryMode(it)
                }
            }
        }
        // Only label rows whose item's forViewType is 20 react to the change button, sending null
        // so the listener clears the payment selection; other label rows ignore the tap.
        setClickListenerForId(R.id.change_btn) {
            if (it is LabelViewHolder) {
                if (it.lastItem.forViewType == 20) {
                    listener?.onDeliveryModeSelected(null)
                }
            }
        }
        setClickListenerForId(R.id.checkout_confirm_btn) {
            listener?.onConfirmOrder()
        }
        setClickListenerForId(R.id.terms_of_service_disclaimer) {
            listener?.onTermsClick()
        }
        // The same refresh button id can sit in two layouts, so the holder's view type separates
        // them: 42 is the delivery-time error row, 73 the refresh error row, and any other type is
        // ignored.
        setClickListenerForId(R.id.refresh_btn) {
            when (it.itemViewType) {
                42 -> listener?.onRefresh()
                73 -> listener?.onRetry()
            }
        }
    }

    private fun inflate(parent: ViewGroup, layoutRes: Int): View {
        return parent.inflateView(layoutRes)
    }

    /**
     * An unselected row sends its own paymentType so it can become the choice; the null sent for
     * an already selected row is the same value the change button sends.
     */
    private fun notifyDeliveryMode(item: CheckoutItem.PaymentTypeButtonItem) {
        // tapping the already selected item clears the selection
        val paymentType = if (item.isSelected) null else item.paymentType
        listener?.onDeliveryModeSelected(paymentType)
    }

    /**
     * Partial rebind: after the base call, each payload token refreshes only its own holder type,
     * so other rows keep their views untouched; the item is read fresh from state at this
     * position.
     */
    override fun onRebind(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onRebind(holder, position, payloads)
        val item = state.getItemAt(position)
        if (payloads.contains(PAYLOAD_COMMENT) &&
            holder is DeliveryCommentViewHolder
        ) {
            holder.bind(item as CheckoutItem.DeliveryAddressCommentItem)
        }
        if (payloads.contains(PAYLOAD_DELIVERY_MODE) &&
            holder is DeliveryModeViewHolder
        ) {
            holder.bind()
        }
        if (payloads.contains(PAYLOAD_CONFIRM) &&
            holder is ConfirmOrderViewHolder
        ) {
            holder.bind(item as CheckoutItem.ConfirmOrderSectionItem)
        }
    }

    /**
     * The holder's class, fixed in createHolder by the item's viewType, decides which CheckoutItem
     * subtype the item is cast to; an item whose viewType does not match its class throws
     * ClassCastException here. A holder with no case is logged instead of bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItemAt(position)

        when (holder) {
            is HeaderViewHolder -> holder.bind(item as CheckoutItem.CheckoutHeaderItem)
            is LabelViewHolder -> holder.bind(item as CheckoutItem.LabelItem)
            is AddressViewHolder -> holder.bind(item as CheckoutItem.AddressItem)
            is PaymentTypeButtonViewHolder -> holder.bind(item as CheckoutItem.PaymentTypeButtonItem)
            is PaymentCardViewHolder -> holder.bind(item as CheckoutItem.PaymentTypeButtonItem)
            is DeliveryCommentViewHolder -> holder.bind(item as CheckoutItem.DeliveryAddressCommentItem)
            is DeliveryModeViewHolder -> holder.bind()
            is WarningViewHolder -> holder.bind(item as CheckoutItem.CheckoutWarningItem)
            is ConfirmOrderViewHolder -> holder.bind(item as CheckoutItem.ConfirmOrderSectionItem)
            is GenericViewHolder -> holder.bindDivider(item)
            else -> Logger.log("Unbound checkout viewholder ${item.viewType}")
        }
    }

    /**
     * The list must be assigned before dispatchUpdates, because populateItems reads checkoutItems.
     * The payloads follow, so rows whose content changed in place still get their partial rebind.
     */
    fun submitItems(items: List<CheckoutItem>) {
        state.checkoutItems = items
        state.dispatchUpdates(context)
        state.notifyWithPayload(PAYLOAD_COMMENT)
        state.notifyWithPayload(PAYLOAD_DELIVERY_MODE)
        state.notifyWithPayload(PAYLOAD_CONFIRM)
        state.notifyWithPayload(PAYLOAD_CHECKOUT)
    }

    /**
     * Holder choice follows the item's own viewType, so every item must carry one of the numbers
     * createHolder handles or creation throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = state.getItemAt(position).viewType

    /**
     * View types 12, 14, 22, 41, 42, 60, 61, 72 and 73 share GenericViewHolder and only bind their
     * divider; their layouts carry no item data.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 11, 13 and 49 build a ComposeView in code with no layout file; their content is
        // set later, in bind.
        return when (viewType) {
            0 -> HeaderViewHolder(inflate(parent, R.layout.item_checkout_section_header))

            1 -> LabelViewHolder(inflate(parent, R.layout.item_checkout_label))

            11 -> AddressViewHolder(ComposeView(parent.context))

            12 -> GenericViewHolder(inflate(parent, R.layout.item_checkout_klarna_address_disclaimer))

            13 -> WarningViewHolder(ComposeView(parent.context))

            14 -> GenericViewHolder(inflate(parent, R.layout.item_checkout_divider))

            20 -> PaymentTypeButtonViewHolder(inflate(parent, R.layout.item_checkout_section_button))

            21 -> PaymentCardViewHolder(inflate(parent, R.layout.item_checkout_payment_card_or_invoice))

            22 -> GenericViewHolder(inflate(parent, R.layout.item_checkout_payment_type_accepted_cards))

            32 -> DeliveryCommentViewHolder(inflate(parent, R.layout.item_checkout_delivery_address_comment))

            41 -> GenericViewHolder(inflate(parent, R.layout.item_checkout_delivery_time_empty))

            42 -> GenericViewHolder(inflate(parent, R.layout.item_checkout_delivery_time_error))

            43 -> DeliveryModeViewHolder(inflate(parent, R.layout.item_checkout_delivery_time_state))

            49 -> ConfirmOrderViewHolder(ComposeView(parent.context))

            60 -> GenericViewHolder(inflate(parent, R.layout.item_payment_loading))

            61 -> GenericViewHolder(inflate(parent, R.layout.item_loading_compact))

            72 -> GenericViewHolder(inflate(parent, R.layout.item_error_generic))

            73 -> GenericViewHolder(inflate(parent, R.layout.item_error_refresh))

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * populateItems adds the current checkoutItems to output in order, unchanged and unfiltered;
     * an empty list yields no rows.
     */
    class CheckoutState : PayloadDiffListAdapter<CheckoutItem>() {

        var checkoutItems: List<CheckoutItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<CheckoutItem>) {
            output.addAll(checkoutItems)
        }

    }

    /**
     * Base for every row; divider records the row's section so isChecked can tell whether the row
     * ends a section.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Selectable {

        var divider: CheckoutSectionType? = null

        /**
         * True only when the row is not last, has a section and the next item's section differs.
         * Example with 5 items: row 2 in section A followed by a row in section B gives true; row
         * 4 gives false because it is last; a holder never given a section has divider null and
         * gives false.
         */
        override val isChecked: Boolean get() {
            val finalContent = adapterPosition == itemCount - 1
            val middleContent = (adapterPosition < itemCount - 1) && divider != null && divider != state.getItemAt(adapterPosition + 1).sectionType
            return !finalContent && middleContent
        }

        /**
         * Each bind calls this so a recycled holder does not keep the section of the row it showed
         * before.
         */
        fun bindDivider(item: CheckoutSectionItem) {
            divider = item.sectionType
        }

    }

    inner class GenericViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.title)

        private val defaultColor = ContextCompat.getColor(itemView.context, se.ixvalor.common.R.color.base)
        private val tertiaryColor = ContextCompat.getColor(itemView.context, se.ixvalor.common.R.color.textColorTertiary)

        /**
         * Puts the step number before the resolved title, e.g. step 2 with a title string
         * "Payment" shows "2. Payment"; disabled steps use the tertiary colour instead of the base
         * colour.
         */
        fun bind(item: CheckoutItem.CheckoutHeaderItem) {
            bindDivider(item)
            titleView.text = "${item.step}. ${itemView.context.getString(item.stringRes)}"
            val textColor = if (item.isEnabled) defaultColor else tertiaryColor
            titleView.setTextColor(textColor)
            divider = item.sectionType
        }

    }

    inner class LabelViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val labelView = itemView.findViewById<TextView>(R.id.label)
        private val changeButton = itemView.findViewById<View>(R.id.change_btn)

        /**
         * Read by the change-button handler in init to check the item's forViewType.
         */
        lateinit var lastItem: CheckoutItem.LabelItem

        fun bind(item: CheckoutItem.LabelItem) {
            lastItem = item
            bindDivider(item)
            labelView.setText(item.stringRes)
            changeButton.visibility = if (item.isShowChangeButton) View.VISIBLE else View.GONE
        }

    }

    inner class WarningViewHolder(private val composeView: ComposeView) : BaseViewHolder(composeView) {

        /**
         * setContent runs on every bind, replacing the composition with one built for the new
         * item.
         */
        fun bind(item: CheckoutItem.CheckoutWarningItem) {
            composeView.setContent {
                AppTheme {
                    CheckoutWarning(item)
                }
            }
        }

    }

    /**
     * Shared binding for selectable card rows.
     */
    abstract inner class CardItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val cardView = itemView.findViewById<CardView>(R.id.card)
        private val innerView = itemView.findViewById<View>(R.id.card_inner)

        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val subtitleView = itemView.findViewById<TextView>(R.id.subtitle)
        private val iconView = itemView.findViewById<ImageView>(R.id.icon)

        private val defaultColor = ContextCompat.getColor(itemView.context, R.color.white)
        private val selectedColor = ContextCompat.getColor(itemView.context, R.color.selectedBackgroundColor)

        fun bindCard(item: CheckoutItem.ButtonItem) {
            bindDivider(item)
            val context = itemView.context
            titleView.setText(item.getLabel(context))
            // Icon and subtitle are hidden first and shown again only when the item's media
            // supplies them, so a recycled holder never keeps the previous row's icon or text.
            iconView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            item.media?.iconRes?.let { drawable ->
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(drawable)
            }
            item.media?.descriptionRes?.let { text ->
                subtitleView.visibility = View.VISIBLE
                subtitleView.setText(text)
            }

            // Both branches set the card colour and the outline drawable, so every bind fully
            // overwrites the previous selection styling.
            cardView.elevation = 0f
            if (item.isSelected) {
                cardView.setCardBackgroundColor(selectedColor)
                innerView.setBackgroundResource(R.drawable.button_outline_green)
            } else {
                cardView.setCardBackgroundColor(defaultColor)
                innerView.setBackgroundResource(R.drawable.button_outline_gray)
            }
        }

    }

    inner class PaymentTypeButtonViewHolder(itemView: View) : CardItemViewHolder(itemView) {

        /**
         * Set after bindCard; the root click handler in init reads it to report this row's item.
         */
        lateinit var lastItem: CheckoutItem.PaymentTypeButtonItem

        fun bind(item: CheckoutItem.PaymentTypeButtonItem) {
            super.bindCard(item)
            lastItem = item
        }

    }

    /**
     * Binds only elevation, card colour and outline for the selection state; no text or icon is
     * set here.
     */
    inner class PaymentCardViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val cardView = itemView.findViewById<CardView>(R.id.card)
        private val innerView = itemView.findViewById<View>(R.id.card_inner)

        private val defaultColor = ContextCompat.getColor(itemView.context, R.color.white)
        private val selectedColor = ContextCompat.getColor(itemView.context, R.color.selectedBackgroundColor)

        lateinit var lastItem: CheckoutItem.PaymentTypeButtonItem

        fun bind(item: CheckoutItem.PaymentTypeButtonItem) {
            lastItem = item
            bindDivider(item)
            cardView.elevation = 0f
            if (item.isSelected) {
                cardView.setCardBackgroundColor(selectedColor)
                innerView.setBackgroundResource(R.drawable.button_outline_green)
            } else {
                cardView.setCardBackgroundColor(defaultColor)
                innerView.setBackgroundResource(R.drawable.button_outline_gray)
            }
        }

    }

    inner class DeliveryModeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val deliveryModeView = itemView.findViewById<DeliveryModeView>(R.id.delivery_mode_view)

        /**
         * Runs on full bind and again on each PAYLOAD_DELIVERY_MODE rebind, so the view is
         * re-initialised from sessionRepository every time submitItems runs while this row is
         * shown.
         */
        fun bind() {
            deliveryModeView.init(sessionRepository, true)
            deliveryModeView.setOnClickListener {
                listener?.onDeliveryModeClick()
            }
        }

    }

    inner class DeliveryCommentViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val commentField = itemView.findViewById<EditText>(R.id.comment)

        /**
         * Sends the whole current text to the listener on every change. The same watcher object is
         * handed to FloatUtils.setTextPreservingCursor in bind.
         */
        private val commentWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onCommentInput(s.toString())
            }
        }

        init {
            commentField.setTextWatcher(commentWatcher)
            // The Done action is consumed to clear focus and hide the keyboard; any other action
            // returns false so default handling runs.
            commentField.setOnEditorActionListener { view, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
        }

        private fun hideKeyboard() {
            commentField.clearFocus()
            commentField.hideKeyboard()
        }

        /**
         * Writes the comment only when it differs from what is shown, so the user's own typing,
         * coming back through submitItems, does not reset the field.
         */
        fun bind(item: CheckoutItem.DeliveryAddressCommentItem) {
            bindDivider(item)
            if (commentField.text.toString() != item.comment) {
                // Example: the field shows "Ring bell" with the caret at 9, and the new comment is
                // "Ring bell twice". isCaretAtEnd is true, so after the text is set the caret
                // moves to the new end, 15.
                val isCaretAtEnd = commentField.selectionEnd >= commentField.text.length
                FloatUtils.setTextPreservingCursor(commentField, item.comment, commentWatcher, !isCaretAtEnd)
                if (isCaretAtEnd) {
                    commentField.setSelection(commentField.text.length)
                }
            }
        }

    }

    inner class ConfirmOrderViewHolder(private val composeView: ComposeView) : BaseViewHolder(composeView) {

        lateinit var confirmItem: CheckoutItem.ConfirmOrderSectionItem

        /**
         * The summary is rebuilt from the cart on each bind and each PAYLOAD_CONFIRM rebind; an
         * empty overriddenReservationFeeText becomes null through takeIf, so only non-empty text
         * reaches the composable.
         */
        fun bind(item: CheckoutItem.ConfirmOrderSectionItem) {
            confirmItem = item
            bindDivider(item)

            composeView.setContent {
                AppTheme {
                    CheckoutConfirmOrderSection(
                        voucherApplyState = android.view.View.VISIBLE,
                        totalAmount = item.cart.getTotalPriceValue(),
                        totalAmountPlusFees = item.cart.getTotalPriceWithExtraAmountValue(),
                        totalAmountExcludingTax = null,
                        vouchers = item.cart.getInactiveVouchers(),
                        shippingFee = item.cart.getDeliveryCostValue(),
                        sumOfVouchersAmount = item.cart.getTotalDiscountsValue(),
                        currentCartAmount = item.cart.getSubTotalValue(),
                        timeWindow = item.cart.timeWindow,
                        isRetrivingVoucher = false,
                        vouchersUpdated = item.overriddenReservationFeeText.takeIf { it.isNotEmpty() },
                        onReedemVoucher = { code -> listener?.onCommentChanged(code) },
                        onRemoveVoucher = { listener?.onAddressSelected(it) },
                        onConfirmOrderClicked = { listener?.onConfirmOrder() },
                        onSelectMinute = { listener?.onDeliveryModeClick() },
                        onEditVoucherClicked = {}
                    )
                }
            }
        }

    }

    inner class AddressViewHolder(private val composeView: ComposeView) : BaseViewHolder(composeView) {

        lateinit var addressItem: CheckoutItem.AddressItem

        /**
         * A space or newline is added before a part only once text is non-empty, so missing names
         * leave no leading separator. The c/o line is always appended, even when empty, and a door
         * code is added only when the formatter returns non-null. Example: no names, street "Main
         * 1", no c/o and apartment "1102" give "Main 1\n 1102".
         */
        private fun buildAddressText(address: Address2): String {
            var text = ""
            address.firstName?.let { text += it }
            address.lastName?.let {
                if (text.isNotEmpty()) text += " "
                text += it
            }
            address.street?.let {
                if (text.isNotEmpty()) text += "\n"
                text += it
            }
            text += "\n${address.coAddress ?: ""}"
            address.apartment?.let { text += " $it" }
            address.doorCode?.let {
                DoorCodeFormatter.format(it)?.let { doorCode ->
                    text += "\n\n${itemView.context.getString(R.string.address_door_code, doorCode)}"
                }
            }
            return text
        }

        fun bind(item: CheckoutItem.AddressItem) {
            addressItem = item
            bindDivider(item)

            // An item without an address passes null to CheckoutAddress rather than an empty
            // string.
            val formatted = item.address?.let { buildAddressText(it) }

            composeView.setContent {
                AppTheme {
                    CheckoutAddress(
                        titleRes = item.titleRes,
                        buttonTextRes = item.changeButtonRes,
                        address = formatted,
                        showEditAction = item.showChangeAddressButton,
                        onAddAddressClick = {
                            when (item.addressType) {
                                AddressType.DELIVERY -> listener?.onDeliveryClick()
                                AddressType.CONTACT -> listener?.onContactClick()
                                else -> {}
                            }
                        }
                    )
                }
            }
        }

    }

    /**
     * Each method is reached from the click handlers, the comment watcher or the Compose callbacks
     * above, always through a safe call on listener.
     */
    interface CheckoutListener {
        fun onDeliveryModeSelected(paymentType: PaymentOption?)
        fun onRetry()
        fun onConfirmOrder()
        fun onCommentChanged(comment: String)
        fun onRefresh()
        fun onAddressSelected(voucher: Voucher)
        fun onDeliveryClick()
        fun onPaymentRetry()
        fun onTermsClick()
        fun onContactClick()
        fun onCommentInput(comment: String)
        fun onDeliveryModeClick()
    }

}
