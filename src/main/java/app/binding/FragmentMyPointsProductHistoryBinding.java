/*
 * Builds a typed holder for the fragment_my_points_product_history layout, a FrameLayout root
 * around one recycler view. inflate builds and optionally attaches the tree before handing it to
 * bind. bind finds the recycler view by id or throws a NullPointerException naming it. container
 * and getRoot both give the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Holds the views of the fragment_my_points_product_history layout.
 */
public final class FragmentMyPointsProductHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView. There is no child lookup for it, only a cast of the root in
   * bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyPointsProductHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPointsProductHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after the recycler view is found. A root of another class fails here with a
      // ClassCastException instead of the missing-id error.
      final FrameLayout container = (FrameLayout) rootView;

      return new FragmentMyPointsProductHistoryBinding((FrameLayout) rootView, container,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMyPointsProductHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. It receives the view below only
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_points_product_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
