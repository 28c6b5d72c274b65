/*
 * Declares the typed view holder for the select-offer layout. It has one final public field per
 * view, the included loading-indicator binding, and four protected slots for the checkout, receipt
 * and offer view models and the fragment controller. The constructor only stores the views handed
 * to it, and a subclass supplies the four abstract setters, which fill the protected slots that
 * the getters return. The static inflate and bind methods create or attach the binding for layout
 * snp_fragment_select_offer, and the shorter forms pass the default binding component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.SelectOfferFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

/**
 * The getters return whatever a subclass setter last stored, or null before any setter runs.
 */
public abstract class SnpFragmentSelectOfferBinding extends ViewDataBinding {

  public final MaterialButton addGiftCardButton;

  public final View bottomGradient;

  public final TextInputLayout giftCardInputField;

  public final ImageView giftCardInputIcon;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final CardView inputCardview;

  public final ConstraintLayout layout;

  public final ConstraintLayout selectOfferCheckoutContainer;

  public final Space selectOfferCheckoutInfoSpace;

  public final ImageView selectOfferClose;

  public final TextView selectOfferConfirmCheckoutCost;

  public final TextView selectOfferConfirmCheckoutDiscount;

  public final TextView selectOfferConfirmCheckoutDiscountAmount;

  public final TextView selectOfferConfirmCheckoutGiftCard;

  public final TextView selectOfferConfirmCheckoutGiftCardAmount;

  public final TextView selectOfferConfirmCheckoutNumberOfProducts;

  public final TextView selectOfferConfirmCheckoutPayment;

  public final TextView selectOfferConfirmCheckoutTotalDiscount;

  public final TextView selectOfferConfirmCheckoutTotalDiscountAmount;

  public final MaterialButton selectOfferConfirmPaymentButton;

  public final TextView selectOfferGiftCardSubtitle;

  public final TextView selectOfferGiftCardTitle;

  public final TextView selectOfferGiftCardTopSubtitle;

  public final TextView selectOfferPlaceholder;

  /**
   * This field holds the binding of an included loading-indicator layout rather than a plain view,
   * and it is marked non-null.
   */
  @NonNull
  public final SnpViewLoadingIndicatorBinding selectOfferProgress;

  public final RecyclerView selectOfferRecyclerView;

  public final View topGradient;

  /**
   * The four protected fields below are written by subclass setters and read back by the getters.
   */
  protected CheckoutWaitingForPaymentViewModel mCheckoutViewModel;

  protected SelectOfferFragment mController;

  protected ReceiptViewModel mReceiptViewModel;

  protected OfferViewModel mViewModel;

