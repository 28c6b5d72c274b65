/*
 * Binds the activity_external_engineering_mode_edit layout: an add-URL Button, an environments
 * LinearLayout and a toolbar that gets its own nested ToolbarBinding. Both inflate overloads end
 * in bind. bind resolves the views in order and throws a NullPointerException naming the first
 * absent id, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

public final class ExternalElroLinEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addUrlButton;

  @NonNull
  public final LinearLayout environmentsLayout;

  /**
   * A nested binding rather than a raw view, built in bind from the descendant with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ExternalElroLinEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addUrlButton, @NonNull LinearLayout environmentsLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addUrlButton = addUrlButton;
    this.environmentsLayout = environmentsLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalElroLinEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalElroLinEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_external_engineering_mode_edit, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalElroLinEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.add_url_button;
      Button addUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (addUrlButton == null) {
        break missingId;
      }

      id = R.id.environments_layout;
      LinearLayout environmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (environmentsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the presence of the toolbar view is checked here; turning it into a ToolbarBinding is
      // left to ToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ExternalElroLinEditBinding((ConstraintLayout) rootView, addUrlButton,
          environmentsLayout, binding_toolbar);
    }
    // id holds the last id tried, which is the one that was not found, so the message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
