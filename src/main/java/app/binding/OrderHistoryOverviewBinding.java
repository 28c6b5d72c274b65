/*
 * Binds the fragment_order_history_overview layout: a RecyclerView and an included toolbar under a
 * ConstraintLayout root. bind finds the RecyclerView, then the toolbar view, and hands the toolbar
 * to ToolbarBinding.bind so its children are bound too. Only then does it build the instance; the
 * first missing ID ends the process with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class OrderHistoryOverviewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; callers reach the toolbar's children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private OrderHistoryOverviewBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderHistoryOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_history_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its nested binding is stored, not the view itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Can throw from inside ToolbarBinding.bind if the toolbar's own children are missing,
      // before this class's constructor runs.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new OrderHistoryOverviewBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
