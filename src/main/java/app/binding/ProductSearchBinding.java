/*
 * Collects typed references for the product-search screen. These are a toolbar-based search bar
 * with back, clear and filter controls, a query field, and a results RecyclerView. inflate builds
 * R.layout.fragment_product_search and passes the root to bind. bind checks eight ids in order,
 * casts the root into rootContainer partway through, and builds an immutable instance. A missing
 * view raises an exception that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ProductSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id appbar_layout, not appbar, so layouts that use the other id name will not
   * bind here.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView filter;

  @NonNull
  public final EditText query;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root itself, cast rather than searched, and the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Also a ConstraintLayout, but found as a child by id, so it is a different view from
   * rootContainer.
   */
  @NonNull
  public final ConstraintLayout searchBarBg;

  @NonNull
  public final Toolbar toolbar;

  private ProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull TextView filter,
      @NonNull EditText query, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout searchBarBg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.clear = clear;
    this.filter = filter;
    this.query = query;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.searchBarBg = searchBarBg;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, since attachToRoot is false. Attaching is done by hand
    // so that bind sees the layout root.
    View root = inflater.inflate(R.layout.fragment_product_search, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The order of lookups decides which id the error names. Example: with both query and toolbar
    // absent, query is reported, because it is checked earlier.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ConstraintLayout root throws ClassCastException after
      // recycler_view is found and before search_bar_bg is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.search_bar_bg;
      ConstraintLayout searchBarBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and rootContainer, and both refer to
      // one view.
      return new ProductSearchBinding((ConstraintLayout) rootView, appBar, back, clear, filter,
          query, recyclerView, rootContainer, searchBarBg, toolbar);
    }
    // A missing filter view, for example, produces a message ending in id/filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
