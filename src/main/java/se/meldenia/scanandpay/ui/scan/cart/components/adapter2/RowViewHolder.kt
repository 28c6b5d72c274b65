/*
 * Binds one cart row into a list item, showing its quantity controls, an optional discount image
 * loaded with Glide from a storage reference, allergen chips and a nested list of the row's named
 * discounts. The add and subtract buttons change row.localNumberOfItems in place, notify the
 * listener and then redraw the quantity text. bind must run before contentLabelClicked, because it
 * stores the content labels and the info listener that the click later uses.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.google.firebase.storage.StorageReference

import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.module.databinding.SnpListItemRowBinding
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.discount.DiscountAdapter
import se.meldenia.scanandpay.ui.scan.components.ProductModal
import se.meldenia.scanandpay.util.components.GlideApp

import com.bumptech.glide.load.engine.DiskCacheStrategy

class RowViewHolder(
    parent: ViewGroup,
    private val listener: RowItemListener? = null,
    private val binding: SnpListItemRowBinding = SnpListItemRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each bind and read by contentLabelClicked, so a recycled holder always reports
     * the labels of the row it currently shows.
     */
    private var contentLabels: List<AllergenContentLabel>? = null
    private var onContentLabelsInfoClickedListener: ProductModal.OnContentLabelsInfoClickedListener? =
        null

    /**
     * One discount adapter per holder, reused across binds, with item animations turned off in
     * init.
     */
    private val adapter = DiscountAdapter()

    init {
        binding.discounts.itemAnimator = null
        binding.discounts.adapter = adapter
    }

    fun bind(
        row: Row,
        showRemoveAll: Boolean,
        discountImageRef: StorageReference?,
        onContentLabelsInfoClickedListener: ProductModal.OnContentLabelsInfoClickedListener?
    ) {
        binding.viewModel = row
        binding.viewHolder = this

        binding.quantity.setText(row.localNumberOfItems.toString())
        binding.removeAll.isVisible = showRemoveAll
        binding.add.setOnClickListener {
            row.localNumberOfItems += 1
            listener?.onAddClicked(row)
            binding.quantity.setText(row.localNumberOfItems.toString())
        }

        binding.subtract.setOnClickListener {
            // The count never drops below 1, so at 1 it stays 1, yet the listener is still
            // notified.
            row.localNumberOfItems = (row.localNumberOfItems - 1).coerceAtLeast(1)
            listener?.onSubtractClicked(row)
            binding.quantity.setText(row.localNumberOfItems.toString())
        }

        binding.removeAll.setOnClickListener { listener?.onDeleteClicked(row) }
        binding.itemOptions.setOnClickListener { listener?.onItemOptionsClicked(row) }

        if (discountImageRef != null) {
            GlideApp.with(binding.root.context).load(discountImageRef)
                .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.discountImage)
        } else {
            // Clearing cancels any load still pending for a previous row in this recycled view, so
            // an old image cannot appear on this row.
            GlideApp.with(binding.root.context).clear(binding.discountImage)
        }

        contentLabels = row.contentLabels
        this.onContentLabelsInfoClickedListener = onContentLabelsInfoClickedListener

        // The image shows only when a reference is given and the row has at least one discount.
        binding.discountImage.isVisible =
            (discountImageRef != null && !row.discounts.isNullOrEmpty())
        contentLabels?.run {
            // The gradient shows with more than three labels, so four labels show it and three
            // hide it.
            binding.endGradient.isVisible = this.size > 3
            binding.contentLabelsLayout.isVisible = true
            binding.chipEgg.isVisible = this.any { label -> label.allergen == ContentLabel.EGG }
            binding.chipMilk.isVisible = this.any { label -> label.allergen == ContentLabel.MILK }
            binding.chipFish.isVisible = this.any { label -> label.allergen == ContentLabel.FISH }
            binding.chipSoy.isVisible = this.any { label -> label.allergen == ContentLabel.SOY }
            binding.chipPeanuts.isVisible = this.any { label -> label.allergen == ContentLabel.PEANUTS }
            binding.chipTreeNuts.isVisible = this.any { label -> label.allergen == ContentLabel.TREE_NUT }
            binding.chipGluten.isVisible = this.any { label -> label.allergen == ContentLabel.GLUTEN }
        } ?: run {
            binding.contentLabelsLayout.isVisible = false
            binding.endGradient.isVisible = false
        }

        // Discounts with an empty name are left out of the nested list.
        adapter.submitList(row.uniqueDiscounts?.filter { discount -> discount.name.isNotEmpty() })
    }

    // Called from the row layout through data binding.
    @Suppress("UNUSED")
    fun contentLabelClicked() {
        // Sends the name and brand text currently on screen, which data binding filled from the
        // bound row.
        onContentLabelsInfoClickedListener?.onOpenContentLabelsInfoClicked(
            binding.name.text.toString(), contentLabels, binding.brand.text.toString()
        )
    }
}
