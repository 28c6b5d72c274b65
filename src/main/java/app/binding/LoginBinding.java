/*
 * Wraps the login screen's view tree in typed fields for the credential inputs, their clear and
 * visibility controls, the login button with its loading indicator and text, and an embedded
 * Compose host. inflate builds R.layout.fragment_login and passes the root to bind. bind checks
 * fourteen ids in a fixed order, then casts the root, which must be a NestedScrollView. Each
 * successful call yields a new immutable instance over that one hierarchy. Callers read the public
 * fields and do not look views up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton bankIdButton;

  @NonNull
  public final ImageView clearPassword;

  @NonNull
  public final ImageView clearUsername;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  /**
   * Typed as a plain View, so the log_in_btn id may sit on any view class without breaking the
   * lookup or the cast.
   */
  @NonNull
  public final View logInButton;

  @NonNull
  public final ContentLoadingProgressBar logInLoading;

  @NonNull
  public final TextView logInText;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout, and the binding
   * only holds the host view.
   */
  @NonNull
  public final ComposeView loginInWebDialog;

  @NonNull
  public final LinearLayout orWith;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView passwordVisibilityToggle;

  /**
   * The same object as rootView. bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private LoginBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton bankIdButton,
      @NonNull ImageView clearPassword, @NonNull ImageView clearUsername,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull MaterialButton forgotPasswordButton, @NonNull View logInButton,
      @NonNull ContentLoadingProgressBar logInLoading, @NonNull TextView logInText,
      @NonNull ComposeView loginInWebDialog, @NonNull LinearLayout orWith,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView passwordVisibilityToggle, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bankIdButton = bankIdButton;
    this.clearPassword = clearPassword;
    this.clearUsername = clearUsername;
    this.email = email;
    this.emailLayout = emailLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logInButton = logInButton;
    this.logInLoading = logInLoading;
    this.logInText = logInText;
    this.loginInWebDialog = loginInWebDialog;
    this.orWith = orWith;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordVisibilityToggle = passwordVisibilityToggle;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout root
    // that bind expects, not the parent. The parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The fourteen ids are checked in this order, and the first absent one stops the search. If
    // email and password were both missing, only email would be named.
    missingId: {
      id = R.id.bank_id_btn;
      MaterialButton bankIdButton = ViewBindings.findChildViewById(rootView, id);
      if (bankIdButton == null) {
        break missingId;
      }

      id = R.id.clear_password;
      ImageView clearPassword = ViewBindings.findChildViewById(rootView, id);
      if (clearPassword == null) {
        break missingId;
      }

      id = R.id.clear_username;
      ImageView clearUsername = ViewBindings.findChildViewById(rootView, id);
      if (clearUsername == null) {
        break missingId;
      }

      // email and email_layout are separate required ids. Dropping either from the layout makes
      // bind fail, even if the other remains.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.log_in_btn;
      View logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.log_in_loading;
      ContentLoadingProgressBar logInLoading = ViewBindings.findChildViewById(rootView, id);
      if (logInLoading == null) {
        break missingId;
      }

      id = R.id.log_in_text;
      TextView logInText = ViewBindings.findChildViewById(rootView, id);
      if (logInText == null) {
        break missingId;
      }

      id = R.id.login_in_web_dialog;
      ComposeView loginInWebDialog = ViewBindings.findChildViewById(rootView, id);
      if (loginInWebDialog == null) {
        break missingId;
      }

      id = R.id.or_with;
      LinearLayout orWith = ViewBindings.findChildViewById(rootView, id);
      if (orWith == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_visibility_toggle;
      TextView passwordVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityToggle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A wrong root type therefore shows up as
      // ClassCastException only when all fourteen ids are present.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The root is passed twice, as rootView and scrollView, so both fields refer to the same
      // view.
      return new LoginBinding((NestedScrollView) rootView, bankIdButton, clearPassword,
          clearUsername, email, emailLayout, forgotPasswordButton, logInButton, logInLoading,
          logInText, loginInWebDialog, orWith, password, passwordLayout, passwordVisibilityToggle,
          scrollView);
    }
    // The text names the full resource, so a missing password view gives a message ending in
    // id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
