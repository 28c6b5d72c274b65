/*
 * Gives typed access to the views of the fragment_current_offers_promo_group layout: the app bar,
 * the list and a toolbar wrapped in its own ToolbarBinding2. inflate builds the tree and passes
 * its root to bind, which resolves each required id in order and throws naming the first one
 * absent. Only the three-argument inflate exists here, so callers always state a parent and
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

public final class CurrentOffersPromoGroupBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private CurrentOffersPromoGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentOffersPromoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then attached by hand when asked, so the root
    // keeps parent's layout params and is what bind receives; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_current_offers_promo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentOffersPromoGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so no lookup is needed; the cast throws if the root is not
      // a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound by its own class, so its inner views are reached through the
      // toolbar field rather than here.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new CurrentOffersPromoGroupBinding((CoordinatorLayout) rootView, appbar, recyclerView,
          rootLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
