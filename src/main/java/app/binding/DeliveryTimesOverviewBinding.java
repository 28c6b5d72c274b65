/*
 * Holds typed references to the views of the delivery-times overview screen, so callers reach each
 * widget without their own id lookups. Both inflate methods inflate
 * R.layout.activity_delivery_times_overview and hand the new root to bind. bind looks up every
 * required view by id in a fixed order and builds one immutable instance over that hierarchy. If a
 * view is absent, bind throws instead of returning a partly filled binding. A root that is not a
 * CoordinatorLayout also makes bind fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.ShimmerView;
import androidx.viewbinding.ViewBindings;

public final class DeliveryTimesOverviewBinding {
  /**
   * The same object as coordinator. It stays private and is reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView deliveryLocation;

  @NonNull
  public final ShimmerView deliveryLocationShimmer;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final FrameLayout loading;

  /**
   * Filled from the id pbLoading, so renaming that id in the layout breaks bind even though the
   * field name does not change.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by id: bind casts the root view itself into this field, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialButton switchDelivery;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private DeliveryTimesOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView deliveryLocation,
      @NonNull ShimmerView deliveryLocationShimmer, @NonNull FrameLayout frContainer,
      @NonNull FrameLayout loading, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout coordinator, @NonNull MaterialButton switchDelivery,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.deliveryLocation = deliveryLocation;
    this.deliveryLocationShimmer = deliveryLocationShimmer;
    this.frContainer = frContainer;
    this.loading = loading;
    this.progressBar = progressBar;
    this.coordinator = coordinator;
    this.switchDelivery = switchDelivery;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryTimesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below. That way bind receives the layout's own root and not the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_delivery_times_overview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTimesOverviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The ids are searched below the root in this order, and only the first absent one is
    // reported. Example: if both title and toolbar are missing, the error names title, because
    // title is checked before toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.delivery_location;
      TextView deliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocation == null) {
        break missingId;
      }

      id = R.id.delivery_location_shimmer;
      ShimmerView deliveryLocationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationShimmer == null) {
        break missingId;
      }

      id = R.id.fr_container;
      FrameLayout frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the first six lookups have
      // passed and before switch_delivery is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.switch_delivery;
      MaterialButton switchDelivery = ViewBindings.findChildViewById(rootView, id);
      if (switchDelivery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new DeliveryTimesOverviewBinding((CoordinatorLayout) rootView, appBar, deliveryLocation,
          deliveryLocationShimmer, frContainer, loading, progressBar, coordinator, switchDelivery,
          title, toolbar, toolbarLayout);
    }
    // getResourceName returns the full package:type/entry name. A missing appbar view therefore
    // gives a message ending in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
