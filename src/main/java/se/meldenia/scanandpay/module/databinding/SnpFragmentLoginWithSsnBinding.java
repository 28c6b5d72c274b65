/*
 * Declares the typed view holder for the SSN login layout: public references to its views,
 * including the input field, its layout and the login button, plus a controller variable. Its
 * static factories inflate or bind the layout and return the concrete binding subclass. The
 * non-deprecated overloads supply the default DataBindingComponent and delegate to the deprecated
 * ones, which hand R.layout.snp_fragment_login_with_ssn to ViewDataBinding. Subclasses must
 * implement setController so that it stores the controller and schedules a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment;

public abstract class SnpFragmentLoginWithSsnBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView eulaText;
  @NonNull
  public final TextView eulaTitle;
  @NonNull
  public final Guideline guideline1;
  @NonNull
  public final MaterialButton loginBtn;
  @NonNull
  public final ConstraintLayout main;
  @NonNull
  public final TextInputEditText ssnInput;
  @NonNull
  public final TextInputLayout ssnInputLayout;
  @NonNull
  public final TextView ssnLoginInputHeader;
  @NonNull
  public final TextView ssnLoginMessage;
  @NonNull
  public final TextView ssnLoginTitle;
  @Bindable
  protected LoginWithSsnFragment mController;

  /**
   * The view references arrive already cast from the subclass's mapped bindings array, and
   * _localFieldCount gives the number of observable fields tracked.
   */
  protected SnpFragmentLoginWithSsnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView eulaText, TextView eulaTitle,
      Guideline guideline1, MaterialButton loginBtn, ConstraintLayout main,
      TextInputEditText ssnInput, TextInputLayout ssnInputLayout, TextView ssnLoginInputHeader,
      TextView ssnLoginMessage, TextView ssnLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.eulaText = eulaText;
    this.eulaTitle = eulaTitle;
    this.guideline1 = guideline1;
    this.loginBtn = loginBtn;
    this.main = main;
    this.ssnInput = ssnInput;
    this.ssnInputLayout = ssnInputLayout;
    this.ssnLoginInputHeader = ssnLoginInputHeader;
    this.ssnLoginMessage = ssnLoginMessage;
    this.ssnLoginTitle = ssnLoginTitle;
  }

  @NonNull
  public static SnpFragmentLoginWithSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentLoginWithSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_login_with_ssn, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentLoginWithSsnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentLoginWithSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_login_with_ssn, null, false, component);
  }

  public static SnpFragmentLoginWithSsnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentLoginWithSsnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout. ViewDataBinding.bind selects the binding
    // class by the layout id.
    return (SnpFragmentLoginWithSsnBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_login_with_ssn);
  }

  @Nullable
  public LoginWithSsnFragment getController() {
    // Returns the last value passed to setController, or null if none has been set.
    return mController;
  }

  public abstract void setController(@Nullable LoginWithSsnFragment Controller);
}
