/*
 * Drives a RecyclerView list of pickup choices, mostly store cards plus header, loading, error,
 * search and home-delivery rows, from a PickupListItem list held in ZaltaZoState. submitItems
 * stores the list and asks the state to dispatch updates, and populateItems later supplies those
 * same items. Each item's viewType selects both the layout in createHolder and the cast in
 * onBindViewHolder. Store-card clicks and the button clicks routed by view type are sent to the
 * optional ZaltaZoListener, whose calls are skipped while it is null.
 */
package app.zaltazo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import delivery.toDisplayText
import app.ixradex.FloatUtils
import app.cart4.CombinedPickupStore as PickupStore
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionHeaderHolder
import app.util2.inflateView

class ZaltaZoAdapter(
		context: Context,
		state: ZaltaZoState? = null
) : StatefulAdapter<ZaltaZoAdapter.ZaltaZoState, ZaltaZoAdapter.BaseViewHolder>(context, state
		?: ZaltaZoState()) {

	/**
	 * Settable and clearable through setListener; every call site uses a safe call, so clicks with
	 * no listener are dropped.
	 */
	private var listener: ZaltaZoListener? = null

	init {
		setClickListenerForId(R.id.btn, object : OnItemClickListener<RecyclerView.ViewHolder> {
			override fun onItemClick(holder: RecyclerView.ViewHolder) {
				// Type 31 is the search row and type 32 the home-delivery row, matching
				// createHolder; the R.id.btn click on any other type is ignored.
				when ((holder as BaseViewHolder).itemViewType) {
					31 -> listener?.onSearchRequested()
					32 -> listener?.onHomeDeliveryRequested()
				}
			}
		})
	}

	/**
	 * setItems must run before dispatchUpdates, because populateItems reads the list that setItems
	 * stores.
	 */
	fun submitItems(items: List<PickupListItem>) {
		state.setItems(items)
		state.dispatchUpdates(context)
	}

	private fun createItemView(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
		return parent.inflateView(layoutRes)
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		// The casts below assume each item's viewType agrees with its class; a StoreViewHolder
		// given a non-StoreItem throws ClassCastException.
		val item = state.getItem(position)
		@Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
		when (holder) {
			is StoreViewHolder          -> holder.bind(item as PickupListItem.StoreItem)
			is HeaderViewHolder         -> holder.bindItem(item as PickupListItem.ZaltaZoHeader)
			is SearchViewHolder         -> holder.bind(item as PickupListItem.SearchForStoreItem)

			is GenericViewHolder        -> Unit
			else                        -> throw kotlin.NotImplementedError("Unbound viewholder ${item.viewType}")
		}
	}

	/**
	 * The same viewType picks the layout in createHolder and the holder class checked in
	 * onBindViewHolder.
	 */
	override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

	/**
	 * Types 1, 2, 20 and 32 share GenericViewHolder because they have nothing to bind, while 10,
	 * 30 and 31 get holders with bind logic. Any other number throws IllegalArgumentException, for
	 * example 99 gives "Unknown viewType: 99".
	 */
	override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return when (viewType) {
			1          -> GenericViewHolder(
					createItemView(parent, R.layout.item_loading_smaller))
			2            -> GenericViewHolder(
					createItemView(parent, R.layout.item_error_generic))
			10   -> HeaderViewHolder(
					createItemView(parent, R.layout.item_section_header))
			20  -> GenericViewHolder(
					createItemView(parent, R.layout.item_change_pickup_store_recommended_stores))
			30           -> StoreViewHolder(
					createItemView(parent, R.layout.item_change_pickup_store_store))
			31        -> SearchViewHolder(
					createItemView(parent, R.layout.item_change_pickup_store_search_for_store))
			32  -> GenericViewHolder(
					createItemView(parent, R.layout.item_change_pickup_store_change_to_home_delivery))
			else                      -> throw IllegalArgumentException(
					"Unknown viewType: $viewType")
		}
	}

	@Suppress("unused")
	class ZaltaZoState : PayloadDiffListAdapter<PickupListItem>() {
		private var items: List<PickupListItem> = emptyList()

		fun setItems(items: List<PickupListItem>) {
			this.items = items
		}

		/**
		 * Copies the stored list into output, in the same order.
		 */
		override fun populateItems(context: Context, output: ArrayList<PickupListItem>) {
			output.addAll(items)
		}
	}


	abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	/**
	 * Returns its root view for SectionHeaderHolder, and its button click does nothing.
	 */
	inner class HeaderViewHolder(private val view: View) : BaseViewHolder(view),
			SectionHeaderHolder {
		override fun getView(): View = view

		override fun onButtonClick() {}
	}

	inner class StoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
		private val cardView: CardView = itemView.findViewById(R.id.card)
		private val nameView: TextView = itemView.findViewById(R.id.name)
		private val pickupTypeView: TextView = itemView.findViewById(R.id.pickup_type)
		private val favoriteIcon: ImageView = itemView.findViewById(R.id.favorite_icon)
		private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
		private val distanceView: TextView = itemView.findViewById(R.id.distance)

		/**
		 * Set in bind and read on click; a click before the first bind would throw
		 * UninitializedPropertyAccessException.
		 */
		private lateinit var lastItem: PickupListItem.StoreItem

		init {
			itemView.setOnClickListener { onItemClicked(it) }
		}

		/**
		 * Reports the store and its selected flag from the most recent bind, since a recycled
		 * holder may have shown other stores before.
		 */
		private fun onItemClicked(view: View) {
			listener?.onStoreSelected(lastItem.store, lastItem.isSelected)
		}

		/**
		 * Every branch below sets both states explicitly because a recycled holder keeps the
		 * visibility, check state and background from its previous item.
		 */
		fun bind(item: PickupListItem.StoreItem) {
			lastItem = item
			nameView.text = item.store.displayName
			// Delivery modes are joined with a middle dot, so two modes show as "A · B" and an
			// empty list shows an empty label.
			pickupTypeView.text =
					item.store.deliveryModeList.joinToString(" \u00b7 ") { it.toDisplayText() }
			if (item.isFavorite) {
				favoriteIcon.visibility = View.VISIBLE
			} else {
				favoriteIcon.visibility = View.GONE
			}
			if (item.isSelected) {
				checkBox.isChecked = true
				// Uses the adapter's context; a selected store gets both the checked box and the
				// highlighted card background.
				cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_card_selected)
			} else {
				checkBox.isChecked = false
				cardView.background = ContextCompat.getDrawable(context, R.drawable.bg_card)
			}
			// The distance is passed to formatDistance after toInt(); a null distance hides the
			// view entirely.
			item.distance?.let {
				distanceView.text = FloatUtils.formatDistance(it.toInt())
				distanceView.visibility = View.VISIBLE
			} ?: run { distanceView.visibility = View.GONE }
		}
	}

	inner class SearchViewHolder(itemView: View) : BaseViewHolder(itemView) {
		private val button: MaterialButton = itemView.findViewById(R.id.btn)
		private lateinit var item: PickupListItem.SearchForStoreItem

		fun bind(item: PickupListItem.SearchForStoreItem) {
			this.item = item
			// The button asks to find another store once a pickup store is set, and otherwise to
			// search for one.
			button.text = if (item.isPickupStoreSet) {
				itemView.context.getString(R.string.delivery_times_find_another_pickup_store)
			} else {
				itemView.context.getString(R.string.change_pickup_store_search_for_store)
			}
		}
	}

	class GenericViewHolder(itemView: View) : BaseViewHolder(itemView)

	interface ZaltaZoListener {
		fun onSearchRequested()
		fun onStoreSelected(store: PickupStore, selected: Boolean)
		fun onHomeDeliveryRequested()
	}

	/**
	 * Passing null detaches the listener, which the dialog does on detach.
	 */
	fun setListener(listener: ZaltaZoListener?) {
		this.listener = listener
	}

	fun getListener(): ZaltaZoListener? = listener
}
