/*
 * Binds the fragment_shopping_list_detail_products layout: a RecyclerView and a SwipeRefreshLayout
 * under a ConstraintLayout root. bind looks up recycler_view, then swipe_refresh_layout, and
 * throws a NullPointerException naming the first one missing. Only when both exist does it build
 * the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ShoppingListProductsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the root by its own ID; bind does not check whether it contains the RecyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ShoppingListProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_list_detail_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The lookup searches only the views below this root, so R.id.recycler_view also being used
      // in other layouts here causes no clash.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes only after both lookups, so a root of another
      // type throws ClassCastException here rather than the missing-ID exception.
      return new ShoppingListProductsBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    // id is R.id.recycler_view or R.id.swipe_refresh_layout, whichever check broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
