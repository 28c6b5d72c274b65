/*
 * Gives typed access to the views of the delivery_mode_view layout through final fields that are
 * filled once. inflate creates the layout and hands its root to bind, and bind can also take a
 * root that was inflated elsewhere. bind looks up six required children by ID. If one is absent,
 * it stops there and throws a NullPointerException that names that child. Otherwise it casts the
 * root and passes everything to the private constructor, so a returned binding never has a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.ShimmerView;

/**
 * Holds typed references for delivery_mode_view. The root must be a CardView; getRoot and cardView
 * both return it.
 */
public final class DeliveryModeViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView selectDeliveryModeBtn;

  @NonNull
  public final ShimmerView deliveryShimmerView;

  @NonNull
  public final TextView deliverySubtitle;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final ConstraintLayout deliveryTypeContainer;

  @NonNull
  public final AppCompatImageView icDeliveryMode;

  @NonNull
  public final CardView cardView;

  /**
   * Private, so bind is the only way to create an instance; bind passes the same object as both
   * rootView and cardView.
   */
  private DeliveryModeViewBinding(@NonNull CardView rootView,
      @NonNull TextView selectDeliveryModeBtn, @NonNull ShimmerView deliveryShimmerView,
      @NonNull TextView deliverySubtitle, @NonNull TextView deliveryTitle,
      @NonNull ConstraintLayout deliveryTypeContainer, @NonNull AppCompatImageView icDeliveryMode,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.selectDeliveryModeBtn = selectDeliveryModeBtn;
    this.deliveryShimmerView = deliveryShimmerView;
    this.deliverySubtitle = deliverySubtitle;
    this.deliveryTitle = deliveryTitle;
    this.deliveryTypeContainer = deliveryTypeContainer;
    this.icDeliveryMode = icDeliveryMode;
    this.cardView = cardView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false and attaching is done afterwards, because LayoutInflater
   * returns the parent, not the new view, when it attaches itself, and bind needs the new root.
   * The parent still supplies layout parameters. attachToParent may be true only with a non-null
   * parent, since addView is then called on it.
   */
  @NonNull
  public static DeliveryModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryModeViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the ID that was not found. Example: if the first two views exist but delivery_subtitle does
    // not, id equals R.id.delivery_subtitle at the break, and the message ends with a name of the
    // form package:id/delivery_subtitle.
    missingId: {
      id = R.id.btn_select_delivery_mode;
      TextView selectDeliveryModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryModeBtn == null) {
        break missingId;
      }

      id = R.id.delivery_shimmer_view;
      ShimmerView deliveryShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryShimmerView == null) {
        break missingId;
      }

      id = R.id.delivery_subtitle;
      TextView deliverySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deliverySubtitle == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.delivery_type_container;
      ConstraintLayout deliveryTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeContainer == null) {
        break missingId;
      }

      id = R.id.ic_delivery_mode;
      AppCompatImageView icDeliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (icDeliveryMode == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast. A
      // root that is not a CardView throws ClassCastException here, and only after all six lookups
      // have passed.
      CardView cardView = (CardView) rootView;

      return new DeliveryModeViewBinding((CardView) rootView, selectDeliveryModeBtn,
          deliveryShimmerView, deliverySubtitle, deliveryTitle, deliveryTypeContainer,
          icDeliveryMode, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
