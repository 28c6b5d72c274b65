/*
 * Binds a PurchaseItem and the optional click listener into a data-bound list row, setting both on
 * each bind so a recycled row shows its new item.
 */
package se.meldenia.scanandpay.ui.purchase.components

import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.module.databinding.SnpListItemPurchaseBinding

class PurchaseViewHolder(
    private val binding: SnpListItemPurchaseBinding,
    private val onPurchaseClickedListener: OnPurchaseClickedListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(purchase: PurchaseItem) {
        binding.viewModel = purchase
        binding.purchaseClickedListener = onPurchaseClickedListener
    }
}
