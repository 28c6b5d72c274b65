/*
 * Builds a typed holder for the fragment_cooking_mode_instructions layout, a ConstraintLayout
 * holding one recycler view. inflate builds and optionally attaches the tree, then calls bind.
 * bind finds the recycler view by id or throws a NullPointerException naming recycler_view.
 * container and getRoot both return the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Holds the views of the fragment_cooking_mode_instructions layout.
 */
public final class FragmentCookingModeInstructionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView. bind sets it from the root by a cast rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCookingModeInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookingModeInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after the recycler view has been found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-id error.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentCookingModeInstructionsBinding((ConstraintLayout) rootView, container,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCookingModeInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters. The view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cooking_mode_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
