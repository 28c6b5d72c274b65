/*
 * Binds the view_number_badge layout, a FrameLayout root whose only required child is the TextView
 * under R.id.quantity; inflate builds the tree, and bind throws a NullPointerException with that
 * ID's name if the child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class NumberBadgeBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference; bind ensures it is non-null before the constructor runs.
   */
  @NonNull
  public final TextView quantity;

  private NumberBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.quantity = quantity;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_number_badge, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise the root is returned
    // unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quantity;
      TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new NumberBadgeBinding((FrameLayout) rootView, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
