/*
 * Defines the adapter's item kinds; each maps its size to a numeric view type and supplies the
 * comparisons used for diffing. Category kinds use view types 1 to 3 and offer kinds use 10 to 12.
 */
package shop.productcategory

import app.commerce.model.ProductSectionNode
import ui.adapter.DiffItem

sealed class ProductCategoryItem : DiffItem<ProductCategoryItem> {
	companion object {
		const val TYPE_PRODUCT_CATEGORY = 1
		const val TYPE_PRODUCT_CATEGORY_MINI = 2
		const val TYPE_PRODUCT_CATEGORY_NANO = 3
		const val TYPE_PRODUCT_CATEGORY_SHOW_ALL = 4
		const val TYPE_PRODUCT_CATEGORY_OFFERS = 10
		const val TYPE_PRODUCT_CATEGORY_OFFERS_MINI = 11
		const val TYPE_PRODUCT_CATEGORY_OFFERS_NANO = 12
	}

	data class ProductCategoryOffer(
		val size: CategorySize
	) : ProductCategoryItem() {

		/**
		 * Any two offer items match here whatever their sizes, while isSameItem below also
		 * compares size through data-class equality.
		 */
		override fun hasSameContents(other: ProductCategoryItem): Boolean {
			return other is ProductCategoryOffer
		}

		override fun isSameItem(other: ProductCategoryItem): Boolean {
			return other == this
		}

		override fun getViewType(): Int {
			return when(size){
				CategorySize.LARGE -> TYPE_PRODUCT_CATEGORY_OFFERS
				CategorySize.MINI -> TYPE_PRODUCT_CATEGORY_OFFERS_MINI
				CategorySize.NANO -> TYPE_PRODUCT_CATEGORY_OFFERS_NANO
			}
		}
	}

	data class ProductCategory(
		val productSection: ProductSectionNode,
		val drawableRes: Int?,
		val size: CategorySize
	) : ProductCategoryItem() {

		/**
		 * Compares only section ids. For example, the same section at LARGE and at NANO matches
		 * here but fails isSameItem, because data-class equality also compares size and
		 * drawableRes.
		 */
		override fun hasSameContents(other: ProductCategoryItem): Boolean {
			return other is ProductCategory && productSection.id == other.productSection.id
		}

		override fun isSameItem(other: ProductCategoryItem): Boolean {
			return other == this
		}

		override fun getViewType(): Int {
			return when(size){
				CategorySize.LARGE -> TYPE_PRODUCT_CATEGORY
				CategorySize.MINI -> TYPE_PRODUCT_CATEGORY_MINI
				CategorySize.NANO -> TYPE_PRODUCT_CATEGORY_NANO
			}
		}
	}

	abstract fun getViewType(): Int

	override fun isSameItem(other: ProductCategoryItem) = false
}
