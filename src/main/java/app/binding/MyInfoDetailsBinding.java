/*
 * Binds the fragment_my_info_details layout. It holds an email text input and its edit field, an
 * inner ConstraintLayout, and a save-changes control made of a clickable view, a loading indicator
 * and a label, plus a toolbar wrapped in a nested ToolbarBinding2. inflate produces the tree and
 * calls bind. bind looks up each child in a fixed order and stops at the first missing id with a
 * NullPointerException naming it. All fields are final, so one instance stays tied to the tree it
 * was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;

public final class MyInfoDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id email; the edit field is looked up separately under email_edit.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailEdit;

  /**
   * The descendant with id root, distinct from rootView, which is the top LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so callers need a cast for any widget-specific methods.
   */
  @NonNull
  public final View saveChangesButton;

  /**
   * This ContentLoadingProgressBar is the one imported from the common ui utilities package, not
   * the AndroidX class.
   */
  @NonNull
  public final ContentLoadingProgressBar saveChangesLoading;

  @NonNull
  public final TextView saveChangesText;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private MyInfoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdit,
      @NonNull ConstraintLayout rootLayout, @NonNull View saveChangesButton,
      @NonNull ContentLoadingProgressBar saveChangesLoading, @NonNull TextView saveChangesText,
      @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailEdit = emailEdit;
    this.rootLayout = rootLayout;
    this.saveChangesButton = saveChangesButton;
    this.saveChangesLoading = saveChangesLoading;
    this.saveChangesText = saveChangesText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the fragment's own root is returned and can be bound.
    View root = inflater.inflate(R.layout.fragment_my_info_details, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The lookup order email, email_edit, root, save_changes_btn, save_changes_loading,
      // save_changes_text, toolbar fixes which id the error names. If save_changes_loading and
      // toolbar are both absent, it names save_changes_loading.
      id = R.id.email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.save_changes_btn;
      View saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.save_changes_loading;
      ContentLoadingProgressBar saveChangesLoading = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesLoading == null) {
        break missingId;
      }

      id = R.id.save_changes_text;
      TextView saveChangesText = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only presence is checked here; the toolbar view is then wrapped by ToolbarBinding2.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new MyInfoDetailsBinding((LinearLayout) rootView, emailLayout, emailEdit, rootLayout,
          saveChangesButton, saveChangesLoading, saveChangesText, binding_toolbar);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
