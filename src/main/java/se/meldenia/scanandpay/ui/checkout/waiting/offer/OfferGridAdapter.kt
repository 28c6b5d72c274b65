/*
 * Shows gift cards, a header and offers in one RecyclerView, built from a mixed list passed to
 * setList. setList keeps only gift cards and offers, puts them in a fixed order, and adds the
 * header and, when there are no offers, a placeholder. getItemViewType maps each entry's class to
 * a layout ID. onCreateViewHolder uses that ID to pick the holder, and onBindViewHolder casts the
 * entry to match. Gift card taps update the entry and report through OnGiftCardToggledListener,
 * while offer taps go to OnOfferToggledListener.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpGridItemGiftCardBinding
import se.meldenia.scanandpay.module.databinding.SnpGridItemOfferBinding
import se.meldenia.scanandpay.module.databinding.SnpListItemHeaderBinding
import se.meldenia.scanandpay.module.databinding.SnpListItemNoOffersBinding
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus
import se.meldenia.scanandpay.remote.extenda.model.DiscountType
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem
import se.meldenia.scanandpay.ui.payment.components.OfferItem
import se.meldenia.scanandpay.util.CloudinaryUtil
import se.meldenia.scanandpay.util.SystemUtil

class OfferGridAdapter(
        private var headerText: String,
        private var noOffersText: String,
        private val onGiftCardToggledListener: OnGiftCardToggledListener,
        private val onOfferToggledListener: OnOfferToggledListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the entries in display order, so its positions are the adapter positions; only setList
     * replaces its contents.
     */
    private var items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View types are the layout resource IDs themselves, so onCreateViewHolder can switch on the
     * same constants; any unmatched entry, which after setList can only be an OfferItem, gets the
     * offer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderItem -> R.layout.snp_list_item_header
            is GiftCardItem -> R.layout.snp_grid_item_gift_card
            is NoOffersItem -> R.layout.snp_list_item_no_offers
            else -> R.layout.snp_grid_item_offer
        }
    }

    /**
     * Linear scan that returns the position of the first gift card with a matching number, or -1
     * when none matches; for example, [card "A", card "B", header] with "B" gives 1.
     */
    fun indexOf(giftCardNumber: String): Int {
        items.forEachIndexed { index, item ->
            if (item is GiftCardItem && item.giftCardNumber == giftCardNumber) {
                return index
            }
        }
        return -1
    }

    /**
     * The holder type was chosen from the same entry's class through getItemViewType, so each cast
     * matches; a holder of any other type throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is GiftCardGridViewHolder -> holder.bind(item as GiftCardItem)
            is HeaderViewHolder -> holder.bind(item as HeaderItem)
            is OfferGridViewHolder -> holder.bind(item as OfferItem)
            is NoOffersViewHolder -> holder.bind(item as NoOffersItem)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Each branch inflates its binding without attaching it to the parent, since RecyclerView adds
     * the view itself; the two selectable cell types receive the listeners given to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.snp_grid_item_gift_card -> GiftCardGridViewHolder(
                    binding = SnpGridItemGiftCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onGiftCardToggledListener = onGiftCardToggledListener)
            R.layout.snp_list_item_header -> HeaderViewHolder(
                    binding = SnpListItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            R.layout.snp_grid_item_offer -> OfferGridViewHolder(
                    binding = SnpGridItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onOfferToggledListener = onOfferToggledListener)
            R.layout.snp_list_item_no_offers -> NoOffersViewHolder(
                    binding = SnpListItemNoOffersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Entries of any other type in newItems are dropped, and each call rebuilds the list from
     * scratch; for example, two gift cards and no offers give [card, card, header, placeholder],
     * which is four entries.
     */
    fun setList(newItems: List<Any>) {
        val giftCards = newItems.filterIsInstance<GiftCardItem>()
        val offers = newItems.filterIsInstance<OfferItem>()
        items.clear()
        // Gift cards first, then the header, then the offers or a placeholder when there are none
        items.addAll(giftCards + listOf(HeaderItem(headerText)) + offers.ifEmpty { listOf(NoOffersItem(text = noOffersText)) })
        // The list can change shape completely, so every row is redrawn instead of notifying
        // single positions.
        notifyDataSetChanged()
    }

    inner class GiftCardGridViewHolder(
            private val binding: SnpGridItemGiftCardBinding,
            private val onGiftCardToggledListener: OnGiftCardToggledListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the checkbox and the remaining-amount visibility from the entry's isChecked, so a
         * recycled view never keeps the previous card's state.
         */
        fun bind(item: GiftCardItem) {
            binding.viewModel = item
            binding.giftCardCheckbox.isChecked = item.isChecked
            binding.giftCardAmountRemaining.visibility = if (item.isChecked) View.VISIBLE else View.GONE
            // A tap on the card itself does not toggle the checkbox, so the handler flips it by
            // hand, then copies the new state into the entry and reports it.
            binding.giftCard.setOnClickListener {
                binding.giftCardCheckbox.isChecked = !binding.giftCardCheckbox.isChecked
                item.isChecked = binding.giftCardCheckbox.isChecked
                onGiftCardToggledListener.giftCardToggled(item.isChecked, item.giftCardNumber)
            }
            // A CheckBox has already toggled itself when its click listener runs, so this handler
            // only reads the new state.
            binding.giftCardCheckbox.setOnClickListener {
                item.isChecked = binding.giftCardCheckbox.isChecked
                onGiftCardToggledListener.giftCardToggled(item.isChecked, item.giftCardNumber)
            }
            // When SystemUtil reports animations off, the same request adds dontAnimate so the
            // image appears without Glide's transition; both requests show the placeholder while
            // loading, on error and for a null URL.
            if (SystemUtil.animationsEnabled(binding.root.context)) {
                Glide.with(binding.root.context)
                        .load(CloudinaryUtil.getFormatUrl(item.imageUrl))
                        .fitCenter()
                        .fallback(R.drawable.snp_ic_offer_placeholder)
                        .placeholder(R.drawable.snp_ic_offer_placeholder)
                        .error(R.drawable.snp_ic_offer_placeholder)
                        .into(binding.giftIcon)
            } else {
                Glide.with(binding.root.context)
                        .load(CloudinaryUtil.getFormatUrl(item.imageUrl))
                        .fitCenter()
                        .fallback(R.drawable.snp_ic_offer_placeholder)
                        .placeholder(R.drawable.snp_ic_offer_placeholder)
                        .error(R.drawable.snp_ic_offer_placeholder)
                        .dontAnimate()
                        .into(binding.giftIcon)
            }
            // Applies the binding now rather than on the next frame, so the reused view shows this
            // entry at once.
            binding.executePendingBindings()
        }
    }

    inner class HeaderViewHolder(
            private val binding: SnpListItemHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HeaderItem) {
            binding.headerText.text = item.text
            binding.executePendingBindings()
        }
    }

    inner class NoOffersViewHolder(
            private val binding: SnpListItemNoOffersBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NoOffersItem) {
            binding.noOffersText.text = item.text
            binding.executePendingBindings()
        }
    }

    inner class OfferGridViewHolder(
            private val binding: SnpGridItemOfferBinding,
            private val onOfferToggledListener: OnOfferToggledListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OfferItem) {
            binding.viewModel = item
            // Only ACTIVE offers show as checked; every other status shows unchecked.
            binding.offerCheckbox.isChecked = item.status == DiscountStatus.ACTIVE
            // A card tap never toggles a GIFT offer: a non-active one only opens its details.
            // UNAVAILABLE offers also only open details. Any other offer is marked loading and
            // passed to itemToggled, while the checkbox stays as it is.
            binding.offerCard.setOnClickListener {
                when {
                    item.type == DiscountType.GIFT -> {
                        if (item.status != DiscountStatus.ACTIVE)
                            onOfferToggledListener.showInfo(item)
                    }
                    item.status == DiscountStatus.UNAVAILABLE -> {
                        onOfferToggledListener.showInfo(item)
                    }
                    else -> {
                        item.isLoading.postValue(true)
                        onOfferToggledListener.itemToggled(item)
                    }
                }
            }
            // The checkbox has toggled itself before this runs, so for GIFT and UNAVAILABLE offers
            // it is set back to match the status before details open; other offers keep the new
            // tick while loading is posted and itemToggled is called.
            binding.offerCheckbox.setOnClickListener {
                when {
                    item.type == DiscountType.GIFT -> {
                        binding.offerCheckbox.isChecked = item.status == DiscountStatus.ACTIVE
                        onOfferToggledListener.showInfo(item)
                    }
                    item.status == DiscountStatus.UNAVAILABLE -> {
                        binding.offerCheckbox.isChecked = item.status == DiscountStatus.ACTIVE
                        onOfferToggledListener.showInfo(item)
                    }
                    else -> {
                        item.isLoading.postValue(true)
                        onOfferToggledListener.itemToggled(item)
                    }
                }
            }
            // The info icon opens details whatever the offer's type or status.
            binding.offerInfoIcon.setOnClickListener {
                onOfferToggledListener.showInfo(item)
            }
            Glide.with(binding.root.context)
                    .load(CloudinaryUtil.getFormatUrl(item.imageUrl))
                    .fitCenter()
                    .fallback(R.drawable.snp_ic_offer_placeholder)
                    .placeholder(R.drawable.snp_ic_offer_placeholder)
                    .error(R.drawable.snp_ic_offer_placeholder)
                    .into(binding.offerIcon)
            binding.executePendingBindings()
        }
    }
}
