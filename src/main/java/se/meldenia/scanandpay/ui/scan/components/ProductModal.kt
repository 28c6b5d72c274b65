/*
 * A custom ConstraintLayout that shows one scanned product: name, brand, price lines, allergen
 * chips and a three-dot loading animation. Callers fill it with setData, or with setProduct, which
 * maps a cart Row into setData's arguments. setContentLabels stores the listener and labels that
 * the click handlers later read. Every setData call resets the price views first, so the order of
 * its branches decides which price styling wins. The loading animation is one Rx subscription kept
 * in a field: it is disposed on hide and on detach, and restarted on show or on reattach while the
 * loading container is visible.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpViewProductModalBinding
import se.meldenia.scanandpay.util.extensions.format
import se.meldenia.scanandpay.util.extensions.scale
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel

class ProductModal : ConstraintLayout {

  /**
   * Holds the running loading-dot subscription; startLoadingAnimation replaces it, and it is
   * disposed when loading is hidden or the view leaves the window.
   */
  private var animationDisposable: Disposable? = null
  private var onContentLabelsInfoClickedListener: OnContentLabelsInfoClickedListener? = null
  /**
   * Labels from the last setContentLabels call, passed on by contentLabelClicked; null until then,
   * or when null was given.
   */
  private var contentLabels: List<AllergenContentLabel>? = null
  /**
   * Inflated with no parent, so the attach flag has no effect and each constructor adds the root
   * itself at full width and wrap-content height.
   */
  private val binding: SnpViewProductModalBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snp_view_product_modal, null, true)

  constructor(context: Context) : super(context) {
    // The three constructors run the same setup, so a change here must be made in all of them.
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }


  /**
   * Runs for every child added, including the root added in the constructors, so the scroll
   * listener is set then and set again on any later addition. The start gradient hides while
   * scrollX is 10 px or less, and the end gradient shows while scrollX is below the scroll view's
   * maxScrollAmount; at scrollX 0 the start is hidden and the end shown.
   */
  override fun onViewAdded(view: View) {
    super.onViewAdded(view)
    binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
      binding.startGradient.visibility = if (scrollX <= 10) View.INVISIBLE else View.VISIBLE
      binding.endGradient.visibility =
          if (scrollX < (v as HorizontalScrollView).maxScrollAmount) View.VISIBLE else View.INVISIBLE
    }
  }

  @Suppress("unused")
  fun contentLabelClicked() {
    onContentLabelsInfoClickedListener?.onOpenContentLabelsInfoClicked(binding.name.text.toString(),
        contentLabels,
        binding.brand.text.toString())
  }

  /**
   * All three label areas are hidden first, then at most one case reveals them: the error text
   * when showError is set, the chips when the list has entries, and the none text when the list is
   * null. An empty list leaves all three hidden. For example, labels for MILK and GLUTEN show only
   * chipMilk and chipGluten.
   */
  fun setContentLabels(showError: Boolean, contentLabels: List<AllergenContentLabel>?,
    onContentLabelsInfoClickedListener: OnContentLabelsInfoClickedListener) {
    binding.contentLabelsText.visibility = View.GONE
    binding.contentLabelsLayout.visibility = View.GONE
    binding.contentLabelsInfo.visibility = View.GONE
    this.onContentLabelsInfoClickedListener = onContentLabelsInfoClickedListener
    this.contentLabels = contentLabels

    if (showError) {
      binding.contentLabelsText.visibility = View.VISIBLE
      binding.contentLabelsText.setText(R.string.snp_content_labels_error)
    } else if (contentLabels != null && contentLabels.isNotEmpty()) {
      binding.contentLabelsInfo.visibility = View.VISIBLE
      binding.contentLabelsLayout.visibility = View.VISIBLE
      // Each chip is shown when any label carries its allergen, so duplicate labels change
      // nothing.
      binding.chipEgg.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.EGG }) View.VISIBLE else View.GONE
      binding.chipMilk.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.MILK }) View.VISIBLE else View.GONE
      binding.chipFish.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.FISH }) View.VISIBLE else View.GONE
      binding.chipPeanuts.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.PEANUTS }) View.VISIBLE else View.GONE
      binding.chipSoy.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.SOY }) View.VISIBLE else View.GONE
      binding.chipTreeNuts.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.TREE_NUT }) View.VISIBLE else View.GONE
      binding.chipGluten.visibility =
          if (contentLabels.any { it.allergen == ContentLabel.GLUTEN }) View.VISIBLE else View.GONE
      // Both click listeners read name and brand at click time but keep the labels passed in this
      // call.
      binding.contentLabelsInfo.setOnClickListener {
        onContentLabelsInfoClickedListener.onOpenContentLabelsInfoClicked(
            binding.name.text.toString(), contentLabels, binding.brand.text.toString())
      }
      binding.contentLabelsLayout.setOnClickListener {
        onContentLabelsInfoClickedListener.onOpenContentLabelsInfoClicked(
            binding.name.text.toString(), contentLabels, binding.brand.text.toString())
      }
    } else if (contentLabels == null) {
      binding.contentLabelsText.visibility = View.VISIBLE
      binding.contentLabelsText.setText(R.string.snp_content_labels_none)
    }
  }

  /**
   * Every view the branches touch is reset first, so values from an earlier product never linger.
   */
  fun setData(
    isGift: Boolean = false,
    price: String,
    name: String,
    topPrice: Double,
    brand: String? = null,
    hasCampaignPrice: Boolean,
    campaignPrice: String?,
    offerText: String?,
    strikePrice: String?
  ) {
    binding.name.text = name
    binding.top.text = topPrice.format(showCurrency = true)
    binding.brand.text = brand
    binding.brand.visibility = if (brand != null) View.VISIBLE else View.GONE
    binding.setStrikeThrough(false)
    binding.top.setTextColor(ContextCompat.getColor(context, R.color.snp_colorTextTitlePrimary))
    binding.bottom.text = ""
    binding.bottom.visibility = View.GONE
    binding.bottom.setTextColor(ContextCompat.getColor(context, R.color.snp_colorTextPrimary))
    binding.offerText.text = ""
    binding.offerText.visibility = View.GONE

    // A gift shows the gift text on top in red, over the ordinary price with strike-through on,
    // and returns before the other branches run.
    if (isGift) {
      binding.top.text = resources.getString(R.string.snp_gift)
      binding.bottom.visibility = View.VISIBLE
      binding.top.setTextColor(ContextCompat.getColor(context, R.color.snp_coopRed))
      binding.setStrikeThrough(true)
      binding.bottom.text = price
      return
    }

    // A non-empty strikePrice turns strike-through on, shows price on the bottom line and colours
    // the top red.
    if (!strikePrice.isNullOrEmpty()) {
      binding.setStrikeThrough(true)
      binding.bottom.text = price
      binding.bottom.visibility = View.VISIBLE
      binding.top.setTextColor(ContextCompat.getColor(context, R.color.snp_coopRed))
    }

    // The campaign branch runs after the strikePrice branch and overrides it: the bottom shows
    // campaignPrice, strike-through goes off and both lines turn red. A non-empty strikePrice
    // together with hasCampaignPrice true therefore ends with no strike-through.
    if (hasCampaignPrice) {
      binding.bottom.text = campaignPrice
      binding.bottom.visibility = View.VISIBLE
      binding.setStrikeThrough(false)
      binding.bottom.setTextColor(ContextCompat.getColor(context, R.color.snp_coopRed))
      binding.top.setTextColor(ContextCompat.getColor(context, R.color.snp_coopRed))
    }

    // Offer text is shown only when there is no campaign price.
    if (offerText.isNullOrEmpty().not() && !hasCampaignPrice) {
      binding.offerText.text = offerText
      binding.offerText.visibility = View.VISIBLE
    }
  }

  /**
   * Hiding disposes the animation. Showing starts a new one after disposing any earlier
   * subscription.
   */
  /**
   * Fills the modal from a scanned cart row, the same way the added-product handler does; with an
   * animation, the price lines wait for setAnimation's callback.
   */
  fun setProduct(row: Row, hasAnimation: Boolean) {
    // topPrice divides the row price by 100, so 2490 becomes 24.9 before formatting. campaignPrice
    // joins discountText with the default ", " separator. hasCampaignPrice is true only for a
    // non-null, non-empty discounts list. strikePrice is the single cut price turned into a string
    // by joinToString.
    setData(
      isGift = row.isGift,
      price = row.formattedOrdinaryPricePerItem,
      name = row.formattedName,
      topPrice = row.itemPriceAfterDiscountAndCut / 100.0,
      brand = row.formattedBrand,
      hasCampaignPrice = row.discounts?.isNotEmpty() == true,
      campaignPrice = row.discountText.joinToString(),
      offerText = row.offerText,
      strikePrice = listOf(row.formattedPriceCutPerUnit).joinToString()
    )
    // When an animation is expected, the check mark stays hidden until setAnimation shows it.
    binding.check.visibility = if (hasAnimation) View.INVISIBLE else View.VISIBLE
  }

  /**
   * Called when the active skin has a discount animation (played in the scanner frame): shows the
   * check mark and runs onEnd.
   */
  fun setAnimation(skinViewModel: SkinViewModel, onEnd: () -> Unit) {
    // Shows the check mark and calls onEnd at once, on the caller's thread.
    binding.check.visibility = View.VISIBLE
    onEnd()
  }

  fun setShowLoading(show: Boolean) {
    // Hiding the container also disposes the animation; showing it again restarts from the first
    // circle.
    binding.loadingViewContainer.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
      val startCircle = binding.startCircle
      val middleCircle = binding.middleCircle
      val endCircle = binding.endCircle
      startLoadingAnimation(startCircle, middleCircle, endCircle)
    } else {
      animationDisposable?.dispose()
    }
  }

  private fun startLoadingAnimation(
      startCircle: View,
      middleCircle: View,
      endCircle: View,
  ) {
    // Disposes any earlier run, so repeated shows never stack two animations on the same circles.
    animationDisposable?.dispose()
    // The three circles start at 0, 500 and 1000 ms, and each then loops a 1000 ms grow and a 1000
    // ms shrink, so the dots pulse half a second apart. flatMapCompletable merges loops that never
    // complete, so only dispose stops them. observeOn moves the scaling onto the main thread,
    // where the views are touched.
    animationDisposable = Observable.mergeArray(
        Observable.just(startCircle),
        Observable.just(middleCircle).delay(500, TimeUnit.MILLISECONDS),
        Observable.just(endCircle).delay(1, TimeUnit.SECONDS)
    )
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMapCompletable {
          // Grow then shrink each circle, repeatedly
          it.scale(0F, 1F, 1000, true, true)
              .andThen(it.scale(1F, 0F, 1000, true, false))
              .repeat()
        }
        .subscribe()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Restarts the animation that onDetachedFromWindow disposed, but only while the loading
    // container is still shown.
    if (binding.loadingViewContainer.visibility == View.VISIBLE) {
      startLoadingAnimation(binding.startCircle, binding.middleCircle, binding.endCircle)
    }
  }

  override fun onDetachedFromWindow() {
    // Stops the endless animation so it does not keep running on the circle views after the view
    // leaves the window.
    animationDisposable?.dispose()
    super.onDetachedFromWindow()
  }

  companion object {

    const val SHOW_TIME_MS = 1650L
    const val LONG_SHOW_TIME_MS = 750L
    const val ANIMATION_TIME_MS = 150L
    const val LONG_ANIMATION_TIME_MS = 600L
  }

  /**
   * Receives the shown name and brand, plus the stored labels, which may be null, when the user
   * opens the content label info.
   */
  interface OnContentLabelsInfoClickedListener {

    fun onOpenContentLabelsInfoClicked(
      name: String,
      contentLabels: List<AllergenContentLabel>?,
      brand: String
    )
  }

}
