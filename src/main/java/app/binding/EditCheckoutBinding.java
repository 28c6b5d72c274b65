/*
 * Builds typed references to every view in the activity_edit_checkout layout so that code can read
 * them as fields. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up forty-six child views by ID in a fixed order.
 * It wraps two of them, state_error and toolbar, in their own binding classes, then passes all
 * results with the root to the private constructor. If any lookup returns null, it stops and
 * throws a NullPointerException naming that ID, so either every field is set or no binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

/**
 * Only the private constructor assigns the fields, and only bind calls it. Each instance therefore
 * pairs one FrameLayout root with the views found under it at bind time, and the final fields are
 * never reassigned.
 */
public final class EditCheckoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton checkoutConfirmBtn;

  /**
   * compensationDiscountGroup and the other Group fields are ConstraintLayout Group helpers. In
   * that library a Group's visibility is applied to every view it references, so one call can show
   * or hide several views; which views each Group covers is set in the layout, not here.
   */
  @NonNull
  public final Group compensationDiscountGroup;

  @NonNull
  public final TextView compensationDiscountLabel;

  @NonNull
  public final TextView compensationDiscountPrice;

  @NonNull
  public final TextView creditAmount;

  @NonNull
  public final Group creditGroup;

  @NonNull
  public final TextView creditLabel;

  @NonNull
  public final Group deliveryDiscountGroup;

  @NonNull
  public final TextView deliveryDiscountLabel;

  @NonNull
  public final TextView deliveryDiscountPrice;

  @NonNull
  public final Group deliveryGroup;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountPrice;

  /**
   * divider and priceLayout are declared as plain View. Callers get only View methods on them
   * without a cast, and bind accepts any view class for those two IDs.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ContentLoadingProgressBar editOrderBtnLoading;

  @NonNull
  public final ContentLoadingProgressBar editOrderLoading;

  @NonNull
  public final ConstraintLayout priceCard;

  @NonNull
  public final View priceLayout;

  @NonNull
  public final Group productDiscountGroup;

  @NonNull
  public final TextView productDiscountLabel;

  @NonNull
  public final TextView productDiscountPrice;

  @NonNull
  public final TextView productsNewValue;

  @NonNull
  public final TextView productsNewValueLabel;

  @NonNull
  public final TextView productsPrice;

  @NonNull
  public final TextView productsPriceLabel;

  @NonNull
  public final Group promoDiscountGroup;

  @NonNull
  public final TextView promoDiscountLabel;

  @NonNull
  public final TextView promoDiscountPrice;

  @NonNull
  public final TextView reservationAmount;

  @NonNull
  public final TextView reservationDescription;

  @NonNull
  public final Group reservationGroup;

  @NonNull
  public final AppCompatImageView reservationInfoBtn;

  @NonNull
  public final TextView reservationLabel;

  @NonNull
  public final ConstraintLayout stateContent;

  /**
   * A nested binding rather than a view: bind keeps only the TitleDescriptionBinding built from
   * the state_error view, so that view itself has no field here.
   */
  @NonNull
  public final TitleDescriptionBinding stateError;

  @NonNull
  public final FrameLayout stateLoading;

  @NonNull
  public final TextView termsOfServiceDisclaimer;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final TextView textChanges;

  /**
   * Like stateError, this is a nested binding built from the toolbar view by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  /**
   * Arguments are positional and over twenty of them are TextView, so swapping two in the call
   * from bind would still compile but store the wrong views. The call must keep this exact order.
   */
  private EditCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton checkoutConfirmBtn,
      @NonNull Group compensationDiscountGroup, @NonNull TextView compensationDiscountLabel,
      @NonNull TextView compensationDiscountPrice, @NonNull TextView creditAmount,
      @NonNull Group creditGroup, @NonNull TextView creditLabel,
      @NonNull Group deliveryDiscountGroup, @NonNull TextView deliveryDiscountLabel,
      @NonNull TextView deliveryDiscountPrice, @NonNull Group deliveryGroup,
      @NonNull TextView deliveryLabel, @NonNull TextView deliveryPrice,
      @NonNull TextView deliveryText, @NonNull Group discountGroup,
      @NonNull TextView discountLabel, @NonNull TextView discountPrice, @NonNull View divider,
      @NonNull ContentLoadingProgressBar editOrderBtnLoading,
      @NonNull ContentLoadingProgressBar editOrderLoading, @NonNull ConstraintLayout priceCard,
      @NonNull View priceLayout, @NonNull Group productDiscountGroup,
      @NonNull TextView productDiscountLabel, @NonNull TextView productDiscountPrice,
      @NonNull TextView productsNewValue, @NonNull TextView productsNewValueLabel,
      @NonNull TextView productsPrice, @NonNull TextView productsPriceLabel,
      @NonNull Group promoDiscountGroup, @NonNull TextView promoDiscountLabel,
      @NonNull TextView promoDiscountPrice, @NonNull TextView reservationAmount,
      @NonNull TextView reservationDescription, @NonNull Group reservationGroup,
      @NonNull AppCompatImageView reservationInfoBtn, @NonNull TextView reservationLabel,
      @NonNull ConstraintLayout stateContent, @NonNull TitleDescriptionBinding stateError,
      @NonNull FrameLayout stateLoading, @NonNull TextView termsOfServiceDisclaimer,
      @NonNull AppCompatTextView textAddress, @NonNull TextView textChanges,
      @NonNull ToolbarBinding toolbar, @NonNull TextView totalPrice,
      @NonNull TextView totalPriceLabel) {
    // Stores references only. No checks happen here because bind has already rejected every null,
    // and the two nested bindings arrive already built.
    this.rootView = rootView;
    this.checkoutConfirmBtn = checkoutConfirmBtn;
    this.compensationDiscountGroup = compensationDiscountGroup;
    this.compensationDiscountLabel = compensationDiscountLabel;
    this.compensationDiscountPrice = compensationDiscountPrice;
    this.creditAmount = creditAmount;
    this.creditGroup = creditGroup;
    this.creditLabel = creditLabel;
    this.deliveryDiscountGroup = deliveryDiscountGroup;
    this.deliveryDiscountLabel = deliveryDiscountLabel;
    this.deliveryDiscountPrice = deliveryDiscountPrice;
    this.deliveryGroup = deliveryGroup;
    this.deliveryLabel = deliveryLabel;
    this.deliveryPrice = deliveryPrice;
    this.deliveryText = deliveryText;
    this.discountGroup = discountGroup;
    this.discountLabel = discountLabel;
    this.discountPrice = discountPrice;
    this.divider = divider;
    this.editOrderBtnLoading = editOrderBtnLoading;
    this.editOrderLoading = editOrderLoading;
    this.priceCard = priceCard;
    this.priceLayout = priceLayout;
    this.productDiscountGroup = productDiscountGroup;
    this.productDiscountLabel = productDiscountLabel;
    this.productDiscountPrice = productDiscountPrice;
    this.productsNewValue = productsNewValue;
    this.productsNewValueLabel = productsNewValueLabel;
    this.productsPrice = productsPrice;
    this.productsPriceLabel = productsPriceLabel;
    this.promoDiscountGroup = promoDiscountGroup;
    this.promoDiscountLabel = promoDiscountLabel;
    this.promoDiscountPrice = promoDiscountPrice;
    this.reservationAmount = reservationAmount;
    this.reservationDescription = reservationDescription;
    this.reservationGroup = reservationGroup;
    this.reservationInfoBtn = reservationInfoBtn;
    this.reservationLabel = reservationLabel;
    this.stateContent = stateContent;
    this.stateError = stateError;
    this.stateLoading = stateLoading;
    this.termsOfServiceDisclaimer = termsOfServiceDisclaimer;
    this.textAddress = textAddress;
    this.textChanges = textChanges;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  /**
   * Returns the same FrameLayout that bind cast from its argument, which is the view that inflate
   * attached or that the caller passed in.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout parameters for the root from a container, and
   * nothing is attached. Use the three-argument form when the root's XML layout attributes must
   * apply.
   */
  @NonNull
  public static EditCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, when LayoutInflater attaches, it returns the
    // parent, while bind needs the inflated root. Attaching is done by addView instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping the constructor call, and
    // reaches the throw with id holding the failed ID. Example: if checkout_confirm_btn is found
    // but compensation_discount_group is not, id is R.id.compensation_discount_group at the break,
    // and no later ID is checked.
    missingId: {
      // IDs are looked up in alphabetical order, so when several views are missing only the first
      // in that order is named. Once it is added, the next bind may report another.
      id = R.id.checkout_confirm_btn;
      // findChildViewById is generic, so assigning its result to MaterialButton inserts a cast. A
      // view with this ID but another class throws ClassCastException instead of the missing-view
      // exception, and the same holds for every typed lookup below.
      MaterialButton checkoutConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmBtn == null) {
        break missingId;
      }

      id = R.id.compensation_discount_group;
      Group compensationDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (compensationDiscountGroup == null) {
        break missingId;
      }

      id = R.id.compensation_discount_label;
      TextView compensationDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (compensationDiscountLabel == null) {
        break missingId;
      }

      id = R.id.compensation_discount_price;
      TextView compensationDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (compensationDiscountPrice == null) {
        break missingId;
      }

      id = R.id.credit_amount;
      TextView creditAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditAmount == null) {
        break missingId;
      }

      id = R.id.credit_group;
      Group creditGroup = ViewBindings.findChildViewById(rootView, id);
      if (creditGroup == null) {
        break missingId;
      }

      id = R.id.credit_label;
      TextView creditLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditLabel == null) {
        break missingId;
      }

      id = R.id.delivery_discount_group;
      Group deliveryDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDiscountGroup == null) {
        break missingId;
      }

      id = R.id.delivery_discount_label;
      TextView deliveryDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDiscountLabel == null) {
        break missingId;
      }

      id = R.id.delivery_discount_price;
      TextView deliveryDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDiscountPrice == null) {
        break missingId;
      }

      id = R.id.delivery_group;
      Group deliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroup == null) {
        break missingId;
      }

      id = R.id.delivery_label;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.delivery_price;
      TextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.discount_group;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_order_btn_loading;
      ContentLoadingProgressBar editOrderBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtnLoading == null) {
        break missingId;
      }

      id = R.id.edit_order_loading;
      ContentLoadingProgressBar editOrderLoading = ViewBindings.findChildViewById(rootView, id);
      if (editOrderLoading == null) {
        break missingId;
      }

      id = R.id.price_card;
      ConstraintLayout priceCard = ViewBindings.findChildViewById(rootView, id);
      if (priceCard == null) {
        break missingId;
      }

      id = R.id.price_layout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_discount_group;
      Group productDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountGroup == null) {
        break missingId;
      }

      id = R.id.product_discount_label;
      TextView productDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountLabel == null) {
        break missingId;
      }

      id = R.id.product_discount_price;
      TextView productDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountPrice == null) {
        break missingId;
      }

      id = R.id.products_new_value;
      TextView productsNewValue = ViewBindings.findChildViewById(rootView, id);
      if (productsNewValue == null) {
        break missingId;
      }

      id = R.id.products_new_value_label;
      TextView productsNewValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (productsNewValueLabel == null) {
        break missingId;
      }

      id = R.id.products_price;
      TextView productsPrice = ViewBindings.findChildViewById(rootView, id);
      if (productsPrice == null) {
        break missingId;
      }

      id = R.id.products_price_label;
      TextView productsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (productsPriceLabel == null) {
        break missingId;
      }

      id = R.id.promo_discount_group;
      Group promoDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountGroup == null) {
        break missingId;
      }

      id = R.id.promo_discount_label;
      TextView promoDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountLabel == null) {
        break missingId;
      }

      id = R.id.promo_discount_price;
      TextView promoDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.reservation_amount;
      TextView reservationAmount = ViewBindings.findChildViewById(rootView, id);
      if (reservationAmount == null) {
        break missingId;
      }

      id = R.id.reservation_description;
      TextView reservationDescription = ViewBindings.findChildViewById(rootView, id);
      if (reservationDescription == null) {
        break missingId;
      }

      id = R.id.reservation_group;
      Group reservationGroup = ViewBindings.findChildViewById(rootView, id);
      if (reservationGroup == null) {
        break missingId;
      }

      id = R.id.reservation_info_btn;
      AppCompatImageView reservationInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (reservationInfoBtn == null) {
        break missingId;
      }

      id = R.id.reservation_label;
      TextView reservationLabel = ViewBindings.findChildViewById(rootView, id);
      if (reservationLabel == null) {
        break missingId;
      }

      id = R.id.state_content;
      ConstraintLayout stateContent = ViewBindings.findChildViewById(rootView, id);
      if (stateContent == null) {
        break missingId;
      }

      // state_error is fetched as a plain View because it is used only to build the nested binding
      // below and is not stored itself.
      id = R.id.state_error;
      View stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }
      // Called only after the null check, so TitleDescriptionBinding.bind never receives null from
      // here. Any exception it throws leaves this method as it is, with no missing-ID message and
      // no binding.
      TitleDescriptionBinding binding_stateError = TitleDescriptionBinding.bind(stateError);

      id = R.id.state_loading;
      FrameLayout stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.terms_of_service_disclaimer;
      TextView termsOfServiceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceDisclaimer == null) {
        break missingId;
      }

      // textAddress is the only view looked up as AppCompatTextView, so the layout must keep it an
      // AppCompatTextView or a subclass, while the others need only be TextView.
      id = R.id.text_address;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_changes;
      TextView textChanges = ViewBindings.findChildViewById(rootView, id);
      if (textChanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view goes through the same two steps as state_error: a null check, then its
      // own binding class's bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all forty-six lookups succeed, so a root of
      // another class throws ClassCastException here rather than earlier. The nested bindings, not
      // their views, fill the stateError and toolbar slots.
      return new EditCheckoutBinding((FrameLayout) rootView, checkoutConfirmBtn,
          compensationDiscountGroup, compensationDiscountLabel, compensationDiscountPrice,
          creditAmount, creditGroup, creditLabel, deliveryDiscountGroup, deliveryDiscountLabel,
          deliveryDiscountPrice, deliveryGroup, deliveryLabel, deliveryPrice, deliveryText,
          discountGroup, discountLabel, discountPrice, divider, editOrderBtnLoading,
          editOrderLoading, priceCard, priceLayout, productDiscountGroup, productDiscountLabel,
          productDiscountPrice, productsNewValue, productsNewValueLabel, productsPrice,
          productsPriceLabel, promoDiscountGroup, promoDiscountLabel, promoDiscountPrice,
          reservationAmount, reservationDescription, reservationGroup, reservationInfoBtn,
          reservationLabel, stateContent, binding_stateError, stateLoading, termsOfServiceDisclaimer,
          textAddress, textChanges, binding_toolbar, totalPrice, totalPriceLabel);
    }
    // Reached only through a break above. getResourceName turns the int ID into its full
    // package:type/entry name for the message, and since it runs only on this failure path,
    // successful binds do no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
