package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.login.LoginViewModel;
import se.meldenia.scanandpay.ui.login.WaitingForBankIdInterface;

/**
 * Binding for the snp_login_waiting_for_bankid layout. It has two variables: a
 * WaitingForBankIdInterface controller and a LoginViewModel.
 */
@SuppressWarnings("unchecked")
public abstract class SnpLoginWaitingForBankidBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankIdNotOpeningAutomatically;

  @NonNull
  public final TextView bankIdStatusText;

  @NonNull
  public final Guideline bottomH;

  @NonNull
  public final ImageView endCircle;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView loginWaitingCancel;

  @NonNull
  public final ImageView middleCircle;

  @NonNull
  public final Guideline middleH;

  @NonNull
  public final Guideline middleV;

  @NonNull
  public final MaterialButton startBankIdManually;

  @NonNull
  public final ImageView startCircle;

  /**
   * Receives user actions from this screen. It is null until setController is called.
   */
  @Bindable
  protected WaitingForBankIdInterface mController;

  /**
   * State shown by this screen. It is null until setViewModel is called, and getViewModel returns
   * it as it is.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views are stored exactly as passed. The concrete subclass must pass them in this parameter
   * order, since several share a type and would not fail a cast if swapped.
   */
  protected SnpLoginWaitingForBankidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bankIdNotOpeningAutomatically, TextView bankIdStatusText,
      Guideline bottomH, ImageView endCircle, Group group, TextView loginWaitingCancel,
      ImageView middleCircle, Guideline middleH, Guideline middleV,
      MaterialButton startBankIdManually, ImageView startCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankIdNotOpeningAutomatically = bankIdNotOpeningAutomatically;
    this.bankIdStatusText = bankIdStatusText;
    this.bottomH = bottomH;
    this.endCircle = endCircle;
    this.group = group;
    this.loginWaitingCancel = loginWaitingCancel;
    this.middleCircle = middleCircle;
    this.middleH = middleH;
    this.middleV = middleV;
    this.startBankIdManually = startBankIdManually;
    this.startCircle = startCircle;
  }

  public abstract void setController(@Nullable WaitingForBankIdInterface controller);

  @Nullable
  public WaitingForBankIdInterface getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnpLoginWaitingForBankidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpLoginWaitingForBankidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<SnpLoginWaitingForBankidBinding>inflateInternal(inflater, R.layout.snp_login_waiting_for_bankid, root, attachToRoot, component);
  }

  @NonNull
  public static SnpLoginWaitingForBankidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpLoginWaitingForBankidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SnpLoginWaitingForBankidBinding>inflateInternal(inflater, R.layout.snp_login_waiting_for_bankid, null, false, component);
  }

  public static SnpLoginWaitingForBankidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpLoginWaitingForBankidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of snp_login_waiting_for_bankid, or the cast to this binding type
    // will not hold.
    return (SnpLoginWaitingForBankidBinding)bind(component, view, R.layout.snp_login_waiting_for_bankid);
  }
}
