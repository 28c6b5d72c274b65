/*
 * Builds a typed holder for the fragment_recipes_overview layout: a query image view, a
 * state-saving recycler view, a title and a toolbar row inside a ConstraintLayout root. inflate
 * builds and optionally attaches the tree and calls bind. bind looks up query, recycler_view,
 * title and toolbar in that order and throws a NullPointerException naming the first id not found.
 * container and getRoot both return the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;

/**
 * Holds the views of the fragment_recipes_overview layout.
 */
public final class FragmentRecipesOverviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.query, a name that differs from the field's. In this layout the view must be
   * an AppCompatImageView; RecipeSearchBinding casts the view under the same id to EditText in its
   * own layout.
   */
  @NonNull
  public final AppCompatImageView queryButton;

  @NonNull
  public final SaveStateRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentRecipesOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView queryButton, @NonNull SaveStateRecyclerView recyclerView,
      @NonNull ConstraintLayout container, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.recyclerView = recyclerView;
    this.container = container;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the root lacks the query view, id stays R.id.query when the block is left,
      // nothing else is searched, and the message names query.
      id = R.id.query;
      AppCompatImageView queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SaveStateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast between two lookups without touching id, so a later missing title or
      // toolbar is still reported correctly.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRecipesOverviewBinding((ConstraintLayout) rootView, queryButton,
          recyclerView, container, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRecipesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. It receives the view below only
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_recipes_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
