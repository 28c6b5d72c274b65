/*
 * Binds a ConstraintLayout-rooted layout holding a SaveStateRecyclerView, a warning TextView and
 * an included toolbar wrapped in ToolbarBinding2. inflate builds the layout from
 * fragment_product_detail and hands the root to bind. bind checks each required id and throws with
 * the name of the first missing one, or returns the views together with the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;

public final class ProductDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SaveStateRecyclerView recyclerView;

  /**
   * layout is not looked up by id; it is the root cast to ConstraintLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView stopTimeWarning;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private ProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SaveStateRecyclerView recyclerView, @NonNull ConstraintLayout layout,
      @NonNull TextView stopTimeWarning, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layout = layout;
    this.stopTimeWarning = stopTimeWarning;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This check runs before the root cast, so a missing recycler view is reported even when the
      // root has the wrong type.
      id = R.id.recycler_view;
      SaveStateRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Because layout is the root itself, it can never be missing. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the recycler view was already
      // found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.stop_time_warning;
      TextView stopTimeWarning = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stopTimeWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, wrapped by ToolbarBinding2, whose own bind may throw
      // independently.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new ProductDetailBinding((ConstraintLayout) rootView, recyclerView, layout,
          stopTimeWarning, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
