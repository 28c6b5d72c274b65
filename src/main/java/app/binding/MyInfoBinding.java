/*
 * Binds the fragment_my_info layout: a CoordinatorLayout root holding an included collapsing
 * toolbar and a recycler view. inflate inflates it, attaches it to parent only on request and
 * calls bind. bind finds both children by id, hands the toolbar view to AppBarBinding.bind for its
 * own children, and returns the holder or throws a NullPointerException naming the missing id.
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

public final class MyInfoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view. AppBarBinding.bind builds it from the view with id
   * collapsing_toolbar.
   */
  @NonNull
  public final AppBarBinding collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private MyInfoBinding(@NonNull CoordinatorLayout rootView,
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
  public static MyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      View collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      // Any exception from AppBarBinding.bind propagates unchanged and stops binding before
      // recycler_view is checked.
      AppBarBinding binding_collapsingToolbar = AppBarBinding.bind(collapsingToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups have succeeded.
      return new MyInfoBinding((CoordinatorLayout) rootView, binding_collapsingToolbar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
