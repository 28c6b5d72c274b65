/*
 * Inflates its badge layout into itself once. setQuantity writes the number as decimal text, so
 * any Int, including zero or a negative, appears exactly as given.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.NumberBadgeBinding

/**
 * A round badge with a count in it.
 */
class NumberBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NumberBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setQuantity(quantity: Int) {
        binding.quantity.text = quantity.toString()
    }
}
