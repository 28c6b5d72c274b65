/*
 * Looks up the views of activity_recipe_filter once and keeps them as typed fields. inflate
 * creates the layout and passes its root to bind. bind finds the apply button, bottom bar, list
 * and toolbar, wraps the toolbar in its own ToolbarBinding, and throws with the name of the first
 * required view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

/**
 * Typed view references for activity_recipe_filter: the filter list, its toolbar and the apply bar.
 */
public final class ActivityRecipeFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityRecipeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton applyButton, @NonNull LinearLayout bottomBar, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores any layout_ attributes on the root tag.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but the root is not attached there;
    // addView attaches it, and it throws if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.activity_recipe_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view, and id still holds that view's id, so the
    // message names exactly it. For example, a missing bottom_bar stops the search before
    // recycler_view is looked up.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound through ToolbarBinding, so callers reach its children through
      // the nested binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ActivityRecipeFilterBinding((ConstraintLayout) rootView, applyButton, bottomBar, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
