/*
 * Binds one deleted cart row. Data binding receives the Row and this holder, and the options
 * button reports the row to the listener. A nested DiscountAdapter lists the row's unique
 * discounts. Allergen chips are shown or hidden from the row's content labels. The labels and the
 * info listener are stored so that contentLabelClicked can report them later, so bind must run
 * first.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.module.databinding.SnpListItemDeletedBinding
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.discount.DiscountAdapter
import se.meldenia.scanandpay.ui.scan.components.ProductModal

class DeletedRowViewHolder(
  parent: ViewGroup,
  private val listener: RowItemListener? = null,
  private val binding: SnpListItemDeletedBinding =
      SnpListItemDeletedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * One discount adapter per holder, attached once in init and refilled on every bind.
   */
  private val adapter: DiscountAdapter = DiscountAdapter()
  /**
   * Replaced on every bind, even with null, so a recycled holder never reports an earlier row's
   * labels.
   */
  private var contentLabels: List<AllergenContentLabel>? = null
  private var onContentLabelsInfoClickedListener:
      ProductModal.OnContentLabelsInfoClickedListener? = null

  init {
    binding.discounts.setAdapter(adapter)
  }

  fun bind(
    row: Row,
    onContentLabelsInfoClickedListener: ProductModal.OnContentLabelsInfoClickedListener?,
  ) {
    binding.viewModel = row
    binding.viewHolder = this
    // Reassigned on each bind, so the click always carries the row now shown.
    binding.itemOptions.setOnClickListener { listener?.onItemOptionsClicked(row) }

    contentLabels = row.contentLabels
    this.onContentLabelsInfoClickedListener = onContentLabelsInfoClickedListener
    if (row.contentLabels != null) {
      // The gradient depends on the label count, not on visible chips. For example, four labels
      // show it and three hide it.
      binding.endGradient.visibility = if ((contentLabels?.size ?: 0) > 3) View.VISIBLE else View.GONE
      binding.contentLabelsLayout.visibility = View.VISIBLE
      // One chip per allergen found among the row's content labels
      binding.chipEgg.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.EGG }) View.VISIBLE else View.GONE
      binding.chipMilk.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.MILK }) View.VISIBLE else View.GONE
      binding.chipFish.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.FISH }) View.VISIBLE else View.GONE
      binding.chipSoy.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.SOY }) View.VISIBLE else View.GONE
      binding.chipPeanuts.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.PEANUTS }) View.VISIBLE else View.GONE
      binding.chipTreeNuts.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.TREE_NUT }) View.VISIBLE else View.GONE
      binding.chipGluten.visibility =
          if (contentLabels!!.any { it.allergen == ContentLabel.GLUTEN }) View.VISIBLE else View.GONE
    } else {
      // A recycled view may still show the labels area from an earlier row, so both views are
      // hidden explicitly.
      binding.contentLabelsLayout.visibility = View.GONE
      binding.endGradient.visibility = View.GONE
    }

    // Replaces the nested list; the discount adapter diffs it against the previous row's
    // discounts.
    adapter.submitList(row.uniqueDiscounts)
  }

  /**
   * Name and brand come from the bound text views rather than the Row. Nothing happens if no
   * listener was given.
   */
  fun contentLabelClicked() {
    onContentLabelsInfoClickedListener?.onOpenContentLabelsInfoClicked(
        binding.name.text.toString(),
        contentLabels,
        binding.brand.text.toString())
  }
}
