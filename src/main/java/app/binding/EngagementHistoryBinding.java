/*
 * Binds fragment_engagement_history. bind finds the list and the toolbar, wraps the toolbar in
 * ToolbarBinding, and throws naming the first missing view. The inflate variants create the layout
 * first and then delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Typed view references for fragment_engagement_history.
 */
public final class EngagementHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private EngagementHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngagementHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngagementHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_engagement_history, parent, false);
    // Attaching happens here rather than in the inflater, which used the parent only for layout
    // params. A null parent with a true flag throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngagementHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the exception after it can name the view whose search
    // broke out.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Callers reach the toolbar's children through this nested binding, not through the plain
      // view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EngagementHistoryBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
