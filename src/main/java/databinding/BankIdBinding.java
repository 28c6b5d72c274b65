/*
 * Inflates or binds the BankID layout and exposes its views as fields. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, and then hands the root to
 * bind. bind looks up the progress bar, the status text and the toolbar in that order, and wraps
 * the toolbar in its own ToolbarBinding. The first view that is missing ends the lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

/**
 * View binding of the BankID screen (layout activity_bank_id): its toolbar, a progress indicator
 * and the status text.
 */
public final class BankIdBinding {
  private final ConstraintLayout rootView;

  public final ContentLoadingProgressBar progress;

  public final TextView statusText;

  public final ToolbarBinding toolbar;

  private BankIdBinding(ConstraintLayout rootView, ContentLoadingProgressBar progress, TextView statusText,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankIdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(se.ixvalor.coop.R.layout.activity_bank_id, parent, false);
    // Inflating with attach set to false keeps the returned view the layout's own root rather than
    // the parent. parent must be non-null when attachToParent is true, or addView cannot be called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankIdBinding bind(@NonNull View rootView) {
    int id = se.ixvalor.coop.R.id.progress;
    ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress != null) {
      id = se.ixvalor.coop.R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText != null) {
        id = se.ixvalor.coop.R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          return new BankIdBinding((ConstraintLayout) rootView, progress, statusText, ToolbarBinding.bind(toolbar));
        }
      }
    }
    // id still holds the view that was not found. For example, when status_text is absent, the
    // message names status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