  /**
   * A subclass calls this with views already found in the layout. _localFieldCount goes to
   * ViewDataBinding as the number of observable slots the subclass may track, and each argument
   * lands in the field of the same name, so callers must keep the parameter order.
   */
  protected SnpFragmentSelectOfferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addGiftCardButton, View bottomGradient,
      TextInputLayout giftCardInputField, ImageView giftCardInputIcon, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, CardView inputCardview,
      ConstraintLayout layout, ConstraintLayout selectOfferCheckoutContainer,
      Space selectOfferCheckoutInfoSpace, ImageView selectOfferClose,
      TextView selectOfferConfirmCheckoutCost, TextView selectOfferConfirmCheckoutDiscount,
      TextView selectOfferConfirmCheckoutDiscountAmount, TextView selectOfferConfirmCheckoutGiftCard,
      TextView selectOfferConfirmCheckoutGiftCardAmount,
      TextView selectOfferConfirmCheckoutNumberOfProducts,
      TextView selectOfferConfirmCheckoutPayment,
      TextView selectOfferConfirmCheckoutTotalDiscount,
      TextView selectOfferConfirmCheckoutTotalDiscountAmount,
      MaterialButton selectOfferConfirmPaymentButton, TextView selectOfferGiftCardSubtitle,
      TextView selectOfferGiftCardTitle, TextView selectOfferGiftCardTopSubtitle,
      TextView selectOfferPlaceholder, SnpViewLoadingIndicatorBinding selectOfferProgress,
      RecyclerView selectOfferRecyclerView, View topGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGiftCardButton = addGiftCardButton;
    this.bottomGradient = bottomGradient;
    this.giftCardInputField = giftCardInputField;
    this.giftCardInputIcon = giftCardInputIcon;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.inputCardview = inputCardview;
    this.layout = layout;
    this.selectOfferCheckoutContainer = selectOfferCheckoutContainer;
    this.selectOfferCheckoutInfoSpace = selectOfferCheckoutInfoSpace;
    this.selectOfferClose = selectOfferClose;
    this.selectOfferConfirmCheckoutCost = selectOfferConfirmCheckoutCost;
    this.selectOfferConfirmCheckoutDiscount = selectOfferConfirmCheckoutDiscount;
    this.selectOfferConfirmCheckoutDiscountAmount = selectOfferConfirmCheckoutDiscountAmount;
    this.selectOfferConfirmCheckoutGiftCard = selectOfferConfirmCheckoutGiftCard;
    this.selectOfferConfirmCheckoutGiftCardAmount = selectOfferConfirmCheckoutGiftCardAmount;
    this.selectOfferConfirmCheckoutNumberOfProducts = selectOfferConfirmCheckoutNumberOfProducts;
    this.selectOfferConfirmCheckoutPayment = selectOfferConfirmCheckoutPayment;
    this.selectOfferConfirmCheckoutTotalDiscount = selectOfferConfirmCheckoutTotalDiscount;
    this.selectOfferConfirmCheckoutTotalDiscountAmount = selectOfferConfirmCheckoutTotalDiscountAmount;
    this.selectOfferConfirmPaymentButton = selectOfferConfirmPaymentButton;
    this.selectOfferGiftCardSubtitle = selectOfferGiftCardSubtitle;
    this.selectOfferGiftCardTitle = selectOfferGiftCardTitle;
    this.selectOfferGiftCardTopSubtitle = selectOfferGiftCardTopSubtitle;
    this.selectOfferPlaceholder = selectOfferPlaceholder;
    this.selectOfferProgress = selectOfferProgress;
    this.selectOfferRecyclerView = selectOfferRecyclerView;
    this.topGradient = topGradient;
  }

  /**
   * All four setters are abstract, so whether setting a value schedules a rebind is decided by the
   * subclass.
   */
  public abstract void setCheckoutViewModel(
      @Nullable CheckoutWaitingForPaymentViewModel checkoutViewModel);

  public abstract void setController(@Nullable SelectOfferFragment controller);

  public abstract void setReceiptViewModel(@Nullable ReceiptViewModel receiptViewModel);

  public abstract void setViewModel(@Nullable OfferViewModel viewModel);

  @Nullable
  public CheckoutWaitingForPaymentViewModel getCheckoutViewModel() {
    return mCheckoutViewModel;
  }

  @Nullable
  public SelectOfferFragment getController() {
    return mController;
  }

  @Nullable
  public ReceiptViewModel getReceiptViewModel() {
    return mReceiptViewModel;
  }

  @Nullable
  public OfferViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the view is not added to root, but root still supplies the layout
   * parameters for it.
   */
  @NonNull
  public static SnpFragmentSelectOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no container's layout parameters are applied to the root view.
   */
  @NonNull
  public static SnpFragmentSelectOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static SnpFragmentSelectOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate form ends here with the layout id; component is typed Object and may be null.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentSelectOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_select_offer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentSelectOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_select_offer, null, false, component);
  }

  /**
   * Casts the base bind result to this type; the cast fails if the view's binding is of another
   * type.
   */
  @Deprecated
  public static SnpFragmentSelectOfferBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpFragmentSelectOfferBinding)bind(component, view, R.layout.snp_fragment_select_offer);
  }
}
