/*
 * Gives typed access to the price splash item: a background image, top, middle, bottom and
 * subscript texts, a decimal text, a member-price badge and a Flow helper, all under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind checks eight ids
 * in the order written and throws naming the first one missing. The root also serves as the
 * container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.OfferBadgeView;

public final class PriceSplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Same object as rootView; no id lookup stands behind it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OfferBadgeView memberpriceBadge;

  @NonNull
  public final TextView priceDecimal;

  /**
   * Found under R.id.right, not an id named after the field. Flow is a ConstraintLayout helper
   * view and is looked up like any other child.
   */
  @NonNull
  public final Flow rightFlow;

  @NonNull
  public final TextView splashText;

  @NonNull
  public final TextView splashTextBottom;

  @NonNull
  public final TextView splashTextSubscript;

  @NonNull
  public final TextView splashTextTop;

  private PriceSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout container, @NonNull OfferBadgeView memberpriceBadge,
      @NonNull TextView priceDecimal, @NonNull Flow rightFlow, @NonNull TextView splashText,
      @NonNull TextView splashTextBottom, @NonNull TextView splashTextSubscript,
      @NonNull TextView splashTextTop) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.memberpriceBadge = memberpriceBadge;
    this.priceDecimal = priceDecimal;
    this.rightFlow = rightFlow;
    this.splashText = splashText;
    this.splashTextBottom = splashTextBottom;
    this.splashTextSubscript = splashTextSubscript;
    this.splashTextTop = splashTextTop;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root for bind, with parent only
    // supplying layout params. Attaching is done by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_price_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Taking the root as container needs no lookup and leaves id unchanged, so a later failure
      // still reports the id that actually failed. A root that is not a ConstraintLayout throws
      // ClassCastException here, right after background passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.memberprice_badge;
      OfferBadgeView memberpriceBadge = ViewBindings.findChildViewById(rootView, id);
      if (memberpriceBadge == null) {
        break missingId;
      }

      id = R.id.price_decimal;
      TextView priceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (priceDecimal == null) {
        break missingId;
      }

      id = R.id.right;
      Flow rightFlow = ViewBindings.findChildViewById(rootView, id);
      if (rightFlow == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.splash_text_bottom;
      TextView splashTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (splashTextBottom == null) {
        break missingId;
      }

      id = R.id.splash_text_subscript;
      TextView splashTextSubscript = ViewBindings.findChildViewById(rootView, id);
      if (splashTextSubscript == null) {
        break missingId;
      }

      id = R.id.splash_text_top;
      TextView splashTextTop = ViewBindings.findChildViewById(rootView, id);
      if (splashTextTop == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every constructor argument is non-null.
      return new PriceSplashBinding((ConstraintLayout) rootView, background, container,
          memberpriceBadge, priceDecimal, rightFlow, splashText, splashTextBottom,
          splashTextSubscript, splashTextTop);
    }
    // If memberprice_badge is missing, id still holds R.id.memberprice_badge. The message then
    // ends in id/memberprice_badge, and price_decimal and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
