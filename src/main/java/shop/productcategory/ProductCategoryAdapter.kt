/*
 * Shows product categories, plus offers and show-all tiles, in a RecyclerView and passes taps to
 * an optional listener. setItems stores the list in the nested state and then asks that state to
 * dispatch updates, and populateItems copies the stored list out. Each item's view type is used
 * twice in createHolder: once to pick a layout by size and once to pick a holder class by kind.
 * One root click listener, set up at construction, routes each tap by holder class.
 */
package shop.productcategory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.util2.inflateView
import se.ixvalor.coop.R
import shop.productcategory.ProductCategoryItem.ProductCategory
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class ProductCategoryAdapter(
	context: Context,
	state: ProductCategoryState? = null
) : StatefulAdapter<ProductCategoryAdapter.ProductCategoryState, ProductCategoryAdapter.ProductCategoryViewHolder>(context, state ?: ProductCategoryState()) {

	var listener: ProductCategoryListener? = null

	init {
		setRootClickListener(object : OnItemClickListener<ProductCategoryViewHolder> {
			override fun onItemClick(holder: ProductCategoryViewHolder) {
				when(holder) {
					is ItemViewHolder -> {
						// lastItem is set only in bind, so the holder must be bound before a tap
						// can reach this line.
						listener?.onCategoryClicked(holder.lastItem)
					}
					is ShowAllViewHolder -> {
						listener?.onShowAllClicked()
					}
					is OffersViewHolder -> {
						listener?.onOffersClicked()
					}
				}
			}
		})
	}

	/**
	 * Only item holders need data for their position, because offers and show-all holders fill
	 * their views once in init.
	 */
	override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
		val item = state.getItem(position)
		// The cast holds because createHolder makes an ItemViewHolder only for types 1 to 3, and
		// of the item classes only ProductCategory returns those.
		when (holder) {
			is ItemViewHolder -> holder.bind(item as ProductCategoryItem.ProductCategory)
			is OffersViewHolder -> {}
			is ShowAllViewHolder -> {}
			else -> Logger.log2.log("Unbound product category viewholder")
		}
	}

	fun setItems(items: List<ProductCategoryItem>) {
		// The list must be stored before dispatching, or the update would be built from the
		// previous list.
		state.setItems(items)
		state.dispatchUpdates(context)
	}

	override fun getItemViewType(position: Int): Int {
		return state.getItem(position).getViewType()
	}

	override fun createHolder(parent: ViewGroup, viewType: Int): ProductCategoryViewHolder {
		// The layout depends only on size, so full-size categories and offers share one layout;
		// for example, viewType 11 (offers, mini) uses item_product_category_mini.
		val layoutRes = when(viewType) {
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS -> R.layout.item_product_category
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_MINI,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS_MINI -> R.layout.item_product_category_mini
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_NANO,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_SHOW_ALL,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS_NANO -> R.layout.item_product_category_nano
			else -> throw IllegalArgumentException("Unknown viewType: $viewType")
		}
		val view = inflate(parent, layoutRes)

		// The holder class depends only on kind, so viewType 11 gives an OffersViewHolder here.
		// Any type not listed throws IllegalArgumentException.
		val holder = when(viewType) {
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_MINI,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_NANO -> ItemViewHolder(view)
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_SHOW_ALL -> ShowAllViewHolder(view)
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS_MINI,
			ProductCategoryItem.TYPE_PRODUCT_CATEGORY_OFFERS_NANO -> OffersViewHolder(view)
			else -> throw IllegalArgumentException("Unknown viewType: $viewType")
		}

		return holder
	}

	abstract class ProductCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	class ItemViewHolder(itemView: View) : ProductCategoryViewHolder(itemView) {
		private val titleView = itemView.findViewById<TextView>(R.id.title)
		private val imageView = itemView.findViewById<ImageView>(R.id.image)

		/**
		 * The root click handler reads this to report which category was tapped, and reading it
		 * before the first bind throws.
		 */
		lateinit var lastItem: ProductCategory

		fun bind(item: ProductCategory) {
			lastItem = item
			titleView.setText(item.productSection.name)
			imageView.setImageResource(item.drawableRes ?: R.drawable.ic_categories_placeholder_icon)
		}
	}

	class ShowAllViewHolder(itemView: View) : ProductCategoryViewHolder(itemView) {
		private val titleView = itemView.findViewById<TextView>(R.id.title)
		private val imageView = itemView.findViewById<ImageView>(R.id.image)

		/**
		 * The content never changes, so it is set once when the holder is created and not on each
		 * bind.
		 */
		init {
			titleView.setText(itemView.context.getString(R.string.show_all_categories))
			imageView.setImageResource(R.drawable.icon_categories)
		}
	}

	class OffersViewHolder(itemView: View) : ProductCategoryViewHolder(itemView) {
		private val titleView = itemView.findViewById<TextView>(R.id.title)
		private val imageView = itemView.findViewById<ImageView>(R.id.image)

		init {
			titleView.setText(itemView.context.getString(R.string.product_offers))
			imageView.setImageResource(R.drawable.offers_new)
		}
	}

	class ProductCategoryState : PayloadDiffListAdapter<ProductCategoryItem>() {

		// Source list copied into the diffed output on each update
		private var categoryItems = listOf<ProductCategoryItem>()

		fun setItems(items: List<ProductCategoryItem>) {
			this.categoryItems = items
		}

		/**
		 * Copies the stored list as it is, in order and with any duplicates, so an empty list adds
		 * nothing.
		 */
		override fun populateItems(context: Context, output: ArrayList<ProductCategoryItem>) {
			output.addAll(categoryItems)
		}
	}

	private fun inflate(group: ViewGroup, layoutRes: Int): View = group.inflateView(layoutRes)

	/**
	 * Category tiles pass the item they were last bound to, while offers and show-all tiles pass
	 * nothing.
	 */
	interface ProductCategoryListener {
		fun onCategoryClicked(section: ProductCategory)
		fun onShowAllClicked()
		fun onOffersClicked()
	}
}
