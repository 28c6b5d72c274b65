/*
 * Gives typed access to the views of the activity_fensalix_payment layout. Each inflate overload
 * builds the view tree and hands its root to bind, which looks up every required child in a fixed
 * order and throws on the first one absent. The error and toolbar children are passed to their own
 * binding classes, so their inner views are reached through those nested objects.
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

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.ixvalor.coop.R;

/**
 * Typed references for activity_fensalix_payment, with error and toolbar each bound as nested
 * bindings.
 */
public final class ActivityFensalixPaymentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleDescriptionBinding error;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ContentLoadingProgressBar spinner;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFensalixPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleDescriptionBinding error, @NonNull TextView loadingText,
      @NonNull ContentLoadingProgressBar spinner, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.loadingText = loadingText;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFensalixPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFensalixPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching; the root is attached below, so bind receives the root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fensalix_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFensalixPaymentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The nested bind runs as soon as error is found, so a failure inside it surfaces before
      // loading_text and the later ids are checked.
      TitleDescriptionBinding binding_error = TitleDescriptionBinding.bind(error);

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

      return new ActivityFensalixPaymentBinding((ConstraintLayout) rootView, binding_error,
          loadingText, spinner, binding_toolbar);
    }
    // id still holds the last id tried, so if spinner is absent the message ends with its full
    // resource name, of the form package:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
