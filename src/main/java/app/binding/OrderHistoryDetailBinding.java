/*
 * Binds the order-history detail layout, rooted in a ConstraintLayout, to typed fields for its
 * buttons, progress bars, labels, inner layouts and included toolbar. inflate creates the tree
 * from its layout resource and gives the root to bind. bind searches for thirty-seven children by
 * id, in alphabetical order of id, and stops at the first missing one with a NullPointerException
 * naming it. The root itself is cast into rootLayout midway, and the toolbar view is wrapped by
 * ToolbarBinding.bind, so a successful bind yields a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.ShimmerView;
import androidx.viewbinding.ViewBindings;

public final class OrderHistoryDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerView addressShimmer;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; it is still a View,
   * so it is looked up by id and held like the others, as is editOrderFlow.
   */
  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final TextView cancelEditButton;

  /**
   * Four ContentLoadingProgressBar fields are kept, three named after a button and one plain
   * loading, each found under its own id.
   */
  @NonNull
  public final ContentLoadingProgressBar cancelEditOrderBtnLoading;

  @NonNull
  public final MaterialButton cancelOrderBtn;

  @NonNull
  public final ContentLoadingProgressBar cancelOrderBtnLoading;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final ImageView deliveryAddressChevron;

  @NonNull
  public final ConstraintLayout deliveryAddressLayout;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final TextView deliveryTimeLabel;

  @NonNull
  public final ConstraintLayout deliveryTimeLayout;

  @NonNull
  public final TextView deliveryTypeLabel;

  @NonNull
  public final MaterialButton editOrderBtn;

  @NonNull
  public final ContentLoadingProgressBar editOrderBtnLoading;

  @NonNull
  public final Flow editOrderFlow;

  @NonNull
  public final ConstraintLayout editOrderLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final LinearLayout orderDetailsLayout;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final ConstraintLayout orderNumberLayout;

  @NonNull
  public final TextView orderReady;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView paymentTypeLabel;

  @NonNull
  public final ConstraintLayout paymentTypeLayout;

  @NonNull
  public final TextView receiptAmount;

  @NonNull
  public final TextView receiptCost;

  @NonNull
  public final TextView receiptLabel;

  @NonNull
  public final ConstraintLayout receiptLayout;

  @NonNull
  public final MaterialButton reclamationBtn;

  @NonNull
  public final ConstraintLayout reclamationLayout;

  @NonNull
  public final TextView reclamationStatus;

  /**
   * Points at the root itself, the same object as rootView but public, while rootView is private
   * and reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textEditInfo;

  @NonNull
  public final TextView title;

  /**
   * A nested binding for the included toolbar layout rather than a plain View, so its children are
   * reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Arguments are passed positionally from bind, so adding a view means adding a field, a
   * parameter, an assignment and a lookup, keeping the call in bind in the same order. Many
   * parameters share a type such as TextView or ConstraintLayout, so a swap there would compile
   * without error.
   */
  private OrderHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerView addressShimmer, @NonNull Flow buttonFlow,
      @NonNull TextView cancelEditButton, @NonNull ContentLoadingProgressBar cancelEditOrderBtnLoading,
      @NonNull MaterialButton cancelOrderBtn,
      @NonNull ContentLoadingProgressBar cancelOrderBtnLoading, @NonNull TextView deliveryAddress,
      @NonNull ImageView deliveryAddressChevron, @NonNull ConstraintLayout deliveryAddressLayout,
      @NonNull TextView deliveryTime, @NonNull TextView deliveryTimeLabel,
      @NonNull ConstraintLayout deliveryTimeLayout, @NonNull TextView deliveryTypeLabel,
      @NonNull MaterialButton editOrderBtn, @NonNull ContentLoadingProgressBar editOrderBtnLoading,
      @NonNull Flow editOrderFlow, @NonNull ConstraintLayout editOrderLayout,
      @NonNull ImageView image, @NonNull ContentLoadingProgressBar loading,
      @NonNull LinearLayout orderDetailsLayout, @NonNull TextView orderNumber,
      @NonNull TextView orderNumberLabel, @NonNull ConstraintLayout orderNumberLayout,
      @NonNull TextView orderReady, @NonNull TextView paymentType,
      @NonNull TextView paymentTypeLabel, @NonNull ConstraintLayout paymentTypeLayout,
      @NonNull TextView receiptAmount, @NonNull TextView receiptCost,
      @NonNull TextView receiptLabel, @NonNull ConstraintLayout receiptLayout,
      @NonNull MaterialButton reclamationBtn, @NonNull ConstraintLayout reclamationLayout,
      @NonNull TextView reclamationStatus, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textEditInfo, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressShimmer = addressShimmer;
    this.buttonFlow = buttonFlow;
    this.cancelEditButton = cancelEditButton;
    this.cancelEditOrderBtnLoading = cancelEditOrderBtnLoading;
    this.cancelOrderBtn = cancelOrderBtn;
    this.cancelOrderBtnLoading = cancelOrderBtnLoading;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressChevron = deliveryAddressChevron;
    this.deliveryAddressLayout = deliveryAddressLayout;
    this.deliveryTime = deliveryTime;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.deliveryTypeLabel = deliveryTypeLabel;
    this.editOrderBtn = editOrderBtn;
    this.editOrderBtnLoading = editOrderBtnLoading;
    this.editOrderFlow = editOrderFlow;
    this.editOrderLayout = editOrderLayout;
    this.image = image;
    this.loading = loading;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderNumber = orderNumber;
    this.orderNumberLabel = orderNumberLabel;
    this.orderNumberLayout = orderNumberLayout;
    this.orderReady = orderReady;
    this.paymentType = paymentType;
    this.paymentTypeLabel = paymentTypeLabel;
    this.paymentTypeLayout = paymentTypeLayout;
    this.receiptAmount = receiptAmount;
    this.receiptCost = receiptCost;
    this.receiptLabel = receiptLabel;
    this.receiptLayout = receiptLayout;
    this.reclamationBtn = reclamationBtn;
    this.reclamationLayout = reclamationLayout;
    this.reclamationStatus = reclamationStatus;
    this.rootLayout = rootLayout;
    this.textEditInfo = textEditInfo;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout that rootLayout holds.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent's layout params;
    // addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Breaking out leaves id at the lookup that failed. With lookups in alphabetical order of id,
    // a layout missing both image and title reports only image, and no view after image is
    // searched.
    missingId: {
      id = R.id.address_shimmer;
      // findChildViewById returns its result cast to the assigned type, so a child of a different
      // class under this id fails with ClassCastException here rather than producing null.
      ShimmerView addressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressShimmer == null) {
        break missingId;
      }

      id = R.id.button_flow;
      Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      // Unlike the other button fields this one is a TextView, so only TextView members are
      // available on it.
      id = R.id.cancel_edit_button;
      TextView cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.cancel_edit_order_btn_loading;
      ContentLoadingProgressBar cancelEditOrderBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditOrderBtnLoading == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn;
      MaterialButton cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn_loading;
      ContentLoadingProgressBar cancelOrderBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtnLoading == null) {
        break missingId;
      }

      id = R.id.delivery_address;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.delivery_address_chevron;
      ImageView deliveryAddressChevron = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressChevron == null) {
        break missingId;
      }

      id = R.id.delivery_address_layout;
      ConstraintLayout deliveryAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLayout == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.delivery_time_label;
      TextView deliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.delivery_time_layout;
      ConstraintLayout deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_type_label;
      TextView deliveryTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeLabel == null) {
        break missingId;
      }

      id = R.id.edit_order_btn;
      MaterialButton editOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtn == null) {
        break missingId;
      }

      id = R.id.edit_order_btn_loading;
      ContentLoadingProgressBar editOrderBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtnLoading == null) {
        break missingId;
      }

      id = R.id.edit_order_flow;
      Flow editOrderFlow = ViewBindings.findChildViewById(rootView, id);
      if (editOrderFlow == null) {
        break missingId;
      }

      id = R.id.edit_order_layout;
      ConstraintLayout editOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOrderLayout == null) {
        break missingId;
      }

      // The ids image, loading and title also appear in other bindings; findChildViewById searches
      // only below rootView, so the same names in another screen do not interfere.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.order_details_layout;
      LinearLayout orderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_label;
      TextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.order_number_layout;
      ConstraintLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.order_ready;
      TextView orderReady = ViewBindings.findChildViewById(rootView, id);
      if (orderReady == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.payment_type_label;
      TextView paymentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeLabel == null) {
        break missingId;
      }

      id = R.id.payment_type_layout;
      ConstraintLayout paymentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeLayout == null) {
        break missingId;
      }

      id = R.id.receipt_amount;
      TextView receiptAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiptAmount == null) {
        break missingId;
      }

      id = R.id.receipt_cost;
      TextView receiptCost = ViewBindings.findChildViewById(rootView, id);
      if (receiptCost == null) {
        break missingId;
      }

      id = R.id.receipt_label;
      TextView receiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptLabel == null) {
        break missingId;
      }

      id = R.id.receipt_layout;
      ConstraintLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.reclamation_btn;
      MaterialButton reclamationBtn = ViewBindings.findChildViewById(rootView, id);
      if (reclamationBtn == null) {
        break missingId;
      }

      id = R.id.reclamation_layout;
      ConstraintLayout reclamationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reclamationLayout == null) {
        break missingId;
      }

      id = R.id.reclamation_status;
      TextView reclamationStatus = ViewBindings.findChildViewById(rootView, id);
      if (reclamationStatus == null) {
        break missingId;
      }

      // The root is cast here without an id lookup. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, before text_edit_info, title and toolbar are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_edit_info;
      TextView textEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar view is passed as-is to ToolbarBinding.bind, so the outer binding
      // stores the nested binding rather than the raw view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast a second time for the first argument; both casts yield the same object,
      // stored as rootView and rootLayout.
      return new OrderHistoryDetailBinding((ConstraintLayout) rootView, addressShimmer, buttonFlow,
          cancelEditButton, cancelEditOrderBtnLoading, cancelOrderBtn, cancelOrderBtnLoading,
          deliveryAddress, deliveryAddressChevron, deliveryAddressLayout, deliveryTime,
          deliveryTimeLabel, deliveryTimeLayout, deliveryTypeLabel, editOrderBtn,
          editOrderBtnLoading, editOrderFlow, editOrderLayout, image, loading, orderDetailsLayout,
          orderNumber, orderNumberLabel, orderNumberLayout, orderReady, paymentType,
          paymentTypeLabel, paymentTypeLayout, receiptAmount, receiptCost, receiptLabel,
          receiptLayout, reclamationBtn, reclamationLayout, reclamationStatus, rootLayout,
          textEditInfo, title, binding_toolbar);
    }
    // Converts the failed numeric id to its resource name, of the form package:id/name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
