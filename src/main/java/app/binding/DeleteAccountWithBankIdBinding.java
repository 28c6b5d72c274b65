/*
 * Binds the delete-account layout to typed view references. inflate builds the view tree from its
 * layout resource and hands the root to bind. bind looks up each required child by id and stops at
 * the first one it cannot find. Only when all seven lookups succeed does it cast the root to
 * ScrollView and call the private constructor, so a caller gets either a binding with every field
 * non-null or an exception naming the missing id.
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

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountWithBankIdBinding {
  /**
   * The same view that bind received, returned as-is by getRoot and never replaced.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Holds a nested binding for the included layout at id header, not a plain view, so the header's
   * children are reached through that object's fields.
   */
  @NonNull
  public final InfoMessageBinding header;

  @NonNull
  public final AppCompatImageView iconClearEmail;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final TextView messageError;

  private DeleteAccountWithBankIdBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull InfoMessageBinding header,
      @NonNull AppCompatImageView iconClearEmail,
      @NonNull ContentLoadingProgressBar loading, @NonNull TextView messageError) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.email = email;
    this.emailLayout = emailLayout;
    this.header = header;
    this.iconClearEmail = iconClearEmail;
    this.loading = loading;
    this.messageError = messageError;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand afterwards, so parent still
   * supplies layout params for the root while attaching stays a separate step. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DeleteAccountWithBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_with_bank_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountWithBankIdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break the id variable still names the
    // view just found missing. For example, if both email and loading are absent, the message
    // names email because it is checked first and loading is never searched.
    missingId: {
      id = R.id.btn_delete_account;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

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

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the remaining lookups run.
      InfoMessageBinding binding_header = InfoMessageBinding.bind(header);

      id = R.id.icon_clear_email;
      AppCompatImageView iconClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconClearEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_message_error;
      TextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type fails with ClassCastException
      // only once all children were found.
      return new DeleteAccountWithBankIdBinding((ScrollView) rootView, btnDeleteAccount, email,
          emailLayout, binding_header, iconClearEmail, loading, messageError);
    }
    // Turns the numeric id into its resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
