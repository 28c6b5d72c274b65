package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.login.LoginFragment;

/**
 * Binding for the snp_login_not_member_information layout. Its one variable is the LoginFragment
 * controller.
 */
@SuppressWarnings("unchecked")
public abstract class SnpLoginNotMemberInformationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endH;

  @NonNull
  public final Guideline endV;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialButton loginNotMemberContinueBtn;

  @NonNull
  public final Guideline middleH;

  @NonNull
  public final Guideline startV;

  @NonNull
  public final TextView textView6;

  /**
   * Receives the continue-button click. While it is null, clicks are ignored.
   */
  @Bindable
  protected LoginFragment mController;

  protected SnpLoginNotMemberInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline endH, Guideline endV, ImageView imageView4,
      MaterialButton loginNotMemberContinueBtn, Guideline middleH, Guideline startV,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endH = endH;
    this.endV = endV;
    this.imageView4 = imageView4;
    this.loginNotMemberContinueBtn = loginNotMemberContinueBtn;
    this.middleH = middleH;
    this.startV = startV;
    this.textView6 = textView6;
  }

  public abstract void setController(@Nullable LoginFragment controller);

  @Nullable
  public LoginFragment getController() {
    return mController;
  }

  @NonNull
  public static SnpLoginNotMemberInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpLoginNotMemberInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<SnpLoginNotMemberInformationBinding>inflateInternal(inflater, R.layout.snp_login_not_member_information, root, attachToRoot, component);
  }

  @NonNull
  public static SnpLoginNotMemberInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpLoginNotMemberInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SnpLoginNotMemberInformationBinding>inflateInternal(inflater, R.layout.snp_login_not_member_information, null, false, component);
  }

  public static SnpLoginNotMemberInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpLoginNotMemberInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of snp_login_not_member_information, or the cast will not hold.
    return (SnpLoginNotMemberInformationBinding)bind(component, view, R.layout.snp_login_not_member_information);
  }
}
