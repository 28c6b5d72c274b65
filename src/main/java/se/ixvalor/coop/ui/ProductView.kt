/*
 * Renders one product in one of four layouts picked by the subclass's layoutType and forwards user
 * actions to a ProductListener. The init block inflates the chosen layout and wires row clicks,
 * quantity buttons and variant selection to the listener, each passing lastItem. bind must
 * therefore run before any interaction; it stores the item first and then fills title, badges,
 * splash, subtitle, promotion text, usage limit, warning, price, deposit, image, variants and
 * quantity controls in that order through private helpers. Views absent from some layouts are
 * nullable lazies, and every step skips them when missing.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TabStopSpan
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.product.CartItem
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import app.core.PromoPriceFormatter
import app.util2.hide
import app.util2.invisible
import se.meldenia.scanandpay.ui.setStrikeThrough
import app.util2.show
import app.cart5.CartItemWithProductData
import app.commerce.model.PriceSplash
import app.commerce.model.ProductData
import app.commerce.model.PriroVanInfo
import occ.model.CartEntry
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import app.ixradex.StringFormatter
import common.util.dpToPxMinOne
abstract class ProductView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val variantAdapter = VariantSpinnerAdapter(context)
    /**
     * Read inside the superclass init block, so a subclass must supply it in a form that is ready
     * before its own constructor body runs, such as a constant getter; a value held in a field the
     * subclass constructor sets would still be unset there.
     */
    protected abstract val layoutType: ProductListMode
    /**
     * Set at the start of every bind; the click and selection callbacks read it, so any of them
     * firing before the first bind throws UninitializedPropertyAccessException.
     */
    internal lateinit var lastItem: CartItem
    internal var listener: ProductListener? = null

    /**
     * All view lookups are lazy so they resolve only after init has inflated the layout into this
     * view.
     */
    val root: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.root) }
    private val imageWrapper: LoadingImageWrapperView by lazy { findViewById<LoadingImageWrapperView>(R.id.image_wrapper) }
    private val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    private val priceView: PriceView by lazy { findViewById<PriceView>(R.id.price_view) }
    private val pricePlaceholder: View by lazy { findViewById<View>(R.id.price_placeholder) }
    /**
     * Nullable lookups are for views that exist in only some of the four layouts; findViewById
     * returns null for the rest.
     */
    private val promotionText: TextView? by lazy { findViewById<TextView>(R.id.promotion_text) }
    private val pant: TextView by lazy { findViewById<TextView>(R.id.pant) }
    private val warning: TextView? by lazy { findViewById<TextView>(R.id.warning) }
    private val subtitle: TextView? by lazy { findViewById<TextView>(R.id.subtitle) }
    private val productQuantityButtonRow: ProductQuantityButtonRow? by lazy { findViewById<ProductQuantityButtonRow>(R.id.product_quantity_button_row) }
    private val productQuantityText: TextView? by lazy { findViewById<TextView>(R.id.product_quantity_text) }
    private val variantDummy: TextView? by lazy { findViewById<TextView>(R.id.variant_dummy) }
    private val variantSpinner: Spinner? by lazy { findViewById<Spinner>(R.id.variant_spinner) }
    private val showGroupProducts: View? by lazy { findViewById<View>(R.id.show_group_products) }
    private val badges: ProductBadgeView? by lazy { findViewById<ProductBadgeView>(R.id.badges) }
    private val splash: PriceSplashView? by lazy { findViewById<PriceSplashView>(R.id.splash) }
    private val maximumUsage: TextView? by lazy { findViewById<TextView>(R.id.tv_maximum_usage) }
    private val maximumUsageContainer: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.maximum_usage) }

    init {
        val layoutResourceId = when (layoutType) {
            ProductListMode.LIST -> R.layout.view_product_list
            ProductListMode.GRID -> R.layout.view_product_grid
            ProductListMode.SAVED_ITEM_LIST -> R.layout.view_saved_product_list
            ProductListMode.SIMPLE_LIST -> R.layout.view_simple_product_list
        }
        // Must run before any lazy view below is touched, because root is first read on the next
        // line.
        inflate(context, layoutResourceId, this)
        root.setOnClickListener { listener?.onProductClicked(lastItem) }
        productQuantityButtonRow?.listener = object : ProductQuantityButtonRow.Listener {
            override fun onDecrement() {
                listener?.onIncreaseClicked(lastItem)
            }

            override fun onStep(viaKeyboard: Boolean) {
                listener?.onAddProductClicked(lastItem, viaKeyboard)
            }

            override fun onAdd() {
                listener?.onDecreaseClicked(lastItem)
            }
        }
        // The same adapter instance is reused across binds; bind replaces its variant list instead
        // of creating a new adapter.
        variantSpinner?.adapter = variantAdapter
        variantSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val variant = variantAdapter.getItem(position)
                // A null item at the selected position is ignored rather than reported.
                if (variant != null) listener?.onVariantSelected(lastItem, variant.id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Rebinds every part of the view from scratch so recycled views carry no state from their
     * previous item, apart from promotion text when showPromotionPrice is false and price and
     * deposit when priceMode is null, which are left as they were.
     */
    fun bind(
        product: CartItem,
        priceMode: PriceDisplayMode?,
        availableForQuantitySelection: Boolean,
        availableForVariantSelection: Boolean,
        allowQuantitySelection: Boolean,
        showPromotionPrice: Boolean,
        showSplash: Boolean = true,
        showQuantityText: Boolean = false,
        alwaysShowImage: Boolean = true,
        allowModifyGroupProducts: Boolean = false,
        forcePromotionTextVisible: Boolean = true,
        alwaysHideModifyGroupProduct: Boolean = false
    ) {
        lastItem = product
        val name = StringFormatter.normalizePercent(product.name.orEmpty())
        val alternativeName = product.article.productInfo.variety?.let { StringFormatter.normalizePercent(it) }.orEmpty()
        // An empty variety still leaves the joining space, e.g. name "Milk" with no variety gives
        // "Milk ".
        val title = "$name $alternativeName"
        this.title.text = title

        val productData = product.article
        // The splash offer is derived once here and reused for badges, the splash and the usage
        // limit, with an empty sales unit when none is set.
        val offer = productData.priroVanInfo?.toOffer(productData.productInfo.salesUnit.orEmpty())

        badges?.setBadges(ProductBadgeItems(buildBadges(productData, offer), emptyList()))

        // Only list and grid layouts can show the splash, and only when the caller allows it and
        // the product has an offer; the other two layouts always hide it.
        when (layoutType) {
            ProductListMode.LIST,
            ProductListMode.GRID -> if (!showSplash || offer == null || splash == null) {
                splash?.hidePrice()
            } else {
                splash?.showPrice(offer)
            }
            ProductListMode.SAVED_ITEM_LIST,
            ProductListMode.SIMPLE_LIST -> splash?.hidePrice()
        }

        subtitle?.text = buildSubtitle(productData)

        if (promotionText != null) {
            if (showPromotionPrice) {
                // Promotion text is bound only in the list layout, yet the hide below applies to
                // any layout that has the view.
                if (layoutType == ProductListMode.LIST) {
                    bindPromotion(productData.priroVanInfo)
                }
                // A promotion that needs membership is hidden unless the caller forces it visible,
                // even after bindPromotion has shown it.
                if (!forcePromotionTextVisible && productData.priroVanInfo?.medMeraRequired == true) {
                    promotionText?.hide()
                }
            }
        }

        bindMaximumUsage(offer)
        bindWarning(productData)

        // A null priceMode skips both price and deposit binding.
        if (priceMode != null) {
            bindPrice(priceMode, product, productData.priroVanInfo)
            val pantCount = productData.productInfo.moneyBackOnBottleReturn
            // Deposit shows only for a non-null, non-zero amount, formatted into the
            // cart_pant_applies string.
            if (pantCount != null && pantCount != 0) {
                pant.visibility = View.VISIBLE
                pant.text = resources.getString(R.string.cart_pant_applies, pantCount.toString())
            } else {
                pant.visibility = View.GONE
            }
        }

        // Reset to visible first, because a previous bind or a failed load may have set it to
        // GONE.
        imageWrapper.visibility = View.VISIBLE
        val imageUrl = productData.productInfo.imageUrl?.let { ImageUrlTransformer.transformUrl(it, false) }
        if (imageUrl != null) {
            with(imageWrapper) {
                Picasso.get()
                    .load(imageUrl)
                    .error(R.drawable.product_missing)
                    .into(imageView, ImageLoadCallback(imageWrapper, alwaysShowImage))
            }
        } else {
            // No URL takes the same path a failed load would, showing the missing-product drawable
            // synchronously.
            with(imageWrapper) {
                showContent()
                imageView.setImageResource(R.drawable.product_missing)
                visibility = if (alwaysShowImage) View.VISIBLE else View.GONE
            }
        }

        variantSpinner?.isEnabled = availableForVariantSelection
        variantAdapter.setShowImage(availableForVariantSelection)
        if (availableForVariantSelection) {
            variantSpinner?.visibility = View.VISIBLE
            variantDummy?.visibility = View.GONE
            // The spinner is shown first and then hidden again when the variant list is empty.
            variantAdapter.setVariants(product.priceInfoList)
            if (product.priceInfoList.isNotEmpty()) {
                variantSpinner?.visibility = View.VISIBLE
            } else {
                variantSpinner?.visibility = View.GONE
            }
            product.priceInfo?.let { variant ->
                variantAdapter.setSelectedVariant(variant)
                // The current variant is matched by id; if no entry matches, the spinner keeps
                // whatever position it had.
                val index = product.priceInfoList.indexOfFirst { it.id == variant.id }
                if (index != -1) {
                    // Passing false asks the spinner to jump to the position without animating.
                    variantSpinner?.setSelection(index, false)
                }
            }
        } else {
            // Without variant selection the current variant name is shown as plain text, or
            // nothing when the item has none.
            variantSpinner?.visibility = View.GONE
            val variant = product.priceInfo
            if (variant != null) {
                variantDummy?.visibility = View.VISIBLE
                variantDummy?.text = variant.name
            } else {
                variantDummy?.visibility = View.GONE
            }
        }

        bindQuantity(availableForQuantitySelection, product, allowQuantitySelection, showQuantityText)

        // Runs after bindQuantity, so these visibility calls can override the ones it made for the
        // button row.
        if (allowModifyGroupProducts && productData.hasPromotionProducts()) {
            showGroupProducts?.show()
            productQuantityButtonRow?.invisible()
        } else {
            showGroupProducts?.hide()
            productQuantityButtonRow?.show()
        }
        // Checked last so it wins over the choice above.
        if (alwaysHideModifyGroupProduct) {
            showGroupProducts?.hide()
            productQuantityButtonRow?.hide()
        }
    }

    /**
     * Builds styled text in this order: optional Swedish flag, then bold manufacturer, description
     * and origin country, plain size, and, in the grid layout only, the comparative price text.
     * Each text part except the comparative price ends in ". ".
     */
    private fun buildSubtitle(productData: ProductData): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val brand = productData.productInfo.manufacturer?.let { StringFormatter.normalizeCase(it) }
        val description = productData.productInfo.description?.let { StringFormatter.normalizeCase(it) }
        val country = productData.productInfo.originCountry?.value?.let { StringFormatter.normalizeCase(it) }
        // A zero size or empty unit drops the size; otherwise a trailing ".0" is removed, so 500.0
        // with unit "g" becomes "500 g" while 1.5 "l" stays "1.5 l".
        val productSize: String? = productData.productInfo.size?.run { if (size != 0f && unit.isNotEmpty()) this else null }
            ?.let { productSize -> "${productSize.size.toString().removeSuffix(".0")} ${productSize.unit}" }
        builder.clear()
        builder.clearSpans()
        if (productData.productInfo.fromSweden == true) {
            ContextCompat.getDrawable(context, R.drawable.icon_se_flag)?.let { flag ->
                builder.append("1\t")
                // Bounds are required for an ImageSpan drawable; here 12 by 9 dp.
                flag.setBounds(0, 0, context.resources.dpToPxMinOne(12f), context.resources.dpToPxMinOne(9f))
                val span = ImageSpan(flag, ImageSpan.ALIGN_BASELINE)
                builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val tabSpan = TabStopSpan.Standard(context.resources.dpToPxMinOne(18f))
                builder.setSpan(tabSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        brand?.let {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length
            builder.append("$it. ")
            // INCLUSIVE_EXCLUSIVE with the end at the current length keeps each bold span covering
            // exactly its own part.
            builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        description?.let {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length
            builder.append("$it. ")
            builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        country?.let {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length
            builder.append("$it. ")
            builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        productSize?.let { builder.append("$it. ") }
        if (layoutType == ProductListMode.GRID) {
            productData.productPriceInfo?.let { productPriceInfo ->
                productPriceInfo.comparativePriceText(context)?.let { builder.append(it) }
            }
        }

        return builder
    }

    /**
     * Used only for non-grid layouts when the item has a promotion. For a one-for-many label, the
     * strike-through price and the promotion text appear only when the cart entry reports the
     * multi-buy promotion as applied; any other case shows the plain price.
     */
    private fun bindPromotionPrice(priroVanInfo: PriroVanInfo, price: Double?) {
        // Without a unit price no label is formatted, so the one-for-many branch cannot be taken.
        val label = lastItem.unitPrice?.let { PromoPriceFormatter.formatPromo(priroVanInfo, it) }
        // Yields null unless the item wraps a CartEntry, which makes multiBuyPromotionApplied
        // count as not applied.
        val cartItem = ((lastItem as? CartItemWithProductData)?.cartItem as? CartEntry)
        if (price != null) {
            if (label is PromoPriceFormatter.PromoLabel.OneForMany) {
                if (cartItem?.multiBuyPromotionApplied == true) {
                    priceView.setPriceStrikeThrough(price)
                    promotionText?.show()
                } else {
                    promotionText?.hide()
                    priceView.setPrice(price, false)
                }
            } else {
                priceView.setPrice(price, false)
            }
            priceView.show()
        } else {
            priceView.hide()
        }
    }

    /**
     * Only the first promotion limitation is shown, underlined to read as a link that opens an
     * explanation dialog.
     */
    private fun bindMaximumUsage(priceSplashData: PriceSplash?) {
        val limitation = priceSplashData?.promoLimitations?.firstOrNull()
        if (limitation != null) {
            maximumUsage?.apply {
                text = limitation
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            maximumUsageContainer?.show()
            // The listener is attached only when a limitation exists and is not removed when a
            // later bind hides the container.
            setMaximumUsageClickListener()
        } else {
            maximumUsageContainer?.hide()
        }
    }

    /**
     * TOTAL_ACTUAL with a known quantity that differs from maxQuantity shows a placeholder instead
     * of a price. Otherwise the price is chosen by mode: per item uses unitPrice, actual total
     * memberPrice, local total regularPrice.
     */
    private fun bindPrice(priceMode: PriceDisplayMode?, item: CartItem, promo: PriroVanInfo?) {
        val nrItems = item.quantity
        val maxQuantity = item.maxQuantity
        // A null quantity skips the placeholder and falls through to normal price binding.
        if (priceMode == PriceDisplayMode.TOTAL_ACTUAL && nrItems != null && nrItems != maxQuantity) {
            pricePlaceholder.visibility = View.VISIBLE
            priceView.visibility = View.GONE
        } else {
            val price = when (priceMode) {
                PriceDisplayMode.PER_ITEM -> item.unitPrice
                PriceDisplayMode.TOTAL_ACTUAL -> item.memberPrice
                PriceDisplayMode.TOTAL_LOCAL -> item.regularPrice
                else -> null
            }
            val showComparativePrice = priceMode == PriceDisplayMode.PER_ITEM

            // A compare price takes precedence for every mode except TOTAL_ACTUAL: PER_ITEM shows
            // compareUnitPrice, any other mode fallbackPrice, and in this branch priceView
            // visibility is left as it was.
            if (item.compareUnitPrice != null && priceMode != PriceDisplayMode.TOTAL_ACTUAL) {
                val compPrice = when {
                    priceMode == PriceDisplayMode.PER_ITEM -> item.compareUnitPrice
                    else -> item.fallbackPrice
                }
                compPrice?.toDouble()?.let { priceView.setPrice(it, false) }
            } else {
                // The grid layout never uses promotion pricing, even when a promotion exists.
                if (layoutType == ProductListMode.GRID || promo == null) {
                    if (price != null) {
                        priceView.setPrice(price, showComparativePrice)
                        priceView.show()
                    } else {
                        priceView.hide()
                    }
                } else {
                    bindPromotionPrice(promo, price)
                }
            }
            // Hidden in every non-placeholder path so a recycled view does not keep showing it.
            pricePlaceholder.visibility = View.GONE
        }
    }

    private fun bindQuantity(availableForQuantitySelection: Boolean, item: CartItem, allowQuantitySelection: Boolean, showQuantityText: Boolean) {
        productQuantityButtonRow?.isEnabled = availableForQuantitySelection
        productQuantityButtonRow?.visibility = View.VISIBLE
        // When quantity cannot be chosen the row shows maxQuantity instead, e.g. quantity 2 and
        // maxQuantity 3 shows 3.
        val nrItems = if (availableForQuantitySelection) item.quantity else item.maxQuantity

        // A null count shows 0 on the buttons but clears the quantity text.
        productQuantityButtonRow?.setQuantity(nrItems ?: 0)
        productQuantityText?.text = nrItems?.let { context?.getString(R.string.product_quantity, it) }
        // Overrides the VISIBLE set above, so the row appears only when selection is allowed.
        productQuantityButtonRow?.setVisibility(if (allowQuantitySelection) View.VISIBLE else View.GONE)
        productQuantityText?.setVisibility(if (showQuantityText) View.VISIBLE else View.GONE)
    }

    private fun bindPromotion(promo: PriroVanInfo?) {
        if (promo != null) {
            // A missing unit price is formatted as 0.0.
            val label = PromoPriceFormatter.formatPromo(promo, lastItem.unitPrice ?: 0.0)
            // A per-unit label is drawn in the primary text colour and has exclusive passed to
            // setStrikeThrough; every other label is red.
            val exclusive = label is PromoPriceFormatter.PromoLabel.PerUnit
            bindPromotionText(label?.text, if (exclusive) color.textColorPrimary else color.red, exclusive)
        } else {
            promotionText?.hide()
        }
    }

    /**
     * Pharmaceutical and nicotine messages are appended without a separator; with neither, the
     * warning view is hidden.
     */
    private fun bindWarning(productData: ProductData) {
        val warningText = StringBuilder()
        if (productData.productInfo.isPharmaceutical == true) {
            warningText.append(context.getString(R.string.product_item_warning_pharmaceutical))
        }
        val attributeWarnings = productData.productInfo.attributes.map { it.identifier }
        // Nicotine is detected by an attribute identifier equal to the warning's message value.
        if (attributeWarnings.contains(ProductWarning.NicotineWarning.message)) {
            warningText.append(context.getString(ProductWarning.NicotineWarning.messageRes))
        }
        warning?.text = warningText.toString()
        warning?.visibility = if (warningText.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces the previous click listener; the dialog has a single OK button with no
     * action.
     */
    private fun setMaximumUsageClickListener() {
        maximumUsage?.setOnClickListener {
            AlertDialog.Builder(context)
                .setMessage(R.string.product_detail_warning_max_usage_restriction)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    private fun bindPromotionText(text: String?, color: Int, exclusive: Boolean) {
        // Null or empty text hides the view, but text, strike-through and colour are still
        // applied.
        promotionText?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        promotionText?.text = text
        promotionText?.let { setStrikeThrough(it, exclusive) }
        promotionText?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Open for subclasses. LOW_PRICE is dropped whenever the product has a splash offer, so that
     * badge never appears beside the splash; remove takes out one occurrence.
     */
    protected open fun buildBadges(productData: ProductData, priceSplashData: PriceSplash?): List<BadgeType> {
        val badges = OfferSectionResolver.productInfo(productData).getProductBadgeItems().toMutableList()
        if (priceSplashData != null && badges.contains(BadgeType.LOW_PRICE)) {
            badges.remove(BadgeType.LOW_PRICE)
        }
        return badges
    }

    fun resetImageMarginStart() {
        val layoutParams = imageWrapper.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.marginStart = 0
        layoutParams?.let {
            // Reassigning the params is what makes the view pick up the new margin, since changing
            // the object alone does not trigger a layout pass.
            imageWrapper.layoutParams = it
        }
    }

    /**
     * Every callback receives the item from the latest bind.
     */
    interface ProductListener {
        fun onVariantSelected(product: CartItem, variantId: String)
        fun onDecreaseClicked(product: CartItem)
        fun onIncreaseClicked(product: CartItem)
        fun onProductClicked(product: CartItem)
        fun onAddProductClicked(product: CartItem, viaKeyboard: Boolean = false)
    }
}
