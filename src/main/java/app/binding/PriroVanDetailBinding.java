/*
 * Gives typed access to the views of R.layout.fragment_product_promo_detail. These are an app bar,
 * a RecyclerView and an included toolbar, all under a CoordinatorLayout root. inflate creates the
 * tree and calls bind. bind checks appbar, then recycler_view, casts the root, and finally binds
 * the included toolbar through ToolbarBinding2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class PriroVanDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same view as rootView. bind takes it from the root itself, not from an id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding that wraps the included toolbar layout, whose inner views are reached through
   * its fields.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  private PriroVanDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriroVanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_product_promo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriroVanDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs before the toolbar lookup. A root of another type therefore fails with
      // ClassCastException even if the toolbar is missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind gets the included root found by id, and anything it throws propagates out
      // of this method unchanged.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new PriroVanDetailBinding((CoordinatorLayout) rootView, appBar, recyclerView,
          coordinator, binding_toolbar);
    }
    // The message gives the full resource name, such as one ending in id/recycler_view when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
