/*
 * View binding for the shopping list overview layout. inflate creates the layout and hands its
 * root to bind. bind looks up the toolbar, the swipe refresh layout and the recycler view by id
 * and wraps them together with the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ToolbarBinding;
import se.ixvalor.coop.R;

/**
 * View binding of the shopping list overview: the toolbar, and the lists in a pull-to-refresh
 * recycler view.
 */
public final class ShoppingListOverviewBinding {
  /**
   * The layout's root view, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included toolbar layout, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ShoppingListOverviewBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * The view a fragment returns as its content.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, so bind gets the CoordinatorLayout. Attaching then happens by hand.
    View root = inflater.inflate(R.layout.fragment_shopping_list_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListOverviewBinding bind(@NonNull View rootView) {
    // The root is cast to CoordinatorLayout, so a layout with another root type throws
    // ClassCastException here.
    return new ShoppingListOverviewBinding((CoordinatorLayout) rootView,
        ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.swipe_refresh_layout),
        rootView.findViewById(R.id.recycler_view));
  }
}
