/*
 * Fills a promotional price splash from a PriceSplash model, and can hide it again. showPrice
 * first makes the background, container and main text visible and toggles the member-price badge.
 * A branch chosen by promoType then sets which of the top, bottom, subscript and decimal texts
 * appear, what they say, and the main text size. Any view a branch does not touch keeps what an
 * earlier showPrice or hidePrice left it with, so one instance can be reused across products.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.PriceSplashBinding
import app.commerce.model.DiscountType2 as DiscountType
import app.commerce.model.PriceSplash

class PriceSplashView : LinearLayout {
    private var binding: PriceSplashBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = PriceSplashBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun showPrice(data: PriceSplash) {
        with(binding) {
            background.visibility = VISIBLE
            splashText.visibility = VISIBLE
            container.visibility = VISIBLE
            memberpriceBadge.visibility = if (data.isMemberPrice) VISIBLE else GONE
            // Promo types with no branch here fall to the empty final case. They only get the
            // shared visibility changes above, and texts from an earlier call stay in place.
            when (data.promoType) {
                DiscountType.COMBO_AMOUNT -> {
                    splashTextTop.visibility = VISIBLE
                    splashTextBottom.visibility = VISIBLE
                    splashText.visibility = VISIBLE
                    splashTextSubscript.visibility = GONE
                    priceDecimal.visibility = GONE

                    splashText.textSize = 12f

                    val amount = data.amount
                    val forAmount = data.forAmount

                    // If either count is missing, this returns with the three texts visible but
                    // still holding earlier text. For amount 3 and forAmount 2 the lines read "KÖP
                    // 3", "BETALA", "FÖR 2".
                    if (amount == null || forAmount == null) return

                    splashTextTop.text = "KÖP $amount"
                    splashText.text = "BETALA"
                    splashTextBottom.text = "FÖR $forAmount"
                }

                DiscountType.COMBO_PRICE -> {
                    splashTextTop.visibility = VISIBLE
                    splashTextBottom.visibility = GONE
                    splashText.textSize = 16f
                    splashTextTop.text = "${data.amount} för"

                    // With a decimal part, the whole kronor go in the main text and the decimal
                    // goes in its own view, while the subscript stays INVISIBLE so its space is
                    // kept. Without one, the main text ends in ":-", so price 25.0 reads "25:-".
                    data.priceDecimal?.let {
                        priceDecimal.visibility = VISIBLE
                        splashTextSubscript.visibility = INVISIBLE
                        splashText.text = data.price?.toInt().toString()
                        priceDecimal.text = data.priceDecimal.toString()
                    } ?: run {
                        splashTextSubscript.visibility = GONE
                        priceDecimal.visibility = GONE
                        splashText.text = data.price?.toInt().toString() + ":-"
                    }
                }

                DiscountType.PERCENTAGE -> {
                    priceDecimal.visibility = GONE
                    splashTextTop.visibility = GONE
                    splashTextBottom.visibility = VISIBLE
                    splashTextSubscript.visibility = GONE
                    splashText.textSize = 16f
                    // The percent drops its trailing ".0" when its string contains ".0": 20.0
                    // gives "20%", while 12.5 keeps its decimal and gives "12.5%".
                    splashText.text = if (data.discountPercent.toString()
                            .contains(".0")
                    ) data.discountPercent!!.toInt().toString() + "%" else "${data.discountPercent}%"
                    splashTextBottom.text = "rabatt"
                }

                DiscountType.PRICE -> {
                    splashTextTop.visibility = GONE
                    splashTextBottom.visibility = GONE
                    priceDecimal.visibility = VISIBLE
                    splashText.textSize = 16f

                    priceDecimal.text = data.priceDecimal?.toString() ?: ""
                    // The ":-" suffix only appears when there is no separate decimal. With no
                    // priceDecimal, the decimal view stays visible but holds an empty string.
                    if (data.priceDecimal == null) {
                        splashText.text = data.price?.toInt().toString() + ":-"
                    } else {
                        splashText.text = data.price?.toInt().toString()
                    }

                    // A unit adds a subscript after a slash, so unit "kg" shows "/kg". With no
                    // unit, the subscript is removed from layout.
                    data.unit?.let {
                        splashTextSubscript.visibility = VISIBLE
                        splashTextSubscript.text = "/$it"
                    } ?: run {
                        splashTextSubscript.visibility = GONE
                    }
                }

                DiscountType.PRICE_WEIGHT -> {
                    splashTextTop.visibility = GONE
                    splashTextBottom.visibility = GONE
                    splashText.textSize = 16f

                    splashText.text = data.price?.toInt().toString()
                    priceDecimal.text = data.priceDecimal?.toString() ?: ""
                    data.priceDecimal?.let {
                        priceDecimal.visibility = VISIBLE
                        splashText.text = data.price?.toInt().toString()
                    } ?: run {
                        priceDecimal.visibility = GONE
                        splashText.text = data.price?.toInt().toString() + ":-"
                    }

                    data.unit?.let {
                        splashTextSubscript.visibility = VISIBLE
                        splashTextSubscript.text = "/$it"
                    } ?: run {
                        splashTextSubscript.visibility = GONE
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Also resets the text size, so a splash hidden after COMBO_AMOUNT no longer carries its size
     * of 12.
     */
    fun hidePrice() {
        with(binding) {
            container.visibility = GONE
            background.visibility = GONE
            splashTextTop.visibility = GONE
            splashTextBottom.visibility = GONE
            splashTextSubscript.visibility = GONE
            splashText.visibility = GONE
            splashText.textSize = 16f
            priceDecimal.visibility = GONE
        }
    }
}
