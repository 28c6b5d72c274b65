/*
 * Wraps the checkout layout, whose root must be a ConstraintLayout, and exposes its progress bar,
 * recycler view and nested toolbar binding as final fields. Both inflate overloads end in bind,
 * and bind can also be called on a tree inflated elsewhere. Either way bind resolves every
 * required child by id and throws if one is absent, so a returned instance holds all its
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CheckoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SaveStateRecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private CheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
      @NonNull SaveStateRecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, because attachToRoot is false;
    // the addView below does any attaching. That step throws a NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SaveStateRecyclerView recyclerView = (SaveStateRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id points at an included layout, so its view is handed to ToolbarBinding.bind,
      // and only after the null check has passed.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new CheckoutBinding((ConstraintLayout) rootView, progress, recyclerView,
          binding_toolbar);
    }
    // Example: if progress is found but recycler_view is not, id still holds R.id.recycler_view
    // here, so the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
