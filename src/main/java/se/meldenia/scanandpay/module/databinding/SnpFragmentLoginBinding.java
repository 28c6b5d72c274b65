/*
 * Declares the abstract binding for the snp_fragment_login layout. It exposes the included
 * waiting-for-BankID binding and holds the LoginFragment controller and LoginViewModel that the
 * implementation reads. Its static factories inflate or bind that layout: the overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.login.LoginFragment;
import se.meldenia.scanandpay.ui.login.LoginViewModel;

public abstract class SnpFragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final SnpLoginWaitingForBankidBinding loginWaitingForBankid;

    /**
     * Only the subclass setters assign these fields; the getters return whatever was set last,
     * possibly null.
     */
    protected LoginFragment mController;

    protected LoginViewModel mViewModel;

    protected SnpFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SnpLoginWaitingForBankidBinding loginWaitingForBankid) {
        // _localFieldCount is the number of observed fields the subclass uses; here it arrives as
        // 2 from the implementation.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginWaitingForBankid = loginWaitingForBankid;
    }

    public abstract void setController(@Nullable LoginFragment Controller);

    @Nullable
    public LoginFragment getController() {
        return mController;
    }

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SnpFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SnpFragmentLoginBinding>inflateInternal(inflater, R.layout.snp_fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SnpFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SnpFragmentLoginBinding>inflateInternal(inflater, R.layout.snp_fragment_login, null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated snp_fragment_login layout for the cast to this type to
     * hold.
     */
    public static SnpFragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SnpFragmentLoginBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.snp_fragment_login);
    }
}
