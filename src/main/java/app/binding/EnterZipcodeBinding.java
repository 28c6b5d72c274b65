/*
 * Binds the zipcode-entry layout, exposing the text input and its layout, the title and
 * description texts, a find-store button, loading indicators, a save control and a nested toolbar
 * binding. Only the three-argument inflate exists, so callers must always pass a parent and the
 * attach flag. bind checks each required id in a fixed order, stops at the first one missing, and
 * reports it. The root is also exposed a second time as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class EnterZipcodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton findStoreBtn;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View saveBtn;

  @NonNull
  public final ContentLoadingProgressBar saveBtnLoading;

  @NonNull
  public final TextView saveBtnText;

  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final TextView zipcodeDescription;

  @NonNull
  public final TextInputEditText zipcodeInput;

  @NonNull
  public final TextInputLayout zipcodeLayout;

  @NonNull
  public final TextView zipcodeTitle;

  private EnterZipcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton findStoreBtn, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout contentLayout, @NonNull View saveBtn,
      @NonNull ContentLoadingProgressBar saveBtnLoading, @NonNull TextView saveBtnText,
      @NonNull ToolbarBinding2 toolbar, @NonNull TextView zipcodeDescription,
      @NonNull TextInputEditText zipcodeInput, @NonNull TextInputLayout zipcodeLayout,
      @NonNull TextView zipcodeTitle) {
    this.rootView = rootView;
    this.findStoreBtn = findStoreBtn;
    this.loading = loading;
    this.contentLayout = contentLayout;
    this.saveBtn = saveBtn;
    this.saveBtnLoading = saveBtnLoading;
    this.saveBtnText = saveBtnText;
    this.toolbar = toolbar;
    this.zipcodeDescription = zipcodeDescription;
    this.zipcodeInput = zipcodeInput;
    this.zipcodeLayout = zipcodeLayout;
    this.zipcodeTitle = zipcodeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterZipcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, the
    // addView below must receive a non-null parent or it throws.
    View root = inflater.inflate(R.layout.fragment_enter_zipcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterZipcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.find_store_btn;
      // Each cast throws ClassCastException if a view with this id exists but has another type, so
      // a wrong type fails differently from a missing id.
      MaterialButton findStoreBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (findStoreBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root itself serves as contentLayout without any id lookup, so this step can never
      // break out, and contentLayout is the same object getRoot returns. A root of another type
      // throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.save_btn;
      // saveBtn is kept as a plain View, so any view type with this id is accepted. Its loading
      // indicator and text are found through their own ids from the root, not by searching inside
      // saveBtn.
      View saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_loading;
      ContentLoadingProgressBar saveBtnLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveBtnLoading == null) {
        break missingId;
      }

      id = R.id.save_btn_text;
      TextView saveBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtnText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped by ToolbarBinding2.bind rather than stored as a raw view, and this
      // happens only once the null check has passed.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      id = R.id.zipcode_description;
      TextView zipcodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeDescription == null) {
        break missingId;
      }

      id = R.id.zipcode_input;
      TextInputEditText zipcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInput == null) {
        break missingId;
      }

      id = R.id.zipcode_layout;
      TextInputLayout zipcodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLayout == null) {
        break missingId;
      }

      id = R.id.zipcode_title;
      TextView zipcodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView and contentLayout both
      // receive the same root object.
      return new EnterZipcodeBinding((ConstraintLayout) rootView, findStoreBtn, loading,
          contentLayout, saveBtn, saveBtnLoading, saveBtnText, binding_toolbar, zipcodeDescription,
          zipcodeInput, zipcodeLayout, zipcodeTitle);
    }
    // Example: if every view through save_btn_text exists but toolbar does not, id is R.id.toolbar
    // here, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
