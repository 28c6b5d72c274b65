/*
 * Feeds a Spinner with product variants, showing each name in a compact view and in the drop-down
 * list. Items come from its own variants list, set through setVariants, rather than from
 * ArrayAdapter storage. The selected variant is highlighted in the drop-down by id, and showImage
 * toggles an image in the closed view.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.commerce.model.ProductVariant
import se.ixvalor.coop.R

class VariantSpinnerAdapter(
    context: Context
) : ArrayAdapter<ProductVariant>(
    context,
    R.layout.item_spinner_product_variant
) {
    private val inflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    private val grayLightColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.gray_light)
    private val whiteColor = ContextCompat.getColor(context, R.color.white)

    private var variants = emptyList<ProductVariant>()

    private var showImage: Boolean = true
    private var selectedVariant: ProductVariant? = null

    /**
     * Out-of-range positions yield null rather than throwing, and both view methods tolerate that
     * through safe calls.
     */
    override fun getItem(position: Int): ProductVariant? {
        return variants.getOrNull(position)
    }

    override fun getCount(): Int {
        return variants.size
    }

    /**
     * Like setSelectedVariant, this sends no change notification, so the new value shows on the
     * next bind.
     */
    fun setShowImage(showImage: Boolean) {
        this.showImage = showImage
    }

    fun setSelectedVariant(variant: ProductVariant?) {
        this.selectedVariant = variant
    }

    fun setVariants(variants: List<ProductVariant>) {
        this.variants = variants
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_spinner_dropdown, parent, false)
        view.findViewById<TextView>(R.id.title).text = getItem(position)?.name
        // Matching by id lets a copy with an equal id count as selected. Both branches set a color
        // because a recycled view may still hold the other one.
        if (getItem(position)?.id == selectedVariant?.id) view.setBackgroundColor(grayLightColor)
            else view.setBackgroundColor(whiteColor)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: inflater.inflate(R.layout.item_spinner_product_variant, parent, false)
        view.findViewById<TextView>(R.id.title).text = getItem(position)?.name
        view.findViewById<View>(R.id.image).visibility = if (showImage) View.VISIBLE else View.GONE
        return view
    }
}
