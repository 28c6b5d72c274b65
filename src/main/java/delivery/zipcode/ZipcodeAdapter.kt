/*
 * Drives a RecyclerView for picking a delivery zipcode, with loading, error, header, address and
 * choose-other-zipcode rows. submitItems stores a new DeliveryItem list in the nested ZipcodeState
 * and calls dispatchUpdates, and each row's viewType then picks the holder createHolder inflates.
 * Address cards show checked, loading and home-delivery flags, and clicks on a card or the
 * choose-other button go to the optional AdapterListener.
 */
package delivery.zipcode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.StringFormatter
import app.util2.inflateView
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar
import delivery.zipcode.DeliveryItem.ZipcodeHeaderItem
import delivery.zipcode.DeliveryItem.ZipcodeItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionHeaderHolder
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * An absent state falls back to a fresh ZipcodeState, so state is never null below.
 */
internal class ZipcodeAdapter(
    context: Context,
    state: ZipcodeAdapter.ZipcodeState? = null
) : StatefulAdapter<ZipcodeAdapter.ZipcodeState, ZipcodeAdapter.BaseViewHolder>(context, state ?: ZipcodeAdapter.ZipcodeState()) {

    /**
     * While null, the ?. calls turn every click into a no-op.
     */
    var listener: AdapterListener? = null
        set

    init {
        // Hooks the btn id through the base adapter; the handler itself filters by view type.
        setClickListenerForId(
            R.id.btn,
            object : OnItemClickListener<BaseViewHolder> {
                override fun onItemClick(holder: BaseViewHolder) {
                    // Only the "choose other zipcode" row reacts to its button
                    if (holder.itemViewType == 21) {
                        listener?.onAddressActionClicked()
                    }
                }
            }
        )
    }

    /**
     * Types 1 (loading), 2 (error) and 21 (choose-other) share the bind-less
     * PlaceholderViewHolder; 10 is the header and 20 the address card. Any other number throws, so
     * a new viewType needs a branch here.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_loading_compact
                )
            )

            2 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_error_generic
                )
            )

            10 -> ChangeDeliveryHeaderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_section_header
                )
            )

            20 -> DeliveryAddressViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_change_delivery_address_delivery_address
                )
            )

            21 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_change_delivery_address_choose_other_zipcode
                )
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Items carry their own type, keeping holder choice and binding tied to the same entry.
     */
    override fun getItemViewType(position: Int) = state.getItem(position).viewType

    /**
     * Casts by holder class, so an address or header view type must carry a ZipcodeItem or
     * ZipcodeHeaderItem, or a ClassCastException follows.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)

        when (holder) {
            is DeliveryAddressViewHolder -> holder.bind(item as ZipcodeItem)
            is ChangeDeliveryHeaderViewHolder -> holder.bindItem(item as ZipcodeHeaderItem)
            is PlaceholderViewHolder -> Unit
            else -> throw NotImplementedError("Unbound viewholder ${item.viewType}")
        }
    }

    /**
     * Stores the given list as is, then has the state dispatch changes using the adapter's
     * context.
     */
    fun submitItems(items: List<DeliveryItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    private fun inflateItemView(parent: ViewGroup, layoutRes: Int): View {
        return parent.inflateView(layoutRes)
    }

    inner class ChangeDeliveryHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    inner class DeliveryAddressViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Set by bind; a card click before the first bind would throw because the listener reads
         * it.
         */
        private lateinit var lastItem: ZipcodeItem
        private val cardView: CardView = itemView.findViewById(R.id.card)
        private val zipcodeView: TextView = itemView.findViewById(R.id.zipcode)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val loadingView: ContentLoadingProgressBar = itemView.findViewById(R.id.loading)
        private val homeDeliveryLoadingView: ContentLoadingProgressBar = itemView.findViewById(R.id.home_delivery_loading)
        private val missingHomeDeliveryView: TextView = itemView.findViewById(R.id.missing_home_delivery)

        init {
            cardView.setOnClickListener {
                // Clicking the already checked zipcode reports nothing, so only a change reaches
                // the listener.
                if (!lastItem.isChecked) {
                    listener?.onZipcodeSelected(lastItem.zipcodeWithLocation.zipCode)
                }
            }
        }

        fun bind(item: ZipcodeItem) {
            lastItem = item
            // The label is the gap-formatted zipcode plus, when present, a space and the location.
            zipcodeView.text = buildString {
                append(StringFormatter.formatWithGap(item.zipcodeWithLocation.zipCode))
                item.zipcodeWithLocation.location?.let {
                    append(" $it")
                }
            }

            // Both branches set background and checkbox because holders are reused across rows.
            if (item.isChecked) {
                checkBox.isChecked = true
                cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_card_selected)
            } else {
                cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_card)
                checkBox.isChecked = false
            }

            // Full loading leaves one spinner visible; otherwise zipcode and checkbox show and
            // home-delivery state decides the rest.
            if (item.isLoading) {
                loadingView.show()
                homeDeliveryLoadingView.hide()
                zipcodeView.visibility = View.GONE
                checkBox.visibility = View.GONE
                missingHomeDeliveryView.visibility = View.GONE
            } else {
                loadingView.hide()
                zipcodeView.visibility = View.VISIBLE
                checkBox.visibility = View.VISIBLE

                // While home delivery loads, its own spinner replaces the missing-delivery notice.
                if (item.isLoadingHomeDelivery) {
                    missingHomeDeliveryView.visibility = View.GONE
                    homeDeliveryLoadingView.show()
                } else {
                    homeDeliveryLoadingView.hide()
                    // The notice shows only when support is known to be false; true or null both
                    // hide it.
                    item.homeDeliverySupported.value?.let {
                        missingHomeDeliveryView.visibility = if (it) View.GONE else View.VISIBLE
                    } ?: run {
                        missingHomeDeliveryView.visibility = View.GONE
                    }
                }
            }

            // Set per item so a recycled card never keeps another row's clickability.
            cardView.isClickable = item.isClickable
        }
    }

    internal interface AdapterListener {
        fun onAddressActionClicked()
        fun onZipcodeSelected(zipcode: String)
    }

    /**
     * populateItems copies the current rows into the output list the base class hands in.
     */
    internal class ZipcodeState : PayloadDiffListAdapter<DeliveryItem>() {
        var items: List<DeliveryItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<DeliveryItem>) {
            output.addAll(items)
        }
    }

    internal class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)
    internal abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
