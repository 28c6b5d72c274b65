/*
 * Binds the order shipping info layout: inflate creates it, and bind finds eleven child views
 * under a ConstraintLayout root in a fixed order, stopping at the first missing one with a
 * NullPointerException that names its resource id. The home delivery and pickup sections each have
 * their own layout, address and label, alongside a shimmer, a loading view, an error view, a map
 * button and an included toolbar. The toolbar is exposed as its own nested binding rather than as
 * a raw view, so callers reach its children through that binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.ErrorView;
import se.ixvalor.coop.ui.LoadingView;
import se.ixvalor.coop.ui.ShimmerView;

public final class ShippingInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerView addressShimmer;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryAddressLabel;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final TextView pickupAddress;

  @NonNull
  public final TextView pickupAddressLabel;

  @NonNull
  public final ConstraintLayout shippingInfoHomeDeliveryLayout;

  @NonNull
  public final ConstraintLayout shippingInfoPickupLayout;

  /**
   * Nested binding built from the included toolbar view, so the toolbar's own children are bound
   * when this binding is made.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ShippingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerView addressShimmer, @NonNull TextView deliveryAddress,
      @NonNull TextView deliveryAddressLabel, @NonNull ErrorView error,
      @NonNull LoadingView loading, @NonNull MaterialButton mapButton,
      @NonNull TextView pickupAddress, @NonNull TextView pickupAddressLabel,
      @NonNull ConstraintLayout shippingInfoHomeDeliveryLayout,
      @NonNull ConstraintLayout shippingInfoPickupLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressShimmer = addressShimmer;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressLabel = deliveryAddressLabel;
    this.error = error;
    this.loading = loading;
    this.mapButton = mapButton;
    this.pickupAddress = pickupAddress;
    this.pickupAddressLabel = pickupAddressLabel;
    this.shippingInfoHomeDeliveryLayout = shippingInfoHomeDeliveryLayout;
    this.shippingInfoPickupLayout = shippingInfoPickupLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_shipping_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // Every lookup writes its id before searching, so a break out of this block leaves id at the
    // view that was not found; the order of the lookups decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.address_shimmer;
      ShimmerView addressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressShimmer == null) {
        break missingId;
      }

      id = R.id.delivery_address;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.delivery_address_label;
      TextView deliveryAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLabel == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The field is named mapButton but the resource id is map_btn; renaming the id in the layout
      // without changing it here makes this lookup fail.
      id = R.id.map_btn;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.pickup_address;
      TextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.pickup_address_label;
      TextView pickupAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressLabel == null) {
        break missingId;
      }

      id = R.id.shipping_info_home_delivery_layout;
      ConstraintLayout shippingInfoHomeDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoHomeDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.shipping_info_pickup_layout;
      ConstraintLayout shippingInfoPickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoPickupLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches a failure thrown by the toolbar's own binding; it reaches the caller
      // directly instead of going through the missingId path.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ShippingInfoBinding((ConstraintLayout) rootView, addressShimmer, deliveryAddress,
          deliveryAddressLabel, error, loading, mapButton, pickupAddress, pickupAddressLabel,
          shippingInfoHomeDeliveryLayout, shippingInfoPickupLayout, binding_toolbar);
    }
    // Reached only after a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
