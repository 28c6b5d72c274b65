/*
 * Binds the activity_external_engineering_mode layout. Its ConstraintLayout root holds a checkbox
 * with its label, an environments list, a save button inside a frame with a loading indicator, a
 * scrim view and an included toolbar. inflate inflates the layout, optionally attaches the root to
 * a parent and calls bind. bind finds each child by id in order, wraps the toolbar in a
 * ToolbarBinding and returns the holder, or throws a NullPointerException naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ExternalElroLinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkSwish;

  @NonNull
  public final LinearLayout environmentsLayout;

  /**
   * Refers to the same object as the private root. It is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton saveEnvironmentsButton;

  @NonNull
  public final FrameLayout saveEnvironmentsButtonFrame;

  @NonNull
  public final ContentLoadingProgressBar saveEnvironmentsLoading;

  @NonNull
  public final View scrim;

  @NonNull
  public final MaterialTextView textSwish;

  @NonNull
  public final ToolbarBinding toolbar;

  private ExternalElroLinBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkSwish, @NonNull LinearLayout environmentsLayout,
      @NonNull ConstraintLayout container, @NonNull MaterialButton saveEnvironmentsButton,
      @NonNull FrameLayout saveEnvironmentsButtonFrame,
      @NonNull ContentLoadingProgressBar saveEnvironmentsLoading, @NonNull View scrim,
      @NonNull MaterialTextView textSwish, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.checkSwish = checkSwish;
    this.environmentsLayout = environmentsLayout;
    this.container = container;
    this.saveEnvironmentsButton = saveEnvironmentsButton;
    this.saveEnvironmentsButtonFrame = saveEnvironmentsButtonFrame;
    this.saveEnvironmentsLoading = saveEnvironmentsLoading;
    this.scrim = scrim;
    this.textSwish = textSwish;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalElroLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no LayoutParams from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalElroLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below runs before bind, so a
    // bind failure leaves the root attached.
    View root = inflater.inflate(R.layout.activity_external_engineering_mode, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalElroLinBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    // Each block sets id before its lookup, so a break always reports the id that just came back
    // null. Views after it are not checked.
    missingId: {
      id = R.id.check_swish;
      MaterialCheckBox checkSwish = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkSwish == null) {
        break missingId;
      }

      id = R.id.environments_layout;
      LinearLayout environmentsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (environmentsLayout == null) {
        break missingId;
      }

      // The root itself serves as container. findChildViewById searches only the root's
      // descendants, so the root's own view is taken by casting rootView. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, before the save button lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.save_environments_button;
      MaterialButton saveEnvironmentsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveEnvironmentsButton == null) {
        break missingId;
      }

      id = R.id.save_environments_button_frame;
      FrameLayout saveEnvironmentsButtonFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveEnvironmentsButtonFrame == null) {
        break missingId;
      }

      id = R.id.save_environments_loading;
      // The cast expects this progress bar class or a subclass. Another widget under this id fails
      // with a ClassCastException.
      ContentLoadingProgressBar saveEnvironmentsLoading =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveEnvironmentsLoading == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.text_swish;
      MaterialTextView textSwish = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSwish == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Children of the included toolbar are bound by ToolbarBinding.bind. Any exception it throws
      // passes through unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ExternalElroLinBinding((ConstraintLayout) rootView, checkSwish,
          environmentsLayout, container, saveEnvironmentsButton, saveEnvironmentsButtonFrame,
          saveEnvironmentsLoading, scrim, textSwish, binding_toolbar);
    }
    // This is reached only via break. The message carries the package-qualified name, for example
    // one ending in "id/scrim" when the scrim view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
