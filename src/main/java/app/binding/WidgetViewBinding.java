/*
 * Binds the widget layout, a LinearLayout root holding a single required recycler view. inflate
 * leads into bind, which looks that one id up and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class WidgetViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollChildRecyclerView recyclerView;

  private WidgetViewBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollChildRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewBinding bind(@NonNull View rootView) {
    // With only one required view, the missing-id check runs inline instead of through a labeled
    // block, and the error message has the same form as in the other bindings.
    int id = R.id.recycler_view;
    NestedScrollChildRecyclerView recyclerView = (NestedScrollChildRecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetViewBinding((LinearLayout) rootView, recyclerView);
  }
}
