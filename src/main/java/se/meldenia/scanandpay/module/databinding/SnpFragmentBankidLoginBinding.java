/*
 * Abstract binding for the snp_fragment_bankid_login layout. It holds a nested binding for the
 * BankID waiting layout and two bindable variables, a controller and a LoginViewModel, which only
 * the subclass setters assign. The getters return whatever was last set, or null before that. The
 * inflate and bind factories use the default component unless a component is passed.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.login.BankIdLoginFragment;
import se.meldenia.scanandpay.ui.login.LoginViewModel;

public abstract class SnpFragmentBankidLoginBinding extends ViewDataBinding {
  /**
   * This is a nested binding object rather than a view, so the included layout's own views and
   * variables are reached through it.
   */
  @NonNull
  public final SnpLoginWaitingForBankidBinding loginBankidWaiting;

  /**
   * Receives the screen's actions; null until setController runs.
   */
  @Bindable
  protected BankIdLoginFragment mController;

  /**
   * Source of the state the layout binds to; null until setViewModel runs.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks.
   */
  protected SnpFragmentBankidLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SnpLoginWaitingForBankidBinding loginBankidWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBankidWaiting = loginBankidWaiting;
  }

  /**
   * Abstract so the subclass can mark dirty bits and request a rebind along with storing the
   * value.
   */
  public abstract void setController(@Nullable BankIdLoginFragment controller);

  @Nullable
  public BankIdLoginFragment getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnpFragmentBankidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBankidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates snp_fragment_bankid_login under root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<SnpFragmentBankidLoginBinding>inflateInternal(inflater, R.layout.snp_fragment_bankid_login, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentBankidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBankidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated view is returned detached.
    return ViewDataBinding.<SnpFragmentBankidLoginBinding>inflateInternal(inflater, R.layout.snp_fragment_bankid_login, null, false, component);
  }

  public static SnpFragmentBankidLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBankidLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from snp_fragment_bankid_login.
    return (SnpFragmentBankidLoginBinding)bind(component, view, R.layout.snp_fragment_bankid_login);
  }
}
