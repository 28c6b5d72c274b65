/*
 * Binds the member-card screen: a CoordinatorLayout root holding an included app-bar layout and a
 * RecyclerView. inflate builds R.layout.fragment_member_card and calls bind. bind finds the
 * included view by id, binds its inner views through AppBarBinding, and then looks up the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class MemberCardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding for an included layout, not a view. Its own fields reach the app-bar
   * widgets.
   */
  @NonNull
  public final AppBarBinding collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private MemberCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding collapsingToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      // Found as a plain View, because only the included layout's root is needed here.
      View collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      // Runs before recycler_view is checked, so any exception from the nested bind surfaces first
      // and the outer missing-id error is never reached.
      AppBarBinding binding_collapsingToolbar = AppBarBinding.bind(collapsingToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws after both lookups succeed.
      return new MemberCardBinding((CoordinatorLayout) rootView, binding_collapsingToolbar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
