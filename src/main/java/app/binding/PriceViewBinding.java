/*
 * Binds the price layout: bind looks up the regular and promotion price text views under a
 * ConstraintLayout root and fails by naming the first one it cannot find, while inflate creates
 * the layout and may add it to a parent before binding.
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

import se.ixvalor.coop.R;

/**
 * Holds the regular and promotion price text views of the price layout.
 */
public final class PriceViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView promotionPrice;

  private PriceViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price,
      @NonNull TextView promotionPrice) {
    this.rootView = rootView;
    this.price = price;
    this.promotionPrice = promotionPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; with attachToParent set to true it must
    // not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the error.
    int id;
    // Both lookups share this labelled block; a null result breaks out with id still holding the
    // missing view's id, and only a complete set reaches the return.
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.promotionPrice;
      TextView promotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (promotionPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PriceViewBinding((ConstraintLayout) rootView, price, promotionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
