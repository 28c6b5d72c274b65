/*
 * Binds the RalveVioSearch layout to seven required views under a ConstraintLayout root: an app
 * bar layout, back and clear images, a query edit text, a recycler view, a search bar background
 * and an appcompat toolbar. Only the three-argument inflate is offered, and it leads into bind.
 * bind looks each id up in a fixed order and throws on the first one that is missing. Every child
 * is stored directly, with no nested binding.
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
import androidx.viewbinding.ViewBindings;

public final class RalveVioSearchBinding {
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

  @NonNull
  public final ConstraintLayout searchBarBg;

  @NonNull
  public final Toolbar toolbar;

  private RalveVioSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static RalveVioSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent contributes layout params but not membership. The
    // manual addView then runs only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_point_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalveVioSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar_bg;
      // searchBarBg must itself be a ConstraintLayout, which is a separate view from the root and
      // is found by its own id.
      ConstraintLayout searchBarBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here the toolbar id is cast straight to an appcompat Toolbar instead of being wrapped by a
      // toolbar binding, so the view under this id must be that class.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a ConstraintLayout,
      // even after all seven lookups succeed.
      return new RalveVioSearchBinding((ConstraintLayout) rootView, appbarLayout, back, clear,
          query, recyclerView, searchBarBg, toolbar);
    }
    // Example: with appbar_layout, back and clear present but query absent, id equals R.id.query
    // here, so the message names query.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
