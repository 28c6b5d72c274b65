/*
 * Holds the text views of an offer. Every view starts hidden, and each setter makes its view
 * visible with the given text; brand names and titles go through StringFormatter first.
 */
package ui.offers

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ixradex.StringFormatter
import se.ixvalor.coop.R

class OfferTextHolder(
    private val context: Context,
    private val view: View
) {

    private val brandName: TextView = view.findViewById(R.id.brand_name)
    private val gift: View = view.findViewById(R.id.gift)
    private val title: TextView = view.findViewById(R.id.title)
    private val disclaimer: TextView = view.findViewById(R.id.disclaimer)
    private val description: TextView = view.findViewById(R.id.description)
    private val discount: TextView = view.findViewById(R.id.discount)

    /**
     * Views stay hidden until their setter runs, so fields missing from the content leave no empty
     * rows.
     */
    init {
        title.visibility = View.GONE
        brandName.visibility = View.GONE
        description.visibility = View.GONE
        disclaimer.visibility = View.GONE
        gift.visibility = View.GONE
        brandName.visibility = View.GONE
        discount.visibility = View.GONE
    }

    fun setBrandName(brandName: String) {
        this.brandName.visibility = View.VISIBLE
        this.brandName.text = StringFormatter.normalizeCase(brandName)
    }

    fun setDescription(description: String) {
        this.description.visibility = View.VISIBLE
        this.description.text = description
    }

    fun setDisclaimer(disclaimer: String) {
        this.disclaimer.visibility = View.VISIBLE
        this.disclaimer.text = disclaimer
    }

    fun setDiscount(discount: String) {
        this.discount.visibility = View.VISIBLE
        this.discount.text = discount
    }

    /**
     * Gift and discount never show together. Passing false makes the discount visible even if
     * setDiscount was never called, so this call overrides any earlier discount visibility, and
     * the binding calls it last.
     */
    fun setGiftVisible(visible: Boolean) {
        if (visible) {
            discount.visibility = View.GONE
            gift.visibility = View.VISIBLE
        } else {
            discount.visibility = View.VISIBLE
            gift.visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        this.title.visibility = View.VISIBLE
        this.title.text = StringFormatter.normalizePercent(title)
    }
}
