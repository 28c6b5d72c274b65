/*
 * A row of quantity controls that forwards clicks to a Listener and switches between a single buy
 * button and a group showing the current count. Clicks are wired in init: addBtn reports
 * onStep(false), buyBtn onStep(true), removeBtn onDecrement and the quantity view onAdd. With no
 * listener set, a click does nothing. setQuantity decides which buttons show and whether remove is
 * enabled.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ProductQuantityButtonRowBinding

class ProductQuantityButtonRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    interface Listener {
        fun onStep(up: Boolean)

        fun onDecrement()

        fun onAdd()
    }

    var listener: Listener? = null

    private var binding: ProductQuantityButtonRowBinding = ProductQuantityButtonRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.addBtn.setOnClickListener { this.handleStepDown(it) }
        binding.removeBtn.setOnClickListener { this.handleDecrement(it) }
        binding.buyBtn.setOnClickListener { this.handleStepUp(it) }
        binding.quantity.setOnClickListener { this.handleAdd(it) }
    }

    private fun handleStepDown(view: View) = listener?.onStep(false) ?: Unit
    private fun handleDecrement(view: View) = listener?.onDecrement() ?: Unit
    private fun handleStepUp(view: View) = listener?.onStep(true) ?: Unit
    private fun handleAdd(view: View) = listener?.onAdd() ?: Unit

    /**
     * Enables all four children together, including removeBtn, so call setQuantity afterwards to
     * disable remove again at quantity 0.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.quantity.setEnabled(enabled)
        binding.addBtn.setEnabled(enabled)
        binding.removeBtn.setEnabled(enabled)
        binding.buyBtn.setEnabled(enabled)
    }

    fun setQuantity(quantity: Int) {
        // Throws IllegalArgumentException for a negative quantity before any view changes.
        require(quantity >= 0) { "Can't set a quantity below zero" }
        // Remove stays disabled while the whole row is disabled, whatever the quantity.
        binding.removeBtn.isEnabled = isEnabled && quantity > 0

        // Only activate the quantity button if the quantity is greater than 0
        binding.quantity.isActivated = quantity > 0

        // Quantity 0 shows only the buy button. Quantity 3 hides it, shows the active group and
        // sets the text to "3".
        if (quantity == 0) {
            // Show the "Buy" button when the quantity is 0 (empty)
            binding.buyBtn.visibility = VISIBLE
            binding.activeBtnGroup.visibility = GONE
        } else {
            // Show the button group otherwise
            binding.buyBtn.visibility = GONE
            binding.activeBtnGroup.visibility = VISIBLE
        }

        binding.quantity.text = Integer.toString(quantity)
    }
}
