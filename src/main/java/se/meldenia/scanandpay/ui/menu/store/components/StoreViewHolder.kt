/*
 * Binds a StoreItem to a row through data binding and shapes its card by position. Only the first
 * row has rounded top corners and only the last has rounded bottom corners, so a single row gets
 * all four. Consecutive rows therefore look like one card, and a divider separates every row
 * except the last.
 */
package se.meldenia.scanandpay.ui.menu.store.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.ShapeAppearanceModel
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpListItemStoreBinding

class StoreViewHolder(
        private val binding: SnpListItemStoreBinding,
        private val onListItemSelectedListener: OnListItemSelectedListener? = null
) : RecyclerView.ViewHolder(binding.root) {

    private fun setCardBackground() {
        // The builder starts with square corners, so middle rows stay square.
        val shapeModel = ShapeAppearanceModel.builder()

        val isFirst = bindingAdapterPosition == 0
        // Without an adapter the row does not count as last.
        val isLast = bindingAdapter?.let { bindingAdapterPosition + 1 == it.itemCount } ?: false
        val radius = binding.root.context.resources.getDimensionPixelSize(R.dimen.snp_choose_store_list_item_card_corner_radius).toFloat()
        if (isFirst) {
            shapeModel.setTopLeftCornerSize(radius).setTopRightCornerSize(radius)
        }
        if (isLast) {
            shapeModel.setBottomLeftCornerSize(radius).setBottomRightCornerSize(radius)
        }
        binding.storeCard.shapeAppearanceModel = shapeModel.build()
    }

    private fun setDividerVisibility() {
        val isLast = bindingAdapter?.let { bindingAdapterPosition + 1 == it.itemCount } ?: false
        binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    fun bind(storeItem: StoreItem) {
        binding.viewModel = storeItem

        onListItemSelectedListener?.let {
            // adapterPosition is read when the click happens, so it reflects the row's position at
            // that moment.
            binding.root.setOnClickListener { v: View -> it.itemSelected(adapterPosition, storeItem.store) }
        }
        // Recycled rows change position, so the shape and divider are recomputed on each bind.
        setCardBackground()
        setDividerVisibility()
        // Applies the binding now, so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }
}
