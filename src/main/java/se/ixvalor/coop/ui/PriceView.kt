/*
 * Shows a price as styled text with a large number and an optional smaller per-item suffix, either
 * alone, struck through, or beside a promotion price. Each setter runs its amounts through the
 * current PriceFormatter. Its format method calls the subclass's formatPrice for the number and
 * appends the suffix read from resources. The two nested subclasses differ only in formatPrice:
 * one uses the plain formatPrice extension and the other wraps it in a SEK string resource.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.PriceViewBinding
import app.ixradex.SpanStyler
import app.util2.formatPrice
import app.util2.invisible
import se.meldenia.scanandpay.ui.setStrikeThrough
import se.ixvalor.coop.R

/**
 * View that shows the price in large size and the suffix in a smaller size.
 */
abstract class PriceView : LinearLayout {
    private var binding: PriceViewBinding
    /**
     * Read once at construction. The leading space keeps the suffix apart from the number it
     * follows.
     */
    private val perItemSuffix = " " + context.getString(R.string.product_price_suffix)
    /**
     * Uses 15 for the number and 12 for the suffix until setTextSizes replaces it.
     */
    private var formatter: PriceFormatter = PriceFormatter(15, 12)

    private constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        binding = PriceViewBinding.inflate(inflater, this, true)
    }

    /**
     * Set price with optional suffix.
     *
     * @param price The price
     * @param includeSuffix If the suffixed price should be used. Should be
     * used if the price is per comp./piece/n:th edible part etc.
     */
    fun setPrice(price: Double, includeSuffix: Boolean) {
        binding.price.text = formatter.format(price, includeSuffix)
        binding.price.visibility = VISIBLE
        binding.promotionPrice.visibility = GONE
        // Clears any strike-through left by setPriceStrikeThrough or setPriceWithPromotion, since
        // the same price view is reused.
        setStrikeThrough(binding.price, false)
    }

    fun setPriceWithPromotion(promotionPrice: Double, originalPrice: Double?, showPerItemSuffix: Boolean) {
        // Set original price
        originalPrice?.let {
            // With a null original price, the price view keeps its earlier text and visibility,
            // yet it is still struck through below.
            setPrice(originalPrice, showPerItemSuffix)
        }

        binding.promotionPrice.visibility = VISIBLE
        binding.promotionPrice.text = formatter.format(promotionPrice, showPerItemSuffix)
        // Must come after setPrice, which turns strike-through off.
        binding.price.paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    @JvmOverloads
    fun setPromotionPriceOnly(price: Double, showPerItemSuffix: Boolean = true) {
        binding.promotionPrice.visibility = VISIBLE
        binding.promotionPrice.text = formatter.format(price, showPerItemSuffix)
        binding.price.visibility = GONE
    }

    fun setTextSizes(largeTextSize: Int, smallTextSize: Int) {
        // Builds a new formatter, so only text set after this call uses the new sizes.
        formatter = PriceFormatter(largeTextSize, smallTextSize)
    }

    abstract fun formatPrice(price: Double): String

    fun setPriceStrikeThrough(price: Double) {
        binding.price.text = formatter.format(price, false)
        binding.price.visibility = VISIBLE
        binding.promotionPrice.invisible()
        setStrikeThrough(binding.price, true)
    }

    inner class PriceFormatter(private val largeTextSize: Int, private val smallTextSize: Int) {
        fun format(price: Double, includePostfix: Boolean): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            sb.append(formatPrice(price))
            // The large size is applied while the builder holds only the number. The suffix is
            // styled separately after it is appended, so for a 4-character suffix after a
            // 6-character number the small size covers indices 6 to 10.
            with(SpanStyler) { sb.setAbsoluteSize(largeTextSize) }
            if (includePostfix) {
                sb.append(perItemSuffix)
                with(SpanStyler) { sb.setAbsoluteSize(
                    smallTextSize,
                    sb.length - perItemSuffix.length,
                    sb.length
                ) }
            }
            return sb
        }
    }

    class PriceViewDefault : PriceView {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs
        )

        override fun formatPrice(price: Double): String {
            return price.formatPrice()
        }
    }

    class PriceWithSek : PriceView {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        override fun formatPrice(price: Double): String {
            return resources.getString(R.string.product_price_formatted_sek, price.formatPrice())
        }
    }

    companion object
}
