/*
 * Shows the product detail screen as a RecyclerView of typed rows. setItems diffs the new list
 * against the old one with DiffUtil. getItemViewType takes each row's itemType to choose one of
 * four layouts, and onBindViewHolder fills the row by its ProductDetailItem subtype. Taps go to
 * the Listener; the rows themselves change only when a new list arrives through setItems.
 */
package se.ixvalor.coop.feature.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.core.ImageUrlTransformer
import app.product.CartItem2
import app.productdetail.ProductSection
import com.squareup.picasso.Picasso
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.Promo

/**
 * The rows of the product detail screen, one per [ProductDetailItem]: the product with its cart
 * buttons, the sustainability score, the expandable section headers and their texts, and the
 * related products. Row actions go to the [Listener].
 */
class ProductDetailAdapter(context: Context) : RecyclerView.Adapter<ProductDetailAdapter.ItemViewHolder>() {

    interface Listener {
        /** Changes the quantity of a related product from [oldQuantity] to [quantity]. */
        fun onRelatedProductClick(apiProductIdentifier: ApiProductIdentifier, product: CartItem2, quantity: Int, oldQuantity: Int)
        fun onProductClick(product: CartItem2, fromGroup: ProductGroupInfo)
        fun onAddToCart(product: CartItem2, fromGroup: ProductGroupInfo, isBuy: Boolean, slot: String?)
        fun updateVariantState(productDetailSectionType: ProductSection, expanded: Boolean)
        fun onRemoveFromCart(product: CartItem2, fromGroup: ProductGroupInfo)
        fun showScore(product: CartItem2, goodScoreCount: Int?)
    }

