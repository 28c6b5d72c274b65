/*
 * Gives typed access to the Klarna checkout screen: a scroll container, loading text, a spinner,
 * and two included layouts wrapped in their own binding classes. Both inflate entry points end in
 * bind. bind looks up each required id in the order written and throws naming the first one
 * missing; otherwise it returns an instance rooted at a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.ixvalor.coop.R;

public final class KlarnaCheckoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the include found under R.id.error; the field name does not follow that id.
   */
  @NonNull
  public final TitleDescriptionBinding errorView;

  @NonNull
  public final ScrollView klarnaContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ContentLoadingProgressBar spinner;

  @NonNull
  public final ToolbarBinding toolbar;

  private KlarnaCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleDescriptionBinding errorView, @NonNull ScrollView klarnaContainer,
      @NonNull TextView loadingText, @NonNull ContentLoadingProgressBar spinner,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.klarnaContainer = klarnaContainer;
    this.loadingText = loadingText;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlarnaCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout params for the root, so whoever adds
    // it to a container must supply them.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static KlarnaCheckoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind needs; attaching is
    // done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_klarna_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlarnaCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding the include at once means a view missing inside it throws from
      // TitleDescriptionBinding.bind before klarna_container and the later ids are checked.
      TitleDescriptionBinding binding_errorView = TitleDescriptionBinding.bind(errorView);

      id = R.id.klarna_container;
      ScrollView klarnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (klarnaContainer == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ContentLoadingProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all five lookups pass. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new KlarnaCheckoutBinding((ConstraintLayout) rootView, binding_errorView,
          klarnaContainer, loadingText, spinner, binding_toolbar);
    }
    // id still holds the failed lookup, so a missing spinner gives the message with the full
    // resource name ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
