/*
 * Turns a list of point-shop search items into RecyclerView rows, with one holder class for each
 * item kind. New lists come in through submitItems, which stores them in ItemState and calls its
 * dispatchUpdates. ItemState hands the same items back in populateItems. Each item's viewType
 * picks the layout in createHolder and the holder class that onBindViewHolder later casts against.
 * Product rows send taps to listener, while loading, empty and error rows bind no data at all.
 */
package se.ixvalor.coop.feature.profilenavigation.pointshopsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.ImageUrlTransformer
import helpers.loadInto
import com.squareup.picasso.Picasso
import common.util.inflate
import logging.Logger
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.data.mobileapi.RalveVioProduct
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * With no state passed in, the adapter starts from a new, empty ItemState.
 */
class RalveVioSearchAdapter(context: Context, state: RalveVioSearchAdapter.ItemState? = null) :
    StatefulAdapter<RalveVioSearchAdapter.ItemState, RalveVioSearchAdapter.BaseViewHolder>(
        context,
        state ?: RalveVioSearchAdapter.ItemState()
    ) {
    /**
     * Read on each tap, not at bind time, so a listener set after binding still gets clicks; while
     * it is null, taps do nothing.
     */
    var listener: ProductClickListener? = null

    /**
     * The type comes from the item itself, so every item's viewType must be one of the cases that
     * createHolder handles.
     */
    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType()

    /**
     * Each view type must match a constant from RalveVioSearchItem. An unknown type throws
     * IllegalArgumentException.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        RalveVioSearchItem.VIEW_TYPE_LOADING -> StatusViewHolder(parent.inflate(R.layout.item_loading))
        RalveVioSearchItem.VIEW_TYPE_EMPTY -> StatusViewHolder(parent.inflate(R.layout.item_search_empty))
        RalveVioSearchItem.VIEW_TYPE_ERROR -> StatusViewHolder(parent.inflate(R.layout.item_error_generic))
        RalveVioSearchItem.VIEW_TYPE_HEADER -> HeaderViewHolder(parent.inflate(R.layout.item_section_header))
        RalveVioSearchItem.VIEW_TYPE_SEARCH_PRODUCT -> ProductViewHolder(
            parent.inflate(
                R.layout.item_point_shop_brand_item
            )
        )
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * Each cast below relies on createHolder having built the holder from this same item's view
     * type; an item whose class does not match its viewType would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)

        when (holder) {
            is StatusViewHolder -> {
            }

            is HeaderViewHolder -> {
                holder.bindItem(item as RalveVioSearchItem.Header)
            }

            is ProductViewHolder -> {
                holder.bind(item as RalveVioSearchItem.SearchProduct)
            }

            else -> {
                Logger.log.log("Unbound product browse viewholder")
            }
        }
    }

    /**
     * Replaces the whole list instead of appending to it; populateItems reads these items back
     * when the state dispatches its updates.
     */
    fun submitItems(list: List<RalveVioSearchItem>) {
        state.items = list
        state.dispatchUpdates(context)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The search header shows no button.
        override fun onButtonClick() {}
    }

    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val brandName: TextView = itemView.findViewById(R.id.brand_name)
        private val productPoints: TextView = itemView.findViewById(R.id.product_points)
        private val productName: TextView = itemView.findViewById(R.id.product_name)
        private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)

        fun bind(item: RalveVioSearchItem.SearchProduct) {
            brandName.text = item.product.brand
            // For example, a pointPrice of 250 is shown as "250 p".
            productPoints.text = "${item.product.pointPrice} p"
            productName.text = item.product.headline

            // Holders are reused, so visibility and progress are reset on every bind before the
            // new image loads.
            imageWrapper.isVisible = true
            imageWrapper.showProgress()
            // A null imageUrl starts no request; the else branch shows the placeholder right away
            // instead of leaving the progress state up.
            item.product.imageUrl?.let {
                Picasso.get()
                    .load(ImageUrlTransformer.transformUrl(it, false))
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .loadInto(imageWrapper)
            } ?: run {
                imageWrapper.showContent()
                imageWrapper.imageView.setImageResource(R.drawable.placeholder)
            }

            // The click listener is set again on each bind, so a reused holder reports the product
            // it now shows.
            itemView.setOnClickListener {
                listener?.onProductClick(item.product)
            }
        }
    }

    class ItemState : PayloadDiffListAdapter<RalveVioSearchItem>() {
        /**
         * Kotlin's getter for this property is named getSourceItems on the JVM instead of
         * getItems.
         */
        @get:JvmName("getSourceItems")
        var items: List<RalveVioSearchItem> = emptyList()

        /**
         * Copies the submitted items unchanged and in order into output; an empty list gives an
         * empty output.
         */
        override fun populateItems(context: Context, output: ArrayList<RalveVioSearchItem>) {
            output.addAll(items)
        }
    }

    /**
     * Implemented by the fragment, which opens the tapped product.
     */
    interface ProductClickListener {
        fun onProductClick(product: RalveVioProduct)
    }
}
