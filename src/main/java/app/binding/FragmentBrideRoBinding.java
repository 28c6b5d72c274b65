/*
 * Builds a typed holder for the fragment_my_stores layout: a state-saving recycler view, a title,
 * a toolbar row and the ConstraintLayout root. inflate builds the tree, optionally attaches it and
 * passes it to bind. bind resolves the children in the order recycler_view, title, toolbar and
 * throws a NullPointerException naming the first id not found. The container field and getRoot
 * both yield the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;

/**
 * Holds the views of the fragment_my_stores layout.
 */
public final class FragmentBrideRoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. The root has no lookup of its own, so bind sets this by casting
   * the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SaveStateRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentBrideRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SaveStateRecyclerView recyclerView, @NonNull ConstraintLayout container,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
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
  public static FragmentBrideRoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      SaveStateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root, not a child, so it is cast rather than searched for. This step
      // leaves id alone, and the next lookup sets it again, so a later failure still reports the
      // title or toolbar id.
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

      return new FragmentBrideRoBinding((ConstraintLayout) rootView, recyclerView, container,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBrideRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_my_stores. The parent, when given, only supplies layout
    // parameters unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
