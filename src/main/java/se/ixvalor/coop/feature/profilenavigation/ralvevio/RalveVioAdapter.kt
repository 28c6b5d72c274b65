/*
 * Shows a two-column grid of brand tiles, plus full-width loading and error rows, in a
 * RecyclerView. A caller passes a list to submitItems; RalveVioState keeps it and copies it into
 * the list that PayloadDiffListAdapter fills, and dispatchUpdates then notifies the grid. For each
 * position, the item's itemType() picks the holder in createHolder. onBindViewHolder then casts
 * the item to match that holder. Both brand holders load a cover image through Picasso when a URL
 * is present, or fall back to bundled images chosen by brandType. A tap reports the item's brand
 * string to the adapter-level listener.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.BrandType
import app.core.RalveVioBrands
import app.ixradex.StringFormatter
import app.util2.hide
import app.util2.inflateView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import logging.Logger
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LoadingImageWrapperView
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * A null state falls back to an empty RalveVioState so the adapter always has one.
 */
class RalveVioAdapter(
    context: Context,
    state: RalveVioState? = null,
) : StatefulAdapter<RalveVioAdapter.RalveVioState, RalveVioAdapter.BaseViewHolder>(context, state ?: RalveVioState()) {

    /**
     * Shared base so one adapter type parameter covers placeholder rows and both brand holders;
     * onBindViewHolder branches on the concrete subclass.
     */
    abstract class BaseViewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for loading and error rows (types 1, 2 and 3); it binds nothing.
     */
    class PlaceholderViewHolder(@NonNull itemView: View) : BaseViewHolder(itemView)

    /**
     * Receives the brand string of a tapped tile; both brand holders call it through the adapter's
     * listener field.
     */
    interface BrandClickListener {
        fun onBrandClick(brand: String)
    }

    /**
     * Read when a tap happens, not at bind time, so clearing it also stops taps on tiles that are
     * already bound.
     */
    var listener: BrandClickListener? = null

    /**
     * Keeps the latest submitted list; populateItems copies it into the output list in order, with
     * no filtering.
     */
    class RalveVioState : PayloadDiffListAdapter<RalveVioItem>() {

        /**
         * Starts empty, so a state built without a submitted list yields no rows.
         */
        private var ralveVioItems: List<RalveVioItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<RalveVioItem> ) {
            output.addAll(ralveVioItems)
        }

        /**
         * Stores the list reference itself. Nothing changes on screen until dispatchUpdates runs,
         * which the adapter's submitItems does right after.
         */
        fun submitItems(list: List<RalveVioItem>) {
            ralveVioItems = list
        }

    }

    /**
     * The holder type decides the cast. A CoopBrandViewHolder is created only for view type 11, so
     * the item at that position must be a CoopBrand, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(@NonNull holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when {
            holder is CoopBrandViewHolder -> {
                holder.bind(item as RalveVioItem.CoopBrand)
            }
            holder is BrandViewHolder -> {
                holder.bind(item as RalveVioItem.BrandItem)
            }
            holder is PlaceholderViewHolder -> {
                // no-op
            }
            else -> Logger.log.error("Unbound product browse viewholder")
        }
    }

    /**
     * The order matters: first store the list, then have the state dispatch updates using the
     * adapter's context.
     */
    fun submitItems(list: List<RalveVioItem>) {
        state.submitItems(list)
        state.dispatchUpdates(context)
    }

    /**
     * The type comes from the item, so createHolder and the fragment's span lookup both depend on
     * the values itemType returns.
     */
    override fun getItemViewType(position: Int): Int {
        val item = state.getItem(position)
        return item.itemType()
    }

    /**
     * These view types must stay in step with the span lookup and spacing decoration in
     * RalveVioFragment, which treat 10 and 11 as brand tiles. Types 2 and 3 share the generic
     * error layout.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any type not listed here throws, so a new item type needs its own case.
        return when (viewType) {
            1 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading))
            2,
            3 -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            10 -> BrandViewHolder(inflateItem(parent, R.layout.item_point_shop_brand))
            11 -> CoopBrandViewHolder(inflateItem(parent, R.layout.item_point_shop_coop_brand))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private fun inflateItem(group: ViewGroup, @LayoutRes layoutRes: Int): View {
        return group.inflateView(layoutRes)
    }

    /**
     * Binds a brand tile. A cover URL, when present, is loaded over the background; otherwise a
     * bundled image and logo are chosen by brandType. Then brand-type colour rules, points, count
     * and the tap handler are applied.
     */
    inner class BrandViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val background = itemView.findViewById<LoadingImageWrapperView>(R.id.brand_background)
        private val name = itemView.findViewById<TextView>(R.id.brand_name)
        private val logo = itemView.findViewById<ImageView>(R.id.brand_logo)
        private val points = itemView.findViewById<TextView>(R.id.brand_points)
        private val count = itemView.findViewById<TextView>(R.id.brand_count)
        /**
         * Resolved once per holder and reused on every bind.
         */
        private val whiteColor = ContextCompat.getColor(context, R.color.white)
        private val greenColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.green)

        fun bind(item: RalveVioItem.BrandItem) {
            // Colour and visibility are reset first because holders are recycled: an earlier item
            // may have turned points green or hidden them.
            background.setBackgroundColor(whiteColor)
            points.setTextColor(whiteColor)
            points.visibility = View.VISIBLE
            points.text = formatPoints(
                item = item,
                maxPoints = item.maxPoints,
                minPoints = item.minPoints
            )
            // With a cover URL the logo is hidden. The name is shown only if loading fails, and it
            // is hidden on success so the cover stands alone.
            val coverImageUrl = item.coverImageUrl
            if (!coverImageUrl.isNullOrEmpty()) {
                logo.hide()
                Picasso.get()
                    .load(coverImageUrl)
                    .placeholder(R.drawable.ic_point_shop_category_place_holder)
                    .into(background.imageView, object : Callback {
                        override fun onError(e: Exception) {
                            background.showContent()
                            showSubtitle(item)
                        }

                        override fun onSuccess() {
                            background.showContent()
                            name.hide()
                        }
                    })
            }
            else {
                // Cancels any load still pending from an item previously bound to this recycled
                // view, so a late cover cannot replace the bundled image.
                Picasso.get().cancelRequest(background.imageView)
                background.showContent()
                bindImage(item)
                bindIcon(item)
            }

            // These overrides run after the image branch. For SUPERMONTH and MOODS they therefore
            // hide the name even if bindIcon has just shown it, or if showSubtitle shows it later
            // when a cover load fails.
            when (item.brandType) {
                BrandType.VARRUSET,
                BrandType.MELODIFESTIVALEN -> points.setTextColor(greenColor)
                BrandType.SUPERMONTH,
                BrandType.MOODS -> {
                    points.visibility = View.GONE
                    name.visibility = View.GONE
                }
                else -> { /* no-op */ }
            }
            // Only an explicit false hides points. This check runs after the brand-type cases, so
            // it applies whatever they set.
            if (item.shouldShowPoints == false) {
                points.hide()
            }
            count.text = item.count.toString()
            itemView.setOnClickListener { onItemClicked(item, it) }
        }

        /**
         * Worked examples. With both bounds null the text is "- p". With min 100 and max 500 it is
         * formatNumber(100), " - ", formatNumber(500), then " p". With max null, or max equal to
         * min (for example both 200), it is formatNumber of min followed by " p".
         */
        private fun formatPoints(item: RalveVioItem.BrandItem, maxPoints: Int?, minPoints: Int?): String =
            when {
                maxPoints == null && minPoints == null -> "- p"
                item.maxPoints != null && item.maxPoints != item.minPoints ->
                    "${item.minPoints?.let { StringFormatter.formatNumber(it) }} - ${StringFormatter.formatNumber(item.maxPoints)} p"
                else ->
                    "${item.minPoints?.let { StringFormatter.formatNumber(it) }} p"
            }

        private fun onItemClicked(item: RalveVioItem.BrandItem, view: View) {
            listener?.onBrandClick(item.brand)
        }

        /**
         * Called only when a cover load fails. It shows the display name as fallback text, or
         * hides the name when the display name is empty.
         */
        private fun showSubtitle(item: RalveVioItem.BrandItem) {
            if (item.displayName.isNotEmpty()) {
                name.text = item.displayName
                name.visibility = View.VISIBLE
            }
            else {
                name.visibility = View.GONE
            }
        }

        /**
         * With a brandType, the background uses RalveVioBrands.imageResource; without one, it uses
         * the same placeholder drawable that Picasso shows while loading.
         */
        private fun bindImage(coopBrandItem: RalveVioItem.BrandItem) {
            coopBrandItem.brandType?.let { brandType ->
                background.imageView.setImageResource(RalveVioBrands.imageResource(brandType))
            } ?: run {
                background.imageView.let {
                    val placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.ic_point_shop_category_place_holder)
                    it.setImageDrawable(placeholder)
                }
            }
        }

        /**
         * When brandType is null, or logoResource gives null, the display name text takes the
         * logo's place. Otherwise the logo is shown and the name hidden.
         */
        private fun bindIcon(coopBrandItem: RalveVioItem.BrandItem) {
            val drawable = coopBrandItem.brandType?.let {
                RalveVioBrands.logoResource(it)
            }
            if (drawable != null) {
                logo.setImageResource(drawable)
                logo.visibility = View.VISIBLE
                name.visibility = View.GONE
            }
            else {
                logo.setImageResource(se.ixvalor.common.R.color.gray)
                name.text = coopBrandItem.displayName
                name.visibility = View.VISIBLE
                logo.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the type 11 tile. It has no name view and no brand-type colour rules. Its label comes
     * from a string resource on the item, and a failed cover load only reveals the content.
     */
    inner class CoopBrandViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val background = itemView.findViewById<LoadingImageWrapperView>(R.id.brand_background)
        private val logo = itemView.findViewById<ImageView>(R.id.brand_logo)
        private val couponsLabel = itemView.findViewById<TextView>(R.id.coop_coupons_label)
        private val count = itemView.findViewById<TextView>(R.id.brand_count)
        private val points = itemView.findViewById<TextView>(R.id.coop_coupons_points)
        private val whiteColor = ContextCompat.getColor(context, R.color.white)

        fun bind(item: RalveVioItem.CoopBrand) {
            background.setBackgroundColor(whiteColor)

            // Same cover handling as BrandViewHolder, except that no text appears when loading
            // fails.
            val coverImageUrl = item.coverImageUrl
            if (!coverImageUrl.isNullOrEmpty()) {
                logo.hide()
                Picasso.get()
                    .load(coverImageUrl)
                    .placeholder(R.drawable.ic_point_shop_category_place_holder)
                    .into(background.imageView, object : Callback {
                        override fun onError(e: Exception) {
                            background.showContent()
                        }

                        override fun onSuccess() {
                            background.showContent()
                        }
                    })
            }
            else {
                Picasso.get().cancelRequest(background.imageView)
                background.showContent()
                bindImage(item)
                bindIcon(item)
            }
            // Points use the same formatPoints rules as the brand tile but are set after the image
            // branch.
            points.text = formatPoints(
                item = item,
                maxPoints = item.maxPoints,
                minPoints = item.minPoints
            )
            count.text = item.count.toString()
            // coopBrandDisplayNameResource is used as a string resource id for the label text.
            val fallbackDrawable = item.coopBrandDisplayNameResource
            couponsLabel.text = itemView.resources.getString(fallbackDrawable)
            itemView.setOnClickListener { onItemClicked(item, it) }
            // Visibility is reset before the check because the holder is recycled; only an
            // explicit false hides points.
            points.visibility = View.VISIBLE
            when {
                item.shouldShowPoints == false -> points.hide()
            }
        }

        /**
         * Same cases and outputs as BrandViewHolder.formatPoints, for example "- p" when both
         * bounds are null.
         */
        private fun formatPoints(item: RalveVioItem.CoopBrand, maxPoints: Int?, minPoints: Int?): String =
            when {
                maxPoints == null && minPoints == null -> "- p"
                item.maxPoints != null && item.maxPoints != item.minPoints ->
                    "${item.minPoints?.let { StringFormatter.formatNumber(it) }} - ${StringFormatter.formatNumber(item.maxPoints)} p"
                else ->
                    "${item.minPoints?.let { StringFormatter.formatNumber(it) }} p"
            }

        private fun onItemClicked(item: RalveVioItem.CoopBrand, view: View) {
            listener?.onBrandClick(item.brand)
        }

        /**
         * Sets the bundled background from brandType, or the placeholder drawable when brandType
         * is null.
         */
        private fun bindImage(coopBrandItem: RalveVioItem.BrandItem) {
            coopBrandItem.brandType?.let { brandType ->
                background.imageView.setImageResource(RalveVioBrands.imageResource(brandType))
            } ?: run {
                background.imageView.let {
                    val placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.ic_point_shop_category_place_holder)
                    it.setImageDrawable(placeholder)
                }
            }
        }

        /**
         * This tile has no name to fall back to, so without a logo resource the logo view is
         * simply hidden.
         */
        private fun bindIcon(coopBrandItem: RalveVioItem.BrandItem) {
            val drawable = coopBrandItem.brandType?.let {
                RalveVioBrands.logoResource(it)
            }
            if (drawable != null) {
                logo.setImageResource(drawable)
                logo.visibility = View.VISIBLE
            }
            else {
                logo.setImageResource(se.ixvalor.common.R.color.gray)
                logo.visibility = View.GONE
            }
        }

    }

}
