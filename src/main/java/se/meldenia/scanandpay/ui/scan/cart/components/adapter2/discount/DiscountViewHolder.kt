/*
 * Inflates one discount row from its data-binding layout and hands each Discount to the layout as
 * its viewModel.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2.discount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.data.model.domain.Discount
import se.meldenia.scanandpay.module.databinding.SnpListItemDiscountBinding

/**
 * The row is inflated with attachToParent false, because RecyclerView adds the row view to the
 * parent itself.
 */
internal class DiscountViewHolder(
    parent: ViewGroup,
    private val binding: SnpListItemDiscountBinding = SnpListItemDiscountBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(discount: Discount) {
        binding.viewModel = discount
    }
}
