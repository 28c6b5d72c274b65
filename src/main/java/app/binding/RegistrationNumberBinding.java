/*
 * Inflates or binds activity_registration_number and holds typed references to its
 * registration-number input, format text, save button with its spinner and label, title and nested
 * toolbar binding. Both inflate overloads end in bind, which resolves each view in a fixed order
 * and throws on the first one missing. The root LinearLayout doubles as contentLayout, and the
 * toolbar is wrapped by ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.ixvalor.coop.R;

/**
 * Typed view references for activity_registration_number.
 */
public final class RegistrationNumberBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView registrationNumberFormat;

  @NonNull
  public final TextInputEditText registrationNumberInput;

  @NonNull
  public final TextInputLayout registrationNumberLayout;

  @NonNull
  public final FrameLayout saveBtn;

  @NonNull
  public final ContentLoadingProgressBar saveBtnLoading;

  @NonNull
  public final TextView saveBtnText;

  @NonNull
  public final TextView title;

  /**
   * A nested binding for the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private RegistrationNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView registrationNumberFormat, @NonNull TextInputEditText registrationNumberInput, @NonNull TextInputLayout registrationNumberLayout, @NonNull FrameLayout saveBtn, @NonNull ContentLoadingProgressBar saveBtnLoading, @NonNull TextView saveBtnText, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.registrationNumberFormat = registrationNumberFormat;
    this.registrationNumberInput = registrationNumberInput;
    this.registrationNumberLayout = registrationNumberLayout;
    this.saveBtn = saveBtn;
    this.saveBtnLoading = saveBtnLoading;
    this.saveBtnText = saveBtnText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed here so the parent only supplies layout params; a true value
    // makes the later addView require a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so only the first missing view, in
    // this order, is named in the exception.
    missingId: {
      // No lookup: the root must itself be a LinearLayout, or this cast throws ClassCastException
      // before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.registration_number_format;
      TextView registrationNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberFormat == null) {
        break missingId;
      }

      id = R.id.registration_number_input;
      TextInputEditText registrationNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberInput == null) {
        break missingId;
      }

      id = R.id.registration_number_layout;
      TextInputLayout registrationNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      FrameLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_loading;
      ContentLoadingProgressBar saveBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (saveBtnLoading == null) {
        break missingId;
      }

      id = R.id.save_btn_text;
      TextView saveBtnText = ViewBindings.findChildViewById(rootView, id);
      if (saveBtnText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the included layout is bound in turn by
      // ToolbarBinding.bind; a missing include is reported under the toolbar id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new RegistrationNumberBinding((LinearLayout) rootView, contentLayout, registrationNumberFormat, registrationNumberInput, registrationNumberLayout, saveBtn, saveBtnLoading, saveBtnText, title, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
