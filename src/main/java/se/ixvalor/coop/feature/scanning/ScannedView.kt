/*
 * Compound view for one scan result, inflated from item_scanned, that shows either a product or an
 * article added to a shopping list. bindProduct shows the name, the price and the next arrow and
 * hides the shopping list text; bindArticle does the reverse, so one view can switch modes without
 * keeping the other mode's state. Both paths load the image through an overloaded setProductImage,
 * which hides the image when no URL is left after transformation. The child view fields are
 * nullable, so any binding step does nothing when its view is missing from the layout.
 */
package se.ixvalor.coop.feature.scanning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.article2.Article
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import app.commerce.model.ProductData
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.PriceView
import app.ixradex.FloatUtils
import app.ixradex.StringFormatter
import app.util2.hide
import app.util2.show
class ScannedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var tvTopText: TextView? = null
    var priceView: PriceView? = null

    var scannedToShoppingListText: TextView? = null
    var ivProduct: LoadingImageWrapperView? = null
    var arrow: View? = null

    init {
        inflate(context, R.layout.item_scanned, this)

        tvTopText = findViewById(R.id.tv_top)
        priceView = findViewById(R.id.price_view)
        scannedToShoppingListText = findViewById(R.id.scanned_to_shopping_list)
        ivProduct = findViewById(R.id.iv_product)
        arrow = findViewById(R.id.iv_next)
    }

    private fun setProductImage(product: ProductData) {
        // Without an image view there is nothing to bind, so the method returns early.
        val productImage = ivProduct ?: return
        // The image is hidden both when imageUrl is null and when the transformer returns null.
        product.productInfo.imageUrl
            ?.let { ImageUrlTransformer.transformUrl(it, false) }
            ?.let { imageUrl ->
                productImage.visibility = View.VISIBLE
                val requestCreator = Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.product_missing)
                FloatUtils.loadInto(requestCreator, productImage)
            }
            ?: run {
                productImage.visibility = View.GONE
            }
    }

    private fun setProductPrice(product: ProductData) {
        priceView?.setTextSizes(20, 13)
        val productPriceInfo = product.productPriceInfo
        // A promo price picks the promotion display, and the original price shown beside it may be
        // null; this branch does not set visibility, so it relies on bindProduct having called
        // show first.
        if (productPriceInfo != null && productPriceInfo.promoPrice != null) {
            productPriceInfo.promoPrice?.let { promoPrice ->
                priceView?.setPriceWithPromotion(
                    promotionPrice = promoPrice.toDouble(),
                    originalPrice = productPriceInfo.unitPrice?.toDouble(),
                    showPerItemSuffix = true
                )
            }
        } else {
            // Without a promo price, the unit price is shown if present; a null productPriceInfo
            // or unitPrice hides the price view, which overrides the earlier show in bindProduct.
            productPriceInfo?.unitPrice
                ?.let {
                    priceView?.setPrice(it.toDouble(), true)
                    priceView?.visibility = View.VISIBLE
                }
                ?: run {
                    priceView?.visibility = View.GONE
                }
        }
    }

    fun bindProduct(product: ProductData) {
        tvTopText?.text = StringFormatter.normalizePercent(product.productInfo.name)
        // Shown before setProductPrice runs, so that setProductPrice decides the final visibility.
        priceView?.show()
        scannedToShoppingListText?.hide()

        setProductPrice(product)
        setProductImage(product)
        arrow?.show()
    }

    fun bindArticle(article: Article, shoppingListTitle: String) {
        tvTopText?.text = article.name
        priceView?.hide()
        scannedToShoppingListText?.apply {
            show()
            // The list title fills the placeholder in the added_to_shopping_list string.
            text = resources.getString(R.string.added_to_shopping_list, shoppingListTitle)
        }

        setProductImage(article)
        arrow?.hide()
    }

    private fun setProductImage(article: Article) {
        val productImage = ivProduct ?: return
        // Unlike the product overload, the article's imageUrl goes to the transformer with no null
        // check of its own; only a null result hides the image.
        ImageUrlTransformer.transformUrl(article.imageUrl, false)
            ?.let { imageUrl ->
                productImage.show()
                val requestCreator = Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.product_missing)
                FloatUtils.loadInto(requestCreator, productImage)
            }
            ?: run {
                productImage.hide()
            }

    }
}
