/*
 * Shows assortment change rows in a RecyclerView: loading, error and empty placeholders, a section
 * header with a description and a bold count line, and one row per product with its name, brand,
 * size and image. Rows arrive through submitItems, which stores them on the adapter's state object
 * and asks it to dispatch updates. The state later copies the stored list into its output when
 * populateItems runs. Each row's viewType selects a holder in createHolder, and onBindViewHolder
 * casts the row to the type that holder expects.
 */
package se.ixvalor.coop.feature.assortment

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import app.ixradex.StringFormatter
import com.squareup.picasso.Callback as ImageCallback
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import kotlin.NotImplementedError
import app.util2.inflateView
import se.ixvalor.coop.feature.assortment.AssortmentRow as AssortmentChangesListItem

class AssortmentAdapter(
    context: Context,
    state: AssortmentAdapterState? = null
) : StatefulAdapter<AssortmentAdapter.AssortmentAdapterState, AssortmentAdapter.BaseViewHolder>(
    context,
    state ?: AssortmentAdapterState()
) {
    /**
     * Replaces the stored list and has the state dispatch the change. Each call must pass the
     * complete list, because populateItems copies only the latest one.
     */
    fun submitItems(items: List<AssortmentChangesListItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    /**
     * The row decides its own view type, and createHolder maps that number back to a holder and
     * layout.
     */
    override fun getItemViewType(position: Int) = state.getItem(position).viewType

    /**
     * View types 1, 2 and 3 all use the inert PlaceholderViewHolder, with loading, error and empty
     * layouts. Type 10 is the section header and 11 is a product row. Any other number throws, so
     * a new row type needs a branch here.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types match AssortmentChangesListItem.viewType
        return when (viewType) {
            1 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading))
            2 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            3 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_product_empty))
            10 -> SectionHeaderViewHolder(inflateItem(parent, R.layout.item_product_changes_headerview_list))
            11 -> ProductViewHolder(inflateItem(parent, R.layout.item_product_changes_view_list))
            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The casts below rely on createHolder pairing each view type with the matching holder. A
        // row whose viewType disagrees with its class fails with a ClassCastException.
        var row = state.getItem(position)
        when (holder) {
            is ProductViewHolder -> holder.bind(row as AssortmentChangesListItem.ProductItem)
            is SectionHeaderViewHolder -> holder.bind(row as AssortmentChangesListItem.SectionHeader)
            is PlaceholderViewHolder -> {
                // No-op
            }
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    private fun inflateItem(parent: ViewGroup, layout: Int) =
            parent.inflateView(layout)

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Writes the description and the count line into a single title view, reusing one builder
     * across binds.
     */
    inner class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleView: AppCompatTextView = itemView.findViewById(R.id.title)
        private val descriptionBuilder = SpannableStringBuilder()
        lateinit var item: AssortmentChangesListItem.SectionHeader

        fun bind(item: AssortmentChangesListItem.SectionHeader) {
            this.item = item
            val size = item.productSize

            // The builder is reused on every rebind, so its text and spans are both cleared first;
            // otherwise the previous row's content and bold span would accumulate.
            descriptionBuilder.clear()
            descriptionBuilder.clearSpans()

            descriptionBuilder.append(itemView.context.getString(R.string.cart_changes_description))
            descriptionBuilder.append("\n\n")
            // Exactly 1 uses the singular string. Every other count, including 0, uses the second
            // string with the size as its format argument; for example, a size of 3 fills 3 into
            // that string.
            val text = if (size == 1) {
                itemView.context.getString(R.string.cart_changes_item_removed)
            } else {
                itemView.context.getString(R.string.cart_changes_items_removed, size)
            }
            // SPAN_INCLUSIVE_EXCLUSIVE makes the bold style cover exactly the appended count text.
            descriptionBuilder.append(text, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            titleView.text = descriptionBuilder
        }
    }

    /**
     * Shows one product: its name, a subtitle built from the bold manufacturer and the package
     * size, and its first image loaded with Picasso.
     */
    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
        private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)

        private val descriptionBuilder = SpannableStringBuilder()
        lateinit var item: AssortmentChangesListItem.ProductItem

        fun bind(item: AssortmentChangesListItem.ProductItem) {
            this.item = item
            val product = item.item.cartItem
            // A null name leaves the title empty; any other name is passed through
            // StringFormatter.normalizePercent first.
            titleView.text = product.name?.let { StringFormatter.normalizePercent(it) }

            descriptionBuilder.clear()
            descriptionBuilder.clearSpans()
            product.cartProduct.manufacturer?.let { brand ->
                descriptionBuilder.append(brand, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            product.cartProduct.packageSizeInformation?.let { size ->
                if (descriptionBuilder.isNotEmpty()) {
                    descriptionBuilder.append(", $size")
                }
            }
            subtitleView.text = descriptionBuilder

            // The progress state is shown before loading starts. Every path below (success, error,
            // or no usable URL) switches back to content.
            imageWrapper.showProgress()
            // Only the first image's URL is used, rewritten by ImageUrlTransformer with false as
            // its flag. If there is no image list, no first image, no URL, or the transform
            // returns null, the run block shows the missing-product drawable instead.
            product.cartProduct.images?.firstOrNull()?.url
                    ?.let { url -> ImageUrlTransformer.transformUrl(url, false) }
                    ?.let { transformedUrl ->
                Picasso.get().load(transformedUrl).placeholder(R.drawable.product_missing)
                        .into(
                                imageWrapper.imageView,
                                object : ImageCallback {
                                    override fun onSuccess() =
                                            imageWrapper.showContent()

                                    // A failed load still hides the progress state and keeps the
                                    // wrapper visible.
                                    override fun onError(e: Exception) {
                                        imageWrapper.showContent()
                                        imageWrapper.visibility = View.VISIBLE
                                    }
                                }
                        )
            } ?: run {
                imageWrapper.showContent()
                imageWrapper.imageView.setImageResource(R.drawable.product_missing)
                imageWrapper.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the latest submitted rows; populateItems copies them into the output list whenever the
     * base class asks for items.
     */
    class AssortmentAdapterState : PayloadDiffListAdapter<AssortmentChangesListItem>() {
        var items: List<AssortmentChangesListItem> = listOf()

        override fun populateItems(context: Context, output: ArrayList<AssortmentChangesListItem>) {
            output.addAll(items)
        }
    }
}
