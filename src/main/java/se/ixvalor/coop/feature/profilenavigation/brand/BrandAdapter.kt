/*
 * Shows a brand's point shop items in a RecyclerView, turning each BrandItem into a placeholder
 * row, a section header or a product card. The owner pushes a full list through updateItems, which
 * stores it in AdapterState for the diffing base class. getItemViewType and createHolder then pick
 * a holder and layout from each item's viewType, and onBindViewHolder fills the holder in. Product
 * taps go through the root click listener to the optional Listener, using the item the holder last
 * bound.
 */
package se.ixvalor.coop.feature.profilenavigation.brand

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.ImageUrlTransformer
import logging.Logger
import app.ixradex.StringFormatter
import app.ixradex.FloatUtils
import app.util2.inflateView
import com.squareup.picasso.Picasso
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.data.mobileapi.RalveVioProduct
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * A caller may pass in an existing AdapterState; otherwise a fresh one with an empty brand list is
 * used.
 */
class BrandAdapter(context: Context, state: AdapterState? = null) :
    StatefulAdapter<BrandAdapter.AdapterState, BrandAdapter.BaseViewHolder>(
        context,
        state ?: AdapterState()
    ) {
    /**
     * While this is null, product taps are dropped.
     */
    var listener: Listener? = null

    init {
        setRootClickListener(object : OnItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClick(item: RecyclerView.ViewHolder) {
                item as BaseViewHolder

                // Only product rows report clicks, and header and placeholder rows do nothing. The
                // product comes from lastItem, the item this holder most recently bound, so it
                // matches the row on screen even after the holder is recycled.
                if (item is ProductViewHolder) {
                    listener?.onProductClick(item.lastItem.product)
                }
            }
        })
    }

    private fun inflateItem(container: ViewGroup, @LayoutRes resId: Int): View {
        return container.inflateView(resId)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The same position indexes the state's list here and in getItemViewType, so the casts
        // below hold because createHolder built a holder that matches this item's viewType.
        val item = state.getItem(position)

        when (holder) {
            is ProductViewHolder -> {
                holder.bind(item as BrandItem.BrandProduct)
            }
            is HeaderViewHolder -> {
                holder.bind(item as BrandItem.Header)
            }
            is PlaceholderViewHolder -> {
            }
            else -> Logger.log("Unbound product browse viewholder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * Three view types share PlaceholderViewHolder with different layouts, because loading, error
     * and empty rows need no binding. A viewType outside the BrandItem constants throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            BrandItem.LOADING -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading))
            }
            BrandItem.HEADER -> {
                HeaderViewHolder(inflateItem(parent, R.layout.item_section_header))
            }
            BrandItem.ERROR -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            }
            BrandItem.EMPTY -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_product_empty))
            }
            BrandItem.BRAND_PRODUCT -> {
                ProductViewHolder(inflateItem(parent, R.layout.item_point_shop_brand_item))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Replaces the whole list: populateItems copies brands into the output the state builds from,
     * and dispatchUpdates is then asked to apply the change.
     */
    fun updateItems(list: List<BrandItem>) {
        state.brands = list
        state.dispatchUpdates(context)
    }

    interface Listener {
        fun onProductClick(product: RalveVioProduct)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AdapterState : PayloadDiffListAdapter<BrandItem>() {
        var brands = emptyList<BrandItem>()

        override fun populateItems(context: Context, output: ArrayList<BrandItem>) {
            output.addAll(brands)
        }
    }

    inner class HeaderViewHolder(private val view: View) : BaseViewHolder(view),
        SectionHeaderHolder {

        override fun getView() = view

        fun bind(item: BrandItem.Header) = bindItem(item)

        // The brand header shows no button.
        override fun onButtonClick() {}
    }

    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val brandName: TextView = itemView.findViewById(R.id.brand_name)
        private val productPoints: TextView = itemView.findViewById(R.id.product_points)
        private val productName: TextView = itemView.findViewById(R.id.product_name)

        private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)

        /**
         * Set on every bind and read by the root click listener; because it is lateinit, reading
         * it before the first bind throws.
         */
        lateinit var lastItem: BrandItem.BrandProduct

        fun bind(item: BrandItem.BrandProduct) {
            lastItem = item

            brandName.text = item.product.brand

            productPoints.text = "${item.product.pointPrice?.let { StringFormatter.formatNumber(it) }} p"
            productName.text = item.product.headline

            imageWrapper.isVisible = true
            // Holders are recycled, so each bind first resets the wrapper to its progress state
            // before deciding what to show for this product.
            imageWrapper.showProgress()

            val imageUrl = item.product.imageUrl
            // If there is no image URL, or the transformer returns null for it, the wrapper
            // switches to its content state without loading anything. Otherwise Picasso loads the
            // transformed URL with a placeholder drawable, and FloatUtils.loadInto hands the
            // request to the wrapper.
            if (imageUrl != null) {
                val transformedUrl = ImageUrlTransformer.transformUrl(imageUrl, transparent = false)
                val url = transformedUrl

                if (url == null) {
                    imageWrapper.showContent()
                } else {
                    imageWrapper.isVisible = true

                    val requestCreator = Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                    FloatUtils.loadInto(requestCreator, imageWrapper)
                }
            } else {
                imageWrapper.showContent()
            }
        }
    }

    class PlaceholderViewHolder(
        view: View
    ) : BaseViewHolder(view)
}
