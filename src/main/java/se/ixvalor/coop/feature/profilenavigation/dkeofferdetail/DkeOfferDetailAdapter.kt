/*
 * Shows an offer's details as a RecyclerView list made of a full offer card, compact interior
 * offer cards and a plain header. setItems stores the rows in the shared DkeOfferDetailState and
 * dispatches updates. getItemViewType reads each row's viewType, createHolder maps that number to
 * a holder and layout, and onBindViewHolder casts the row to the matching subtype and binds it.
 * Both offer holders keep the last row they bound, so their add-to-shopping-list buttons report
 * that row's offer to listener.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import app.common.nullIfEmpty
import app.core.ImageUrlTransformer
import app.ixradex.FloatUtils
import app.ixradex.StringFormatter
import app.offer.PeldaLixBase
import app.offer.OfferContent
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DkeOfferBadgeView
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.coop.ui.PriceSplashView
import app.util2.hide
import app.util2.inflateView
import app.util2.show

/**
 * When no state is passed, the adapter starts from a fresh, empty DkeOfferDetailState.
 */
class DkeOfferDetailAdapter(context: Context, state: DkeOfferDetailAdapter.DkeOfferDetailState? = null) : StatefulAdapter<DkeOfferDetailAdapter.DkeOfferDetailState, DkeOfferDetailAdapter.BaseViewHolder>(context, state = state ?: DkeOfferDetailAdapter.DkeOfferDetailState()) {

  /**
   * Read at click time, so it can be set after holders exist; while it is null, clicks are
   * dropped.
   */
  var listener: OnOfferClickListener? = null

  interface OnOfferClickListener {
    fun onOfferClick(offer: PeldaLixBase)
  }

  abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  /**
   * populateItems copies items unchanged, so items must be assigned before updates are dispatched,
   * as setItems does.
   */
  class DkeOfferDetailState : PayloadDiffListAdapter<DkeOfferDetailItem>() {
    var items: List<DkeOfferDetailItem> = emptyList()

    override fun populateItems(context: Context, output: ArrayList<DkeOfferDetailItem>) {
      output.addAll(items)
    }
  }

  inner class OfferViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val addToShoppingListButton = itemView.findViewById<MaterialButton>(R.id.add_to_shopping_list_btn)

    private val title = itemView.findViewById<TextView>(R.id.title)
    private val brandName = itemView.findViewById<TextView>(R.id.brand_name)
    private val shopExpressBadge = itemView.findViewById<View>(R.id.shop_express_badge)
    private val descriptionBody = itemView.findViewById<TextView>(R.id.description_body)
    private val descriptionFooter = itemView.findViewById<TextView>(R.id.description_footer)
    private val discountRule = itemView.findViewById<TextView>(R.id.discount_rule)
    private val discountTerm = itemView.findViewById<TextView>(R.id.discount_term)

    /**
     * Assigned first in bind; a button click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var lastItem: DkeOfferDetailItem.DkeOfferItem

    init {
      addToShoppingListButton.setOnClickListener {
        listener?.onOfferClick(lastItem.offer)
      }
    }

    /**
     * For example, country "Spain", description "Fresh", amount "500 g" and comparative "20 kr/kg"
     * give "Spain. Fresh", a line separator, then "500 g " and the comparative string. The result
     * is trimmed, and null when every part is missing.
     */
    private fun formatDescription(content: OfferContent): String? {
      var text = ""
      content.country?.let {
        // A country that already contains ". " is appended as it is, so no second period is added.
        text += if (!it.contains(". ")) {
          "$it. "
        } else {
          it
        }
      }

      content.description?.let {
        text += it
      }

      // The second line starts with a separator only when the first line has text, so an empty
      // first line leaves no leading break.
      var newLine = ""
      if (text.isNotEmpty()) {
        newLine = System.lineSeparator()
      }

      content.amountInformation?.let {
        newLine += "$it "
      }

      content.formattedComparativePriceText?.let {
        newLine += itemView.context.getString(R.string.offers_comparative_price, it)
      }

      // If neither amount nor comparative price was added, newLine holds only the separator and is
      // dropped.
      newLine.nullIfEmpty()?.takeIf { it != System.lineSeparator() }?.let {
        text += it
      }

      return text.trim().nullIfEmpty()
    }

    /**
     * Joins the recycling text with the valid-until week string; it returns null when both are
     * absent.
     */
    private fun formatValidUntil(content: OfferContent, weekNumber: Int?): String? {
      var s = ""

      content.recyclingInformationText?.let {
        s += "$it "
      }

      if (weekNumber != null) {
        s += itemView.context.getString(R.string.offer_valid_until, weekNumber)
      }

      return s.trim().nullIfEmpty()
    }

    /**
     * A non-empty dealOfferLimitText wins. Otherwise the first limitation other than "0" is
     * formatted with a trailing ". ", so ["0", "2"] uses "2". An empty list ends as "" and returns
     * null.
     */
    private fun formatMaxPerHousehold(content: OfferContent): String? {
      var s: String? = content.dealOfferLimitText?.nullIfEmpty()

      if (s == null) {
        s = ""

        val limitations = content.limitations
          .filter { it != "0" }
          .firstOrNull()

        limitations?.let {
          s = itemView.context.getString(R.string.offer_max_per_household, it) + ". "
        }
      }

      return s?.trim()?.nullIfEmpty()
    }

