/*
 * Binds a ConstraintLayout-rooted layout with an app bar, a toolbar, a search bar background, a
 * query EditText, back and clear icons, and a RecyclerView. inflate builds the layout from
 * fragment_stores_overview and passes the root to bind. bind looks up all seven children by id in
 * a fixed order and throws with the name of the first absent one; on success the private
 * constructor stores them as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

public final class StoresOverviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText query;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * searchBarBg is a ConstraintLayout found by id under the root, and it is a different object
   * from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout searchBarBg;

  /**
   * This Toolbar is found directly at R.id.toolbar and stored as the view itself, not wrapped in a
   * sub-binding.
   */
  @NonNull
  public final Toolbar toolbar;

  private StoresOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView back, @NonNull ImageView clear,
      @NonNull EditText query, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.back = back;
    this.clear = clear;
    this.query = query;
    this.recyclerView = recyclerView;
    this.searchBarBg = searchBarBg;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to parent only when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stores_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both clear and query are missing, the message names
      // clear.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar_bg;
      ConstraintLayout searchBarBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBarBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup runs only under this rootView, so an id name that another layout also uses
      // does not interfere with it.
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all seven lookups, so a root of another type fails
      // here with ClassCastException.
      return new StoresOverviewBinding((ConstraintLayout) rootView, appbarLayout, back, clear,
          query, recyclerView, searchBarBg, toolbar);
    }
    // This line is reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
