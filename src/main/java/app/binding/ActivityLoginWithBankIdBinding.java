/*
 * Builds a typed holder for the activity_login_with_bank_id layout, a FrameLayout root around a
 * single WebView. inflate builds the view tree, optionally attaches it to a parent and hands it to
 * bind. bind finds the web view by id or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Holds the views of the activity_login_with_bank_id layout.
 */
public final class ActivityLoginWithBankIdBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webview;

  private ActivityLoginWithBankIdBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithBankIdBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means R.id.webview was absent, so the error names
    // that resource.
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after the web view is found. A root that is not a FrameLayout fails
      // with a ClassCastException rather than the missing-id error.
      return new ActivityLoginWithBankIdBinding((FrameLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLoginWithBankIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The view is added to it below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_with_bank_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
