/*
 * Feeds a RecyclerView with the rows of one shopping list: status rows, product and offer rows,
 * section headers and remove buttons. setItems stores a list of ListItem in the nested ItemList
 * state and asks it to dispatch updates. getItemViewType reads each item's view type, createHolder
 * maps that number to a holder and layout, and onBindViewHolder passes the item to the matching
 * holder. Product and offer holders keep the item they last bound, and their taps go to the
 * optional ShoppingListDetailListener. notifyPayloadChanged tags every row with a private payload
 * so onRebind can refresh the check state of product and offer rows.
 */
package app.shoppinglist.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ImageUrlTransformer
import app.ixradex.boldSubstring
import helpers.loadInto
import app.ixradex.normalizePercent
import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import app.util2.inflateView
import se.meldenia.scanandpay.ui.setStrikeThrough
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import app.shoppinglist.ui.ListItem.CheckedProductsHeader
import app.shoppinglist.ui.ListItem.ProductsEmpty
import app.shoppinglist.ui.ListItem.ShoppingListOfferItem
import app.shoppinglist.ui.ListItem.ShoppingListProductItem
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * A state passed in is used as it is, which lets an existing ItemList be reused; null gives a new,
 * empty ItemList whose source list starts empty.
 */
internal class ShoppingListDetailAdapter(
    context: Context,
    state: ItemList? = null,
) : StatefulAdapter<ShoppingListDetailAdapter.ItemList, ShoppingListDetailAdapter.BaseViewHolder>(context, state ?: ItemList()) {

    /**
     * Every callback below goes through a safe call, so taps that happen while no listener is set
     * are dropped.
     */
    var listener: ShoppingListDetailListener? = null

    /**
     * Holds the source list given to setItems and exposes it to the diffing base class through
     * populateItems.
     */
    internal class ItemList : PayloadDiffListAdapter<ListItem>() {
        /**
         * Renames only the JVM getter of this property, so it does not take the name getItems.
         * Kotlin code still reads it as items, and bind uses that source list to find a row's
         * neighbours.
         */
        @get:JvmName("getSourceItems")
        var items: List<ListItem> = emptyList()

        /**
         * Copies the source items into the output unchanged, in the same order, with no filtering
         * or grouping.
         */
        override fun populateItems(context: Context, output: ArrayList<ListItem>) {
            output.addAll(items)
        }
    }

    /**
     * The refresh button's click is registered by view id and forwarded to onRefreshClick. Nothing
     * happens if no listener is set.
     */
    init {
        setClickListenerForId(R.id.refresh_btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                listener?.onRefreshClick()
            }
        })
    }

    private fun ViewGroup.inflateItem(@LayoutRes layout: Int) = inflateView(layout)

    /**
     * Callbacks for every user action in the list. Product and offer actions get the domain object
     * taken from the row's bound item, not the adapter position.
     */
    interface ShoppingListDetailListener {
        fun onProductChecked(product: ShoppingListProduct, checked: Boolean)
        fun onEditProduct(product: ShoppingListProduct)
        fun onProductRemove(product: ShoppingListProduct)
        fun onDkeOfferClick(offer: DkeOffer, storeName: String?)
        fun onPeldaLixClick(content: PeldaLixContent)
        fun onOfferChecked(product: ShoppingListOfferProduct, checked: Boolean)
        fun onRemoveOffer(product: ShoppingListOfferProduct)
        fun onRemoveChecked()
        fun onRemoveAll()
        fun onRefreshClick()
        fun onCheckedProductsButtonClick()
    }

    /**
     * Common base type, so that a single adapter can hold all the row kinds below.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Used for rows that have no data to bind: loading, search empty, error and the top row.
     * onBindViewHolder does nothing for them.
     */
    inner class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Row for a plain list product. In normal mode it shows a checkbox and an options menu; in
     * edit mode these are replaced by edit and remove buttons.
     */
    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val rootView: View = itemView.findViewById(R.id.root)
        private val productIcon: View = itemView.findViewById(R.id.recipe_product_icon)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val optionsButton: View = itemView.findViewById(R.id.options_btn)
        private val editButton: View = itemView.findViewById(R.id.edit_btn)
        private val removeButton: View = itemView.findViewById(R.id.remove_btn)

        /**
         * Set by bind. Every listener below reads it, so they rely on bind having run before the
         * row can be tapped.
         */
        private lateinit var lastItem: ShoppingListProductItem

        /**
         * Both colours are resolved once for each holder, when it is created, rather than on every
         * bind.
         */
        private val primaryColor = ContextCompat.getColor(itemView.context, color.textColorPrimary)
        private val tertiaryColor = ContextCompat.getColor(itemView.context, color.textColorTertiary)

        /**
         * Reads the checkbox state instead of the callback argument. It stays silent when the
         * bound item has no product.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            lastItem.shoppingListProductWithLocalProduct.product?.let { product ->
                listener?.onProductChecked(product, checkBox.isChecked)
            }
        }

        init {
            checkBox.setOnCheckedChangeListener(checkedListener)
            // The popup gets a themed context, so it uses the compact popup style instead of the
            // row's own theme.
            optionsButton.setOnClickListener {
                val menu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.Widget_Coop_CompactPopupMenu), it)
                menu.menuInflater.inflate(R.menu.menu_shopping_list_detail_edit_ingredient, menu.menu)
                // Returns true for the edit and delete entries once handled, and false for any
                // other id so the menu treats it as not consumed.
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_shopping_list_edit -> {
                            lastItem.shoppingListProductWithLocalProduct.product?.let { product ->
                                listener?.onEditProduct(product)
                            }
                        }
                        R.id.menu_shopping_list_delete -> {
                            lastItem.shoppingListProductWithLocalProduct.product?.let { product ->
                                listener?.onProductRemove(product)
                            }
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                    true
                }
                menu.show()
            }
            // Tapping the row toggles the checkbox, which then fires checkedListener. In edit mode
            // the checkbox is hidden, so the tap does nothing.
            rootView.setOnClickListener {
                if (!lastItem.isInEditMode) {
                    checkBox.toggle()
                }
            }
            editButton.setOnClickListener {
                lastItem.shoppingListProductWithLocalProduct.product?.let { product ->
                    listener?.onEditProduct(product)
                }
            }
            removeButton.setOnClickListener {
                lastItem.shoppingListProductWithLocalProduct.product?.let { product ->
                    listener?.onProductRemove(product)
                }
            }
        }

        /**
         * Rebuilds every view from the item, because holders are recycled and may still show a
         * previous row's state.
         */
        fun bind(item: ShoppingListProductItem) {
            lastItem = item
            val listItems = state.items
            // The row's position in the source list picks the rounded background from its
            // neighbours. For example, with a header, three products and then an offer, the
            // products get top, center and bottom; a product with no product on either side gets
            // single.
            val index = listItems.indexOf(lastItem)

            // Manage background drawable
            val backgroundDrawable = when {
                (listItems.getOrNull(index + 1) !is ShoppingListProductItem
                        && listItems.getOrNull(index - 1) !is ShoppingListProductItem) -> {
                    R.drawable.product_background_rounded_single
                }
                (listItems.getOrNull(index + 1) is ShoppingListProductItem
                        && listItems.getOrNull(index - 1) is ShoppingListProductItem) -> {
                    R.drawable.product_background_rounded_center
                }
                listItems.getOrNull(index + 1) !is ShoppingListProductItem -> {
                    R.drawable.product_background_rounded_bottom
                }
                else -> R.drawable.product_background_rounded_top
            }
            itemView.setBackgroundResource(backgroundDrawable)

            // Builds the title as amount, unit and name. For example, a price of 2.0 with unit kg
            // and name Mjöl gives "2 kg Mjöl", and 1.5 gives "1,5 kg Mjöl". A zero or null amount
            // is skipped.
            val quantity = StringBuilder()

            item.shoppingListProductWithLocalProduct.price?.let { localQuantity ->
                if (localQuantity == 0.0) return@let
                // Drop the decimal part of whole numbers, e.g. "2,0" becomes "2"
                quantity.append(localQuantity.toString().replace(".", ",").removeSuffix(",0"))
            }

            // A null unit type or a null unit text adds nothing here. A unit without an amount
            // still makes the text start with a space.
            item.shoppingListProductWithLocalProduct.unitType?.unitText?.let { unit ->
                quantity.append(" $unit")
            }

            // The separating space is added only when an amount or unit came first, so a bare name
            // such as "Mjöl" gets no leading space.
            if (quantity.length > 0) {
                quantity.append(" ${item.shoppingListProductWithLocalProduct.productName ?: ""}")
            } else {
                quantity.append(item.shoppingListProductWithLocalProduct.productName ?: "")
            }

            titleView.text = quantity.toString()

            // A product that is null, or not checked, both take the else branch and have their
            // strike-through cleared.
            when (item.shoppingListProductWithLocalProduct.product?.isChecked) {
                true -> {
                    setStrikeThrough(titleView, true)
                }
                else -> {
                    setStrikeThrough(titleView, false)
                }
            }

            // Show recipe indicator
            item.shoppingListProductWithLocalProduct.product?.recipeId?.takeUnless { it == 0 }?.let {
                // The let block ends in an assignment and so yields Unit, which means the GONE
                // branch runs only when recipeId is null or 0.
                productIcon.visibility = View.VISIBLE
            } ?: run {
                productIcon.visibility = View.GONE
            }

            // Edit mode and normal mode show disjoint sets of controls, so each one is set
            // explicitly in both branches.
            if (item.isInEditMode) {
                optionsButton.visibility = View.GONE
                checkBox.visibility = View.GONE
                removeButton.visibility = View.VISIBLE
                editButton.visibility = View.VISIBLE
            } else {
                optionsButton.visibility = View.VISIBLE
                checkBox.visibility = View.VISIBLE
                removeButton.visibility = View.GONE
                editButton.visibility = View.GONE
            }

            // Runs last, after lastItem has been set, because updateCheckbox reads the checked
            // state from lastItem.
            updateCheckbox()
        }

        /**
         * Also called alone from onRebind for payload refreshes. It touches only the checkbox, not
         * the title or the background.
         */
        fun updateCheckbox() {
            // The listener is detached while the state is set from code. Otherwise setChecked
            // would fire onProductChecked as if the user had tapped.
            checkBox.setOnCheckedChangeListener(null)

            if (lastItem.shoppingListProductWithLocalProduct.product?.isChecked == true) {
                checkBox.setChecked(true)
                checkBox.setTextColor(tertiaryColor)
                setStrikeThrough(checkBox, true)
            } else {
                checkBox.setChecked(false)
                checkBox.setTextColor(primaryColor)
                setStrikeThrough(checkBox, false)
            }

            // Re-attached only after the state is set, so that later user taps are reported again.
            checkBox.setOnCheckedChangeListener(checkedListener)
        }
    }

    /**
     * Row for an offer, whose content is a DkeOffer or a PeldaLixContent. Only the views for that
     * kind are shown, and an expired offer is dimmed and has its price hidden.
     */
    inner class OfferViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val rootView: View = itemView.findViewById(R.id.root)
        private val titleView: TextView = itemView.findViewById(R.id.product_name)
        private val dkeOfferView: TextView = itemView.findViewById(R.id.offer_dke_offer)
        private val peldaLixView: TextView = itemView.findViewById(R.id.offer_external_offer)
        private val expiredView: TextView = itemView.findViewById(R.id.offer_expired_offer)
        private val priceView: TextView = itemView.findViewById(R.id.offer_price_text)
        private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val optionsButton: View = itemView.findViewById(R.id.options_btn)
        private val removeButton: View = itemView.findViewById(R.id.remove_btn)

        private var summaryText: String? = null

        /**
         * Set by bind and read by every listener and helper below, including updateCheckedState.
         */
        private lateinit var lastOfferItem: ShoppingListOfferItem

        private val primaryColor = ContextCompat.getColor(itemView.context, color.textColorPrimary)
        private val redColor = ContextCompat.getColor(itemView.context, color.red)
        private val tertiaryColor = ContextCompat.getColor(itemView.context, color.textColorTertiary)
        private val greenColor = ContextCompat.getColor(itemView.context, color.green)

        /**
         * Restyles the row at once, using the state from the callback, and then reports the
         * checkbox state to the listener.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            updateCheckedState(isChecked)
            // Notify
            listener?.onOfferChecked(lastOfferItem.product, checkBox.isChecked)
        }

        init {
            checkBox.setOnCheckedChangeListener(checkedListener)
            // The menu is inflated again on each tap, so the read-more entry always matches the
            // offer that is bound at that moment.
            optionsButton.setOnClickListener { view ->
                val popup = PopupMenu(ContextThemeWrapper(itemView.context, R.style.Widget_Coop_CompactPopupMenu),
                    view)
                popup.menuInflater.inflate(R.menu.menu_shopping_list_detail_offer_product, popup.menu)

                val readMore = popup.menu.findItem(R.id.menu_shopping_list_read_more)
                // Expired offers hide read more, just as the image tap below is ignored for them.
                readMore.isVisible = !lastOfferItem.expired

                popup.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_shopping_list_read_more -> {
                            // The read-more branch still returns true when the offer is null, even
                            // though no callback runs.
                            when (val content = lastOfferItem.product.offer) {
                                is DkeOffer -> {
                                    listener?.onDkeOfferClick(content, lastOfferItem.storeName)
                                }
                                is PeldaLixContent -> {
                                    listener?.onPeldaLixClick(content)
                                }
                                null -> {}
                            }
                        }
                        R.id.menu_shopping_list_delete -> {
                            listener?.onRemoveOffer(lastOfferItem.product)
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                    true
                }

                popup.show()
            }
            // Tapping the row, title, offer labels or price toggles the checkbox. Only the image
            // and the buttons have their own actions.
            rootView.setOnClickListener {
                toggleChecked()
            }
            titleView.setOnClickListener {
                toggleChecked()
            }
            removeButton.setOnClickListener {
                listener?.onRemoveOffer(lastOfferItem.product)
            }
            dkeOfferView.setOnClickListener {
                toggleChecked()
            }
            peldaLixView.setOnClickListener {
                toggleChecked()
            }
            expiredView.setOnClickListener {
                toggleChecked()
            }
            priceView.setOnClickListener {
                toggleChecked()
            }
            // Opens the offer details for a DkeOffer or PeldaLixContent. It returns early for
            // expired offers and does nothing when the offer is null.
            imageWrapper.setOnClickListener { view ->
                if (lastOfferItem.expired) return@setOnClickListener

                when (val content = lastOfferItem.product.offer) {
                    is DkeOffer -> {
                        listener?.onDkeOfferClick(content, lastOfferItem.storeName)
                    }
                    is PeldaLixContent -> {
                        listener?.onPeldaLixClick(content)
                    }
                    null -> {}
                }
            }
        }

        /**
         * In edit mode the tap is ignored. Otherwise toggling fires checkedListener, which
         * restyles the row and notifies the listener.
         */
        private fun toggleChecked() {
            if (!lastOfferItem.isInEditMode) {
                checkBox.toggle()
            }
        }

        /**
         * Hides every content view and restores full image alpha, so an offer kind that was bound
         * earlier leaves nothing visible. With a null offer the row stays blank.
         */
        private fun resetViews() {
            titleView.visibility = View.GONE
            priceView.visibility = View.GONE
            expiredView.visibility = View.GONE
            dkeOfferView.visibility = View.GONE
            peldaLixView.visibility = View.GONE
            imageWrapper.visibility = View.GONE
            imageWrapper.alpha = 1f
        }

        /**
         * Checked offers get tertiary text with
         * strike-through; unchecked ones get primary text, a red price and green icons. The image
         * stays at half alpha whenever the offer is expired, whatever the checked state.
         */
        private fun updateCheckedState(checked: Boolean) {
            if (checked) {
                setStrikeThrough(titleView, true)
                dkeOfferView.setTextColor(tertiaryColor)
                setStrikeThrough(dkeOfferView, true)
                dkeOfferView.tintCompoundDrawables(ColorStateList.valueOf(tertiaryColor))
                peldaLixView.setTextColor(tertiaryColor)
                setStrikeThrough(peldaLixView, true)
                peldaLixView.tintCompoundDrawables(ColorStateList.valueOf(tertiaryColor))
                expiredView.setTextColor(tertiaryColor)
                setStrikeThrough(expiredView, true)
                titleView.setTextColor(tertiaryColor)
                setStrikeThrough(titleView, true)
                priceView.setTextColor(tertiaryColor)
                setStrikeThrough(priceView, true)
                if (lastOfferItem.expired) {
                    imageWrapper.alpha = 0.5f
                } else {
                    imageWrapper.alpha = 1f
                }
            } else {
                setStrikeThrough(titleView, false)
                dkeOfferView.setTextColor(primaryColor)
                setStrikeThrough(dkeOfferView, false)
                dkeOfferView.tintCompoundDrawables(ColorStateList.valueOf(greenColor))
                peldaLixView.setTextColor(primaryColor)
                setStrikeThrough(peldaLixView, false)
                peldaLixView.tintCompoundDrawables(ColorStateList.valueOf(greenColor))
                expiredView.setTextColor(primaryColor)
                setStrikeThrough(expiredView, false)
                titleView.setTextColor(primaryColor)
                setStrikeThrough(titleView, false)
                priceView.setTextColor(redColor)
                setStrikeThrough(priceView, false)
                if (lastOfferItem.expired) {
                    imageWrapper.alpha = 0.5f
                } else {
                    imageWrapper.alpha = 1f
                }
            }
        }

        /**
         * Shows the image, then the price summary, title and store label. The expired branch runs
         * last, so it overrides the visibility set before it.
         */
        private fun bindDkeOffer(offer: DkeOffer, dkeStoreName: String?, expired: Boolean) {
            val content = offer.content

            // Image
            imageWrapper.visibility = View.VISIBLE

            // Falls back to the missing-product drawable when there is no image URL or when
            // transformUrl returns null, because the outer let then evaluates to null.
            content?.imageUrl?.let { imageUrl ->
                ImageUrlTransformer.transformUrl(imageUrl, false)?.let { url ->
                    Picasso.get()
                        .load(url)
                        .error(R.drawable.product_missing)
                        .loadInto(imageWrapper)
                }
            } ?: run {
                // The fallback image is set straight on the wrapper's image view after
                // showContent, without any network load.
                imageWrapper.showContent()
                imageWrapper.imageView.setImageResource(R.drawable.product_missing)
            }

            // The formatted price is appended first and then passed to boldSubstring, and the
            // household limit text is added after it.
            val builder = SpannableStringBuilder()

            // Summary
            val priceString = offer.priceInformation?.formatPriceText().orEmpty()
            builder.append(priceString)
            builder.boldSubstring(itemView.context, priceString)

            // Ignores "0" entries and takes the last one left. For example, ["0", "2"] gives "2",
            // and a list with only "0" adds no limit text.
            val first: String? = content?.limitations?.filter { it != "0" }?.lastOrNull()

            if (first != null) {
                val maxPerHousehold = itemView.context.getString(R.string.offer_max_per_household, first)
                builder.append(" · $maxPerHousehold")
            }

            summaryText = builder.toString()
            priceView.text = builder

            // Hidden when neither price nor limit produced any text. The state branch below may
            // change this again.
            if (builder.isNotEmpty()) {
                priceView.visibility = View.VISIBLE
            } else {
                priceView.visibility = View.GONE
            }

            // Title
            titleView.text = content?.title?.normalizePercent() ?: ""
            titleView.visibility = View.VISIBLE

            // State
            if (expired) {
                // An expired offer hides both the store label and the price, shows the expired
                // label and halves the image alpha.
                dkeOfferView.visibility = View.GONE
                priceView.visibility = View.GONE
                expiredView.visibility = View.VISIBLE
                imageWrapper.alpha = 0.5f
            } else {
                // A null store name becomes empty text, while the label itself stays visible.
                dkeOfferView.text = dkeStoreName.orEmpty()
                dkeOfferView.visibility = View.VISIBLE
                priceView.visibility = View.VISIBLE
                expiredView.visibility = View.GONE
            }
        }

        /**
         * Same steps as bindDkeOffer, with the title from appDisplay and the image from display.
         * The summary is only the bold discount text.
         */
        private fun bindPeldaLix(content: PeldaLixContent, expired: Boolean) {
            val appDisplay = content.appDisplay

            // Title
            titleView.text = appDisplay?.heading?.normalizePercent()
            titleView.visibility = View.VISIBLE

            // Image
            imageWrapper.visibility = View.VISIBLE

            // As for DkeOffer, a missing URL or a null transformed URL shows the missing-product
            // drawable.
            content.display?.imageUrl?.let { imageUrl ->
                ImageUrlTransformer.transformUrl(imageUrl, false)?.let { url ->
                    Picasso.get()
                        .load(url)
                        .error(R.drawable.product_missing)
                        .loadInto(imageWrapper)
                }
            } ?: run {
                imageWrapper.showContent()
                imageWrapper.imageView.setImageResource(R.drawable.product_missing)
            }

            // The let block ends in an assignment and yields Unit, so the clearing branch runs
            // only when appDisplay or its discount is null.
            appDisplay?.discount?.let { discount ->
                val builder = SpannableStringBuilder()
                // The builder is new and empty, so start is 0 and the bold span covers the whole
                // discount text.
                val start = builder.length

                builder.append(discount)

                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                summaryText = builder.toString()
                priceView.text = builder
                priceView.visibility = View.VISIBLE
            } ?: run {
                summaryText = null
                priceView.text = null
                priceView.visibility = View.GONE
            }

            // State
            if (expired) {
                // For expired content this hides the price again, even if a discount was shown
                // just before.
                peldaLixView.visibility = View.GONE
                priceView.visibility = View.GONE
                expiredView.visibility = View.VISIBLE
                imageWrapper.alpha = 0.5f
            } else {
                peldaLixView.visibility = View.VISIBLE
                priceView.visibility = View.VISIBLE
                expiredView.visibility = View.GONE
            }
        }

        /**
         * Also called alone from onRebind. It sets the checkbox with the listener detached, so no
         * onOfferChecked is sent, and then restyles through updateCheckedState.
         */
        fun rebindCheckbox() {
            checkBox.setOnCheckedChangeListener(null)

            // Comparing with true treats a null isChecked as unchecked.
            if (lastOfferItem.product.isChecked == true) {
                checkBox.setChecked(true)
                setStrikeThrough(titleView, true)
                updateCheckedState(true)
            } else {
                checkBox.setChecked(false)
                setStrikeThrough(titleView, false)
                updateCheckedState(false)
            }

            checkBox.setOnCheckedChangeListener(checkedListener)
        }

        /**
         * Order matters: background, then resetViews, then the content for the offer kind, then
         * the edit-mode controls, and last the checked styling, which sets text colours and alpha
         * over what the content bind left.
         */
        fun bind(item: ShoppingListOfferItem) {
            lastOfferItem = item

            val listItems = state.items
            // As for products, the background depends on whether the neighbouring rows in the
            // source list are offers too, giving single, top, center or bottom.
            val index = listItems.indexOf(lastOfferItem)

            // Manage background drawable
            itemView.setBackgroundResource(
                when {
                    (
                            listItems.getOrNull(index + 1) !is ShoppingListOfferItem
                                    && listItems.getOrNull(index - 1) !is ShoppingListOfferItem
                            ) -> {
                        R.drawable.product_background_rounded_single
                    }
                    // When the next row is an offer, the result is center if the previous row is
                    // an offer too, and otherwise top.
                    listItems.getOrNull(index + 1) is ShoppingListOfferItem -> {
                        if (listItems.getOrNull(index - 1) is ShoppingListOfferItem) {
                            R.drawable.product_background_rounded_center
                        } else {
                            if (listItems.getOrNull(index + 1) !is ShoppingListOfferItem) {
                                R.drawable.product_background_rounded_bottom
                            } else {
                                R.drawable.product_background_rounded_top
                            }
                        }
                    }
                    else -> {
                        // Only reached when the next row is not an offer and the previous row is,
                        // so the result is bottom.
                        if (listItems.getOrNull(index + 1) !is ShoppingListOfferItem) {
                            R.drawable.product_background_rounded_bottom
                        } else {
                            R.drawable.product_background_rounded_top
                        }
                    }
                }
            )

            resetViews()

            // A null offer binds no content, so after resetViews the row shows only its checkbox
            // or remove button.
            when (val content = item.product.offer) {
                is DkeOffer -> {
                    bindDkeOffer(content, item.storeName, item.expired)
                }
                is PeldaLixContent -> {
                    bindPeldaLix(content, item.expired)
                }
                null -> {}
            }

            // Edit mode shows only the remove button. Unlike product rows, offer rows have no edit
            // button.
            if (item.isInEditMode) {
                checkBox.visibility = View.GONE
                optionsButton.visibility = View.GONE
                removeButton.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.VISIBLE
                optionsButton.visibility = View.VISIBLE
                removeButton.visibility = View.GONE
            }

            rebindCheckbox()
        }
    }

    /**
     * Footer row whose single button asks the listener to remove checked items.
     */
    inner class RemoveCheckedViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val removeButton: MaterialButton = itemView.findViewById(R.id.remove_btn)

        init {
            removeButton.setOnClickListener {
                listener?.onRemoveChecked()
            }
        }
    }

    /**
     * Footer row whose single button asks the listener to remove every item.
     */
    inner class RemoveAllViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val removeButton: MaterialButton = itemView.findViewById(R.id.remove_btn)

        init {
            removeButton.setOnClickListener { listener?.onRemoveAll() }
        }
    }

    /**
     * Header above the checked products. Its button is forwarded to onCheckedProductsButtonClick,
     * and the item text is bound through bindItem from SectionHeaderHolder.
     */
    inner class CheckedProductsHeaderViewHolder(view: View) : BaseViewHolder(view),
        SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {
            listener?.onCheckedProductsButtonClick()
        }
    }

    /**
     * Empty-list row with a large and a small cart icon. The item decides which of the two is
     * visible.
     */
    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val cartIcon: ImageView = itemView.findViewById(R.id.cart)
        private val cartSmallIcon: ImageView = itemView.findViewById(R.id.cart_small)

        /**
         * Exactly one of the two icons is visible after this call.
         */
        fun bindCartIcon(item: ProductsEmpty) {
            if (item.smallIcon) {
                cartSmallIcon.visibility = View.VISIBLE
                cartIcon.visibility = View.GONE
            } else {
                cartSmallIcon.visibility = View.GONE
                cartIcon.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * A private, unique object. payloads.contains compares it with equals, which for a plain
         * Any is identity, so no other payload can match it.
         */
        private val PAYLOAD_REFRESH = Any()
    }

    /**
     * After the base handling, a refresh payload updates only the check state of product and offer
     * rows. Other holders and other payloads get nothing more here.
     */
    override fun onRebind(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onRebind(holder, position, payloads)

        if (payloads.contains(PAYLOAD_REFRESH)) {
            when (holder) {
                is ProductViewHolder -> {
                    holder.updateCheckbox()
                }
                is OfferViewHolder -> {
                    holder.rebindCheckbox()
                }
            }
        }
    }

    /**
     * The list from getItems is indexed by adapter position, and each item is cast to the type its
     * holder expects. An item whose view type maps to another holder would fail the cast.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItems()[position]
        when (holder) {
            is ProductViewHolder -> {
                holder.bind(item as ShoppingListProductItem)
            }
            is OfferViewHolder -> {
                holder.bind(item as ShoppingListOfferItem)
            }
            is SectionHeaderViewHolder -> {
                holder.bindItem(item as LabelSource)
            }
            is SectionHeaderItemViewHolder -> {
                holder.bindItem(item as LabelSource)
            }
            is CheckedProductsHeaderViewHolder -> {
                holder.bindItem(item as CheckedProductsHeader)
            }
            is EmptyViewHolder -> {
                holder.bindCartIcon(item as ProductsEmpty)
            }
            is RemoveCheckedViewHolder -> {}
            is RemoveAllViewHolder -> {}
            is StatusViewHolder -> {}
            else -> throw kotlin.NotImplementedError("Unbound viewholder ${item.getViewType()}")
        }
    }

    /**
     * Marks every row from 0 to itemCount as changed with the refresh payload, so visible rows
     * redraw their checkboxes instead of being rebound in full.
     */
    fun notifyPayloadChanged() {
        state.notifyItemRangeChanged2(0, state.itemCount, PAYLOAD_REFRESH)
    }

    /**
     * The source list is replaced before dispatchUpdates runs, so the new items are what
     * populateItems copies.
     */
    fun setItems(items: List<ListItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    /**
     * The view type comes from the item itself, so every value it can return must have a case in
     * createHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = state.getItems()[position]
        return item.getViewType()
    }

    /**
     * Maps each view type number to a layout and a holder. Some layouts are shared: types 11, 12
     * and 13 all use the section header layout with different holders, and types 1, 3, 4 and 30
     * all use StatusViewHolder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {

            // Status

            1 -> StatusViewHolder(parent.inflateItem(R.layout.item_loading))
            // Type 2 is the only status type with a bound holder, which picks the large or small
            // cart icon.
            2 -> EmptyViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_products_empty))
            3 -> StatusViewHolder(parent.inflateItem(R.layout.item_search_empty))
            4 -> StatusViewHolder(parent.inflateItem(R.layout.item_error_refresh))

            // Item content

            10 -> {
                // Type 10 is a plain product row and type 40 an offer row; both are bound in full
                // by their holders.
                ProductViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_product))
            }
            40 -> {
                OfferViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_offer))
            }
            12 -> {
                CheckedProductsHeaderViewHolder(parent.inflateItem(R.layout.item_section_header))
            }

            // Types 21 and 22 are the remove-checked and remove-all footers. They are not bound;
            // their buttons are wired when the holder is created.
            21 -> {
                RemoveCheckedViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_remove_checked_products))
            }
            22 -> {
                RemoveAllViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_remove_all_products))
            }
            30 -> {
                StatusViewHolder(parent.inflateItem(R.layout.item_shopping_list_detail_top))
            }
            11 -> {
                SectionHeaderViewHolder(parent.inflateItem(R.layout.item_section_header))
            }
            13 -> {
                SectionHeaderItemViewHolder(parent.inflateItem(R.layout.item_section_header))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    /**
     * Nested rather than inner, so it has no link to the adapter. Its header button does nothing.
     */
    class SectionHeaderViewHolder(view: View) :
        BaseViewHolder(view),
        SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    /**
     * Same as SectionHeaderViewHolder, but used for view type 13; it too ignores its header
     * button.
     */
    class SectionHeaderItemViewHolder(view: View) :
        BaseViewHolder(view),
        SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }
}
