/*
 * Binds the activity_write_recipe_comment layout, a ConstraintLayout root with name and comment
 * inputs in their TextInputLayouts, an error text, a clear icon, a publish button with a
 * ContentLoadingProgressBar and an included toolbar, to final fields. Either inflate overload
 * builds the view tree and passes it to bind, which resolves the children by ID in a fixed order,
 * wraps the toolbar in a ToolbarBinding and throws on the first missing view. The root is exposed
 * twice, through getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class WriteRecipeCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView commentErrorText;

  /**
   * The edit text that holds the typed comment; the TextInputLayout wrapping it is bound
   * separately as commentLayout, and the same pairing holds for nameInput and nameLayout.
   */
  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton publishCommentBtn;

  /**
   * Comes from an external utility package; bind checks only its ID and type.
   */
  @NonNull
  public final ContentLoadingProgressBar publishCommentLoading;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private WriteRecipeCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull TextView commentErrorText, @NonNull TextInputEditText commentInput,
      @NonNull TextInputLayout commentLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull MaterialButton publishCommentBtn,
      @NonNull ContentLoadingProgressBar publishCommentLoading,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clear = clear;
    this.commentErrorText = commentErrorText;
    this.commentInput = commentInput;
    this.commentLayout = commentLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.publishCommentBtn = publishCommentBtn;
    this.publishCommentLoading = publishCommentLoading;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteRecipeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteRecipeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_write_recipe_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteRecipeCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clear, comment_error_text, comment_input, comment_layout,
    // name_input, name_layout, publish_comment_btn, publish_comment_loading, toolbar; the first
    // null one is reported even if later ones are also missing.
    missingId: {
      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.comment_error_text;
      TextView commentErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentErrorText == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextInputEditText commentInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      TextInputLayout commentLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.publish_comment_btn;
      MaterialButton publishCommentBtn =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (publishCommentBtn == null) {
        break missingId;
      }

      id = R.id.publish_comment_loading;
      // A view with this ID but of another type throws ClassCastException here rather than giving
      // the missing-ID message.
      ContentLoadingProgressBar publishCommentLoading =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (publishCommentLoading == null) {
        break missingId;
      }

      // The content layout is the root itself, cast without a lookup, so contentLayout and getRoot
      // return one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the included toolbar's own children and may throw its own
      // missing-ID exception.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new WriteRecipeCommentBinding(contentLayout, clear, commentErrorText,
          commentInput, commentLayout, nameInput, nameLayout, publishCommentBtn,
          publishCommentLoading, contentLayout, binding_toolbar);
    }
    // For example, a layout without name_layout stops right after name_input succeeds; id then
    // holds R.id.name_layout and the message ends with id/name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