    private val inflater = LayoutInflater.from(context)
    private var items: List<ProductDetailItem> = emptyList()
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Replaces the rows; rows that are the same item with the same contents are not rebound. */
    fun setItems(newItems: List<ProductDetailItem>) {
        val oldItems = items
        // The new list is stored before the diff is dispatched, so getItemCount already reports
        // the new size when RecyclerView applies the updates.
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition].isSameItem(oldItems[oldItemPosition])
            // DiffUtil asks this only for pairs that isSameItem matched; a false answer rebinds
            // that row in place instead of treating it as a move.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition].hasSameContents(oldItems[oldItemPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = when (viewType) {
            ProductDetailItem.TYPE_PRODUCT -> R.layout.item_product_detail_product
            ProductDetailItem.TYPE_PRODUCT_DIVIDER -> R.layout.item_product_detail_divider
            ProductDetailItem.TYPE_RELATED_PRODUCTS_GROUP -> R.layout.item_product_detail_related
            else -> R.layout.item_product_detail_text
        }
        return ItemViewHolder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val context = holder.itemView.context
        // In fact rows, null fields are dropped and the rest are joined one per line, so
        // ingredients and an EAN code alone give two lines. Nutrition rows use empty strings for a
        // missing value or unit.
        when (val item = items[position]) {
            is ProductDetailItem.ProductItem -> bindProduct(holder.itemView, item)
            is ProductDetailItem.ProductHdItem -> {
                // The score comes from the first data entry only. With no data or no entries it is
                // null: the text is emptied and hidden, and a tap still calls showScore with null.
                val goodScoreCount = item.articleHd.data?.firstOrNull()?.goodScoreCount
                holder.text().text = goodScoreCount?.let { context.getString(R.string.product_detail_score, it) }.orEmpty()
                holder.text().visibility = if (goodScoreCount != null) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { listener?.showScore(item.product, goodScoreCount) }
            }
            is ProductDetailItem.ProductSectionHeaderItem -> {
                holder.text().setText(item.titleRes)
                holder.itemView.setOnClickListener {
                    // Asks for the opposite of the current expanded state; the header changes only
                    // when a list with the new state arrives through setItems.
                    listener?.updateVariantState(item.productSectionType, !item.expanded)
                }
            }
            is ProductDetailItem.Divider -> Unit
            is ProductDetailItem.RelatedProductsHeaderItem -> holder.text().text = item.title.orEmpty()
            is ProductDetailItem.RelatedProductsGroup -> bindRelatedProducts(holder.itemView as LinearLayout, item.relatedProducts)
            is ProductDetailItem.RelatedProductsEmpty -> holder.text().setText(R.string.product_detail_related_empty)
            is ProductDetailItem.ProductInfoItem ->
                holder.text().text = HtmlCompat.fromHtml(item.htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            is ProductDetailItem.ProductFactsItem -> holder.text().text = listOfNotNull(
                item.ingredients?.let { context.getString(R.string.product_detail_ingredients, it) },
                item.countries?.let { context.getString(R.string.product_detail_countries, it) },
                item.eanCode?.let { context.getString(R.string.product_detail_ean, it) },
                item.maxStorageTemperature,
                item.preparationInstructions,
                item.nonFoodIngredientStatement,
                item.compulsoryAdditiveLabelInformation
            ).joinToString("\n")
            is ProductDetailItem.NutritionInfoItem -> holder.text().text =
                context.getString(R.string.product_detail_nutrition_value, item.label, item.value.orEmpty(), item.unit.orEmpty())
            is ProductDetailItem.PriceHistory -> holder.text().text =
                context.getString(R.string.product_detail_price_value, item.price)
            is ProductDetailItem.ProductDetailWarning -> holder.text().setText(item.warning)
        }
    }

    private fun bindProduct(view: View, item: ProductDetailItem.ProductItem) {
        val product = item.product
        val context = view.context
        // A missing quantity counts as 0, which shows no quantity text, hides the remove button
        // and makes the add tap a buy.
        val quantity = product.quantity ?: 0
        view.findViewById<TextView>(R.id.product_detail_name).text = product.name
        view.findViewById<TextView>(R.id.product_detail_price).text =
            product.unitPrice?.let { context.getString(R.string.product_detail_price_value, it) }.orEmpty()
        view.findViewById<TextView>(R.id.product_detail_quantity).text =
            if (quantity > 0) context.getString(R.string.product_detail_quantity_value, quantity) else ""
        val image = view.findViewById<ImageView>(R.id.product_detail_image)
        // The URL is transformed before loading. With no URL the missing-product image is set
        // directly; with a URL, Picasso falls back to that same image if loading fails.
        val imageUrl = product.productData.productInfo.imageUrl?.let { ImageUrlTransformer.transformUrl(it, false) }
        if (imageUrl != null) {
            Picasso.get().load(imageUrl).error(R.drawable.product_missing).into(image)
        } else {
            image.setImageResource(R.drawable.product_missing)
        }
        // The first add of a product not in the cart is a buy; later ones step the quantity.
        view.findViewById<Button>(R.id.product_detail_add).setOnClickListener {
            listener?.onAddToCart(product, item.fromGroup, quantity == 0, item.slotId)
        }
        val remove = view.findViewById<Button>(R.id.product_detail_remove)
        // INVISIBLE keeps the button's space, so the row layout does not shift when the quantity
        // reaches 0.
        remove.visibility = if (quantity > 0) View.VISIBLE else View.INVISIBLE
        remove.setOnClickListener { listener?.onRemoveFromCart(product, item.fromGroup) }
    }

    private fun bindRelatedProducts(container: LinearLayout, products: List<Promo>) {
        // Rows are rebuilt on every bind; without clearing, a recycled container would keep the
        // previous rows next to the new ones.
        container.removeAllViews()
        val fromGroup = EntryPoint.RELATED.toProductGroupInfo()
        products.forEach { product ->
            val row = inflater.inflate(R.layout.item_product_detail_related_product, container, false)
            row.findViewById<TextView>(R.id.product_detail_related_name).text = product.name
            row.setOnClickListener { listener?.onProductClick(product, fromGroup) }
            val identifier = product.productIdentifier
            val add = row.findViewById<Button>(R.id.product_detail_related_add)
            // Products without an identifier get no add button, and the tap handler checks for
            // null as well.
            add.visibility = if (identifier != null) View.VISIBLE else View.GONE
            add.setOnClickListener {
                // The quantity is read at tap time, so a product with 2 in the cart sends 3 as the
                // new and 2 as the old quantity. A missing quantity counts as 0 and sends 1.
                val quantity = product.quantity ?: 0
                if (identifier != null) listener?.onRelatedProductClick(identifier, product, quantity + 1, quantity)
            }
            container.addView(row)
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only valid for rows inflated from the text layout; the product, divider and
         * related-group rows never call it.
         */
        fun text(): TextView = itemView as TextView
    }
}
