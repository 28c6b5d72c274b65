/*
 * Defines every row kind the shopping list adapter can show, from headers and placeholders to
 * product and offer rows. Singleton rows are matched by type alone. Most data-class rows compare
 * all their fields for contents and use a key (category name, product name or offer product id) to
 * decide identity.
 */
package app.shoppinglist.ui

import android.content.Context
import app.shoppinglist.ShoppingListOfferProduct
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import shoppinglist2.ShoppingListProductWithLocalProduct
import ui.adapter.DiffItem

/**
 * Rows for the shopping list adapter. Each row gives a view type plus the two DiffItem checks:
 * isSameItem says whether two rows are the same entry, and hasSameContents says whether
 * that entry is unchanged.
 */
sealed class ListItem : DiffItem<ListItem> {

	abstract fun getViewType(): Int

	/**
	 * Rows that keep this default, which are the singleton objects other than RecentlyAddedHeader,
	 * never report their contents as unchanged.
	 */
	override fun hasSameContents(other: ListItem): Boolean = false

	object OfferHeader : ListItem(), LabelSource {
		override fun getLabel(context: Context): String =
				context.getString(R.string.shopping_list_product_detail_offer_header)

		override val labelResId: Int? = null
		/**
		 * This uses view type 11, the same as CategoryHeader, so both kinds of header map to one
		 * view type in the adapter.
		 */
		override fun getViewType(): Int = 11
		override fun isSameItem(other: ListItem): Boolean =
				other is OfferHeader
	}

	object RecentlyAddedHeader : ListItem(), LabelSource {
		override fun getLabel(context: Context): String =
				context.getString(R.string.shopping_list_product_detail_header_recently_added)

		override val labelResId: Int? = null
		override fun getViewType(): Int = 13
		override fun hasSameContents(other: ListItem): Boolean = other == this
		override fun isSameItem(other: ListItem): Boolean =
				other is RecentlyAddedHeader
	}

	object EndOfList : ListItem() {
		override fun getViewType(): Int = 1
		override fun isSameItem(other: ListItem): Boolean =
				other is EndOfList
	}

	object LoadingMore : ListItem() {
		override fun getViewType(): Int = 22
		override fun isSameItem(other: ListItem): Boolean =
				other is LoadingMore
	}

	data class ProductsEmpty(
			val smallIcon: Boolean
	) : ListItem() {
		override fun getViewType(): Int = 2
		override fun hasSameContents(other: ListItem): Boolean = other == this
		/**
		 * Any two empty rows count as the same entry, so a change in smallIcon shows up only
		 * through hasSameContents.
		 */
		override fun isSameItem(other: ListItem): Boolean =
				other is ProductsEmpty
	}

	data class CategoryHeader(
			val categoryName: String
	) : ListItem(), LabelSource {
		override fun getViewType(): Int = 11
		override fun hasSameContents(other: ListItem): Boolean = other == this
		override fun getLabel(context: Context): String = categoryName
		override val labelResId: Int? = null
		override fun isSameItem(other: ListItem): Boolean =
				other is CategoryHeader &&
						categoryName == other.categoryName
	}

	data class ShoppingListProductItem(
			val shoppingListProductWithLocalProduct: ShoppingListProductWithLocalProduct,
			val isInEditMode: Boolean,
	) : ListItem() {
		override fun getViewType(): Int = 10
		override fun hasSameContents(other: ListItem): Boolean = this == other
		/**
		 * Identity depends on the product name. A row whose productName is null matches nothing,
		 * not even an equal copy of itself, and two products that share a name count as one entry.
		 */
		override fun isSameItem(other: ListItem): Boolean =
				other is ShoppingListProductItem &&
						shoppingListProductWithLocalProduct.productName != null &&
						shoppingListProductWithLocalProduct.productName == other.shoppingListProductWithLocalProduct.productName
	}

	data class ShoppingListOfferItem(
			val product: ShoppingListOfferProduct,
			val storeName: String?,
			val expired: Boolean,
			val isInEditMode: Boolean,
	) : ListItem() {
		override fun getViewType(): Int = 40
		override fun hasSameContents(other: ListItem): Boolean = other == this
		/**
		 * Offers are keyed by shoppingListProductId, so a change in storeName, expired or edit
		 * mode counts as changed contents of the same entry.
		 */
		override fun isSameItem(other: ListItem): Boolean =
				other is ShoppingListOfferItem &&
					other.product.shoppingListProductId == product.shoppingListProductId

	}

	data class CheckedProductsHeader(
			val showRestoreButton: Boolean,
	) : ListItem(), LabelSource {
		override fun getViewType(): Int = 12
		override fun hasSameContents(other: ListItem): Boolean = other == this
		override fun getLabel(context: Context): String =
				context.getString(R.string.shopping_list_checked_products_title)

		/**
		 * This gives the uncheck label only while the restore button is shown, and null otherwise.
		 */
		override val labelResId: Int?
			get() = if (showRestoreButton) R.string.shopping_list_checked_products_uncheck else null

		/**
		 * The header is matched by type alone, so toggling showRestoreButton appears as changed
		 * contents of the one header rather than as a new row.
		 */
		override fun isSameItem(other: ListItem): Boolean =
				other is CheckedProductsHeader

	}

	object ShowMore : ListItem() {
		override fun getViewType(): Int = 30
		override fun isSameItem(other: ListItem): Boolean = other is ShowMore
	}

	object Divider : ListItem() {
		override fun getViewType(): Int = 4
		override fun isSameItem(other: ListItem): Boolean = other is Divider
	}

	object Footer : ListItem() {
		override fun getViewType(): Int = 21
		override fun isSameItem(other: ListItem): Boolean = other is Footer
	}

	/**
	 * The empty companion lets extension functions be declared on ListItem itself.
	 */
	companion object {}
}
