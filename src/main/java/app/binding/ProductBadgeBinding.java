/*
 * Holds typed references to view_product_badge: nine badge icons and the container for badges
 * given by url, all of them required. inflate creates the layout and passes the root to bind. bind
 * looks up each view in field order under the LinearLayout root and throws with the name of the
 * first one it cannot find. A missing icon fails the whole bind, even when the badge it shows is
 * not used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Typed view references for view_product_badge: one icon per badge type and the slots for badges given by url.
 */
public final class ProductBadgeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ageLimit18;

  @NonNull
  public final AppCompatImageView eko;

  @NonNull
  public final AppCompatImageView fairtrade;

  @NonNull
  public final AppCompatImageView keyhole;

  @NonNull
  public final AppCompatImageView krav;

  @NonNull
  public final AppCompatImageView lowPrice;

  @NonNull
  public final AppCompatImageView msc;

  @NonNull
  public final AppCompatImageView newItem;

  @NonNull
  public final AppCompatImageView swan;

  @NonNull
  public final LinearLayout urlBadgesContainer;

  private ProductBadgeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ageLimit18, @NonNull AppCompatImageView eko, @NonNull AppCompatImageView fairtrade, @NonNull AppCompatImageView keyhole, @NonNull AppCompatImageView krav, @NonNull AppCompatImageView lowPrice, @NonNull AppCompatImageView msc, @NonNull AppCompatImageView newItem, @NonNull AppCompatImageView swan, @NonNull LinearLayout urlBadgesContainer) {
    this.rootView = rootView;
    this.ageLimit18 = ageLimit18;
    this.eko = eko;
    this.fairtrade = fairtrade;
    this.keyhole = keyhole;
    this.krav = krav;
    this.lowPrice = lowPrice;
    this.msc = msc;
    this.newItem = newItem;
    this.swan = swan;
    this.urlBadgesContainer = urlBadgesContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_badge, parent, false);
    // The inflater got the parent only for layout params. This addView does the attaching, and it
    // throws if the flag is true but the parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block and set before each lookup, so after a break it holds the
    // view that was not found. For example, if eko is missing, the lookups stop there and the
    // exception names eko, not any later badge.
    missingId: {
      id = R.id.age_limit_18;
      // Each lookup result is cast to the declared type unchecked. An id bound to a view of
      // another type therefore fails with ClassCastException, not with the missing-view message.
      AppCompatImageView ageLimit18 = ViewBindings.findChildViewById(rootView, id);
      if (ageLimit18 == null) {
        break missingId;
      }

      id = R.id.eko;
      AppCompatImageView eko = ViewBindings.findChildViewById(rootView, id);
      if (eko == null) {
        break missingId;
      }

      id = R.id.fairtrade;
      AppCompatImageView fairtrade = ViewBindings.findChildViewById(rootView, id);
      if (fairtrade == null) {
        break missingId;
      }

      id = R.id.keyhole;
      AppCompatImageView keyhole = ViewBindings.findChildViewById(rootView, id);
      if (keyhole == null) {
        break missingId;
      }

      id = R.id.krav;
      AppCompatImageView krav = ViewBindings.findChildViewById(rootView, id);
      if (krav == null) {
        break missingId;
      }

      id = R.id.low_price;
      AppCompatImageView lowPrice = ViewBindings.findChildViewById(rootView, id);
      if (lowPrice == null) {
        break missingId;
      }

      id = R.id.msc;
      AppCompatImageView msc = ViewBindings.findChildViewById(rootView, id);
      if (msc == null) {
        break missingId;
      }

      id = R.id.new_item;
      AppCompatImageView newItem = ViewBindings.findChildViewById(rootView, id);
      if (newItem == null) {
        break missingId;
      }

      id = R.id.swan;
      AppCompatImageView swan = ViewBindings.findChildViewById(rootView, id);
      if (swan == null) {
        break missingId;
      }

      id = R.id.url_badges_container;
      LinearLayout urlBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlBadgesContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ProductBadgeBinding((LinearLayout) rootView, ageLimit18, eko, fairtrade, keyhole, krav, lowPrice, msc, newItem, swan, urlBadgesContainer);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
