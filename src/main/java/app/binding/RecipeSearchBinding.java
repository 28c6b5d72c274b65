/*
 * Builds a typed holder for the fragment_recipe_search layout, a ConstraintLayout root holding an
 * app bar, a toolbar, back and clear image views, a filter text, a query input and a recycler
 * view. The class name differs from the layout it inflates. inflate builds and optionally attaches
 * the tree and hands it to bind. bind resolves seven children in field order and throws a
 * NullPointerException naming the first absent id. No public field refers to the root; it is
 * reachable only through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

/**
 * Holds the views of the fragment_recipe_search layout.
 */
public final class RecipeSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * backButton, clearButton and filterView are found under the shorter ids back, clear and filter,
   * so error messages use those names.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView filterView;

  /**
   * Looked up by R.id.query and cast to EditText. A query view of another class in this layout
   * fails with a ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final EditText queryInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private RecipeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView backButton,
      @NonNull ImageView clearButton, @NonNull TextView filterView,
      @NonNull EditText queryInput, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.filterView = filterView;
    this.queryInput = queryInput;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with appbar_layout, back and clear present but filter absent, the block is left
      // with id equal to R.id.filter. The query, recycler_view and toolbar lookups are skipped,
      // and the message names filter.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.query;
      EditText queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout passes every lookup and
      // then fails with a ClassCastException.
      return new RecipeSearchBinding((ConstraintLayout) rootView, appbarLayout, backButton,
          clearButton, filterView, queryInput, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecipeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a parent only lends layout parameters. The view is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
