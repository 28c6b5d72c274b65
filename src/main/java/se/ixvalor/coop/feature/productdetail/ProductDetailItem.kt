/*
 * Models each row of a product detail list as one sealed subtype, tags it with a distinct integer
 * itemType and answers the two DiffItem comparisons. isSameItem decides whether two items are the
 * same row; it returns false here by default, so a subtype matches another item only if it
 * overrides it. hasSameContents decides whether content is unchanged. Most overrides check only
 * the subtype, some also compare one field, and the related-products group and empty rows report
 * the same contents as each other.
 */
package se.ixvalor.coop.feature.productdetail

import androidx.annotation.StringRes
import app.article2.ArticleHd
import app.commerce.model.ConsumerInstructions
import app.commerce.model.HealthSafetyLabels
import app.productdetail.ProductSection
import se.ixvalor.coop.repositories.ProductGroupInfo
import shop.navigation.Promo
import ui.adapter.DiffItem

sealed class ProductDetailItem : DiffItem<ProductDetailItem> {
    /**
     * Each of the twelve subclasses returns its own companion constant, and no two share one, so
     * the value alone identifies the subtype.
     */
    abstract val itemType: Int

    companion object {
        const val TYPE_PRODUCT_DIVIDER = 2
        const val TYPE_PRODUCT = 10
        const val TYPE_PRODUCT_SECTION = 11
        const val TYPE_PRODUCT_HD = 12
        const val TYPE_PRODUCT_INFO = 20
        const val TYPE_PRODUCT_FACTS = 21
        const val TYPE_NUTRITION_INFO = 22
        const val TYPE_PRICE_HISTORY = 23
        const val TYPE_RELATED_PRODUCTS_HEADER = 30
        const val TYPE_RELATED_PRODUCTS_GROUP = 31
        const val TYPE_RELATED_PRODUCTS_EMPTY = 32
        const val TYPE_PRODUCT_DETAIL_WARNING = 33
    }

    /**
     * Subtypes that don't override this, such as ProductHdItem and ProductInfoItem, never match
     * any item as the same row.
     */
    override fun isSameItem(other: ProductDetailItem) = false


    data class ProductHdItem(
        val articleHd: ArticleHd,
        val product: Promo
    ) : ProductDetailItem() {
        override val itemType = TYPE_PRODUCT_HD
        /**
         * Checks only the subtype, so a different articleHd or product still counts as the same
         * contents.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductHdItem
    }

    data class ProductItem(
        val product: Promo,
        val fromGroup: ProductGroupInfo,
        val showPriceSplash: Boolean,
        val slotId: String?,
        val ignoredBadgeItems: List<String>
    ) : ProductDetailItem() {
        /**
         * Data-class equality, so all five fields must match; for example, a changed slotId or a
         * different ignoredBadgeItems list makes it a different row.
         */
        override fun isSameItem(other: ProductDetailItem) =
            other == this
        override val itemType = TYPE_PRODUCT
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductItem

    }

    data class ProductSectionHeaderItem(
        val productSectionType: ProductSection,
        @StringRes val titleRes: Int,
        val expanded: Boolean
    ) : ProductDetailItem() {
        override val itemType = TYPE_PRODUCT_SECTION
        /**
         * Compares only productSectionType, so toggling expanded or changing titleRes still counts
         * as the same contents.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductSectionHeaderItem &&
            productSectionType == other.productSectionType
    }

    object Divider : ProductDetailItem() {
        override val itemType = TYPE_PRODUCT_DIVIDER
        /**
         * Divider is a singleton, so this holds only when other is Divider itself.
         */
        override fun hasSameContents(other: ProductDetailItem) = other == this
    }

    data class RelatedProductsHeaderItem(
        val title: String? = null
    ) : ProductDetailItem() {
        override val itemType = TYPE_RELATED_PRODUCTS_HEADER
        /**
         * Title equality includes null, so two headers without a title match as the same row.
         */
        override fun isSameItem(other: ProductDetailItem) =
            other is RelatedProductsHeaderItem &&
            other.title == title

        override fun hasSameContents(other: ProductDetailItem) =
            other is RelatedProductsHeaderItem
    }

    data class RelatedProductsGroup(
        val relatedProducts: List<Promo>,
        val displayPriceSplashes: Boolean
    ) : ProductDetailItem() {
        override val itemType = TYPE_RELATED_PRODUCTS_GROUP
        /**
         * Any two groups count as the same row whatever their products are. A changed product
         * list is reported through hasSameContents, so the row is rebound.
         */
        override fun isSameItem(other: ProductDetailItem) =
            other is RelatedProductsGroup
        /**
         * Because && binds before ||, this reads as (a group with an equal list) or the empty row:
         * groups [a, b] and [a, b] give true, [a, b] and [a] give false, and any group against
         * RelatedProductsEmpty gives true.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is RelatedProductsGroup && other.relatedProducts == relatedProducts ||
            other is RelatedProductsEmpty
    }

    object RelatedProductsEmpty : ProductDetailItem() {
        override val itemType = TYPE_RELATED_PRODUCTS_EMPTY
        /**
         * Matches only the empty row as the same row, while hasSameContents below mirrors the
         * group's rule and accepts any group.
         */
        override fun isSameItem(other: ProductDetailItem) =
            other is RelatedProductsEmpty
        override fun hasSameContents(other: ProductDetailItem) =
            other is RelatedProductsGroup ||
            other is RelatedProductsEmpty
    }

    data class ProductInfoItem(
        val htmlText: String,
        val isMagazine: Boolean,
        val isPharmaceutical: Boolean
    ) : ProductDetailItem() {
        override val itemType = TYPE_PRODUCT_INFO
        /**
         * Checks only the subtype; htmlText and both flags are not compared.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductInfoItem
    }

    data class ProductFactsItem(
        val consumerInstructions: ConsumerInstructions?,
        val compulsoryAdditiveLabelInformation: String?,
        val maxStorageTemperature: String?,
        val ingredients: String?,
        val eanCode: String?,
        val countries: String?,
        val replacementCountries: String?,
        val nonFoodIngredientStatement: String?,
        val preparationInstructions: String?,
        val healthSafetyLabels: HealthSafetyLabels?
    ) : ProductDetailItem() {
        override val itemType = TYPE_PRODUCT_FACTS
        /**
         * None of the ten nullable fields is compared, only the subtype.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductFactsItem
    }
    
    data class NutritionInfoItem(
        val label: String,
        val value: String?,
        val unit: String?
    ) : ProductDetailItem() {
        override val itemType = TYPE_NUTRITION_INFO
        /**
         * Compares only label, so a changed value or unit under the same label counts as the same
         * contents.
         */
        override fun hasSameContents(other: ProductDetailItem) =
            other is NutritionInfoItem &&
            label == other.label
    }

    data class PriceHistory(
        val price: Double
    ) : ProductDetailItem() {
        override val itemType = TYPE_PRICE_HISTORY
        override fun hasSameContents(other: ProductDetailItem) =
            other is PriceHistory
    }

    data class ProductDetailWarning(
        val warning: Int,
    ) : ProductDetailItem() {
        override val itemType: Int = TYPE_PRODUCT_DETAIL_WARNING
        /**
         * Data-class equality on warning, so two warnings with different values are different
         * rows.
         */
        override fun isSameItem(other: ProductDetailItem) = other == this
        override fun hasSameContents(other: ProductDetailItem) =
            other is ProductDetailWarning
    }
}
