/*
 * Holds typed references to the views of the fragment_delete_account_with_password layout, so
 * callers reach them through fields instead of repeated lookups. inflate builds the view tree from
 * that layout and passes its root to bind. bind finds each required child by ID, binds the nested
 * header through HeaderBinding, and only then calls the private constructor. If any required child
 * is absent, bind throws a NullPointerException naming that ID, so an instance that is returned
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountWithPasswordBinding {
  /**
   * Root of the bound tree, kept private so callers reach it through getRoot; the child views
   * below are public final fields instead.
   */
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final AppCompatImageView clearPassIcon;

  @NonNull
  public final Group gpPasswordIcons;

  /**
   * Nested binding for the included header, built from the view found under R.id.header rather
   * than holding that view directly.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView tvMessageError;

  @NonNull
  public final AppCompatImageView showHidePassIcon;

  /**
   * Only stores the references. Every null check happens in bind before this runs, which is why
   * the constructor is private.
   */
  private DeleteAccountWithPasswordBinding(@NonNull ScrollView scrollView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull AppCompatImageView clearPassIcon,
      @NonNull Group gpPasswordIcons, @NonNull HeaderBinding header,
      @NonNull ContentLoadingProgressBar loading, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView tvMessageError,
      @NonNull AppCompatImageView showHidePassIcon) {
    this.scrollView = scrollView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.clearPassIcon = clearPassIcon;
    this.gpPasswordIcons = gpPasswordIcons;
    this.header = header;
    this.loading = loading;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.tvMessageError = tvMessageError;
    this.showHidePassIcon = showHidePassIcon;
  }

  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static DeleteAccountWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without attaching the tree; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_delete_account_with_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountWithPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, each step stores its ID in id before the lookup, so a break
    // leaves id naming the first view that was not found; the checks run top to bottom and stop at
    // the first miss.
    missingId: {
      id = R.id.btn_delete_account;
      MaterialButton btnDeleteAccount =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.gp_password_icons;
      Group gpPasswordIcons = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpPasswordIcons == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View, and its own children are bound by
      // HeaderBinding.bind, which runs its own checks and can throw on its own.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.icon_clear_pass;
      AppCompatImageView clearPassIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPassIcon == null) {
        break missingId;
      }

      id = R.id.icon_show_hide_pass;
      AppCompatImageView showHidePassIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (showHidePassIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_error;
      TextView tvMessageError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      // The arguments are positional and follow the constructor's order, not the lookup order
      // above, so clearPassIcon comes before gpPasswordIcons here; the ScrollView cast fails if
      // the root is of another type.
      return new DeleteAccountWithPasswordBinding((ScrollView) rootView, btnDeleteAccount,
          clearPassIcon, gpPasswordIcons, binding_header, loading, password, passwordLayout,
          tvMessageError, showHidePassIcon);
    }
    // Example: if R.id.password is absent, id still holds that ID here, and the message becomes
    // the prefix followed by its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