    fun bind(item: DkeOfferDetailItem.DkeOfferItem) {
      lastItem = item

      val content = item.offer.content
      val offer = item.offer

      shopExpressBadge.visibility = if (offer.isShopExpress()) View.VISIBLE else View.GONE

      content?.brand?.let {
        brandName.text = StringFormatter.normalizeCase(it)
        brandName.visibility = View.VISIBLE
      } ?: run { brandName.visibility = View.GONE }

      // The text is cleared as well as hidden, so a reused holder shows no title from an earlier
      // row.
      content?.title?.let {
        title.text = StringFormatter.normalizePercent(it)
        title.visibility = View.VISIBLE
      } ?: run {
        title.text = ""
        title.visibility = View.GONE
      }

      content?.run {
        formatDescription(this)
      }?.let {
        descriptionBody.text = it
        descriptionBody.visibility = View.VISIBLE
      } ?: run { descriptionBody.visibility = View.GONE }

      content?.run {
        formatValidUntil(this, offer.weekNumber)
      }?.let {
        descriptionFooter.text = it
        descriptionFooter.visibility = View.VISIBLE
      } ?: run { descriptionFooter.visibility = View.GONE }

      if (item.enteredFromShoppingList) {
        addToShoppingListButton.visibility = View.GONE
      }

      // Missing and empty rules text both hide the row.
      content?.dealOfferRulesText.nullIfEmpty()?.let {
        discountRule.text = it
        discountRule.show()
      } ?: discountRule.hide()

      content?.run {
        formatMaxPerHousehold(this)
      }?.let {
        discountTerm.text = it
        discountTerm.show()
      } ?: discountTerm.hide()
    }
  }

  inner class InteriorOfferViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val imageWrapper = itemView.findViewById<LoadingImageWrapperView>(R.id.image_wrapper)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val brand = itemView.findViewById<TextView>(R.id.brand)
    private val description = itemView.findViewById<TextView>(R.id.description)
    private val splash = itemView.findViewById<PriceSplashView>(R.id.splash)
    private val badges = itemView.findViewById<DkeOfferBadgeView>(R.id.badges)
    private val addToShoppingListButton = itemView.findViewById<MaterialButton>(R.id.add_to_shopping_list_btn)

    lateinit var lastItem: DkeOfferDetailItem.DkeInteriorOfferItem

    init {
      addToShoppingListButton.setOnClickListener {
        listener?.onOfferClick(lastItem.offer)
      }
    }

    fun bind(item: DkeOfferDetailItem.DkeInteriorOfferItem) {
      lastItem = item

      val offer = item.offer
      val content = offer.content
      val priceInfo = offer.priceInformation

      // The URL is passed through ImageUrlTransformer before loading; with no content or no
      // imageUrl, it stays null.
      val imageUrl =
        content?.imageUrl?.run {
          ImageUrlTransformer.transformUrl(this, true)
        }

      // Without a URL, Picasso is skipped and the placeholder drawable is set directly after the
      // wrapper shows its content.
      if (imageUrl != null) {
        imageWrapper.visibility = View.VISIBLE
        FloatUtils.loadInto(Picasso.get().load(imageUrl).placeholder(R.drawable.placeholder), imageWrapper)
      } else {
        imageWrapper.showContent()
        imageWrapper.imageView.setImageResource(R.drawable.placeholder)
      }

      // All badges are cleared first, so a reused holder keeps none of the previous offer's badges
      // when the new offer has fewer or none.
      badges.hideAllBadges()
      OfferSectionResolver.offerBadges(offer)?.let {
        badges.showBadges(it)
        badges.visibility = View.VISIBLE
      } ?: run { badges.visibility = View.GONE }

      priceInfo?.let {
        splash.showPrice(it.buildPriceModel())
        splash.visibility = View.VISIBLE
      } ?: run { splash.visibility = View.GONE }

      content?.title?.let {
        title.text = StringFormatter.normalizePercent(it)
        title.visibility = View.VISIBLE
      } ?: run { title.visibility = View.GONE }

      content?.brand?.let {
        brand.text = StringFormatter.normalizeCase(it)
        brand.visibility = View.VISIBLE
      } ?: run { brand.visibility = View.GONE }

      content?.formattedComparativePriceText?.let {
        description.text = itemView.context.getString(R.string.offers_comparative_price, it)
        description.visibility = View.VISIBLE
      } ?: run { description.visibility = View.GONE }
    }
  }

  /**
   * The header has no data, so binding does nothing for it.
   */
  class InteriorHeaderViewHolder(itemView: View) : BaseViewHolder(itemView)

  private fun inflateItemView(parent: ViewGroup, @LayoutRes resId: Int): View {
    return parent.inflateView(resId)
  }

  /**
   * The view type comes from the item, so every value DkeOfferDetailItem defines needs a case in
   * createHolder, or it throws.
   */
  override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

  /**
   * The numbers 1, 2 and 3 must match the viewType values returned by the DkeOfferDetailItem
   * subtypes.
   */
  override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      1 -> OfferViewHolder(inflateItemView(parent, R.layout.item_offers_detail_dke_offer))
      2 -> InteriorOfferViewHolder(inflateItemView(parent, R.layout.item_offers_detail_dke_interior_offer))
      3 -> InteriorHeaderViewHolder(inflateItemView(parent, R.layout.item_offers_detail_dke_interior_header))
      else -> throw NotImplementedError("Invalid viewtype $viewType")
    }
  }

  /**
   * The casts hold only because createHolder gives each viewType the holder for the matching item
   * subtype.
   */
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = state.getItem(position)
    when (holder) {
      is OfferViewHolder -> holder.bind(item as DkeOfferDetailItem.DkeOfferItem)
      is InteriorOfferViewHolder -> holder.bind(item as DkeOfferDetailItem.DkeInteriorOfferItem)
      is InteriorHeaderViewHolder -> {
        // nothing to do
      }
      else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
    }
  }

  fun setItems(items: List<DkeOfferDetailItem>) {
    state.items = items
    state.dispatchUpdates(context)
  }
}
