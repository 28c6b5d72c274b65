/*
 * Declares the view references and the two variable slots, controller and view model, for the
 * checkout-cancelled layout, plus static factories that inflate that layout or bind an existing
 * view to it. Every factory overload passes the layout snp_fragment_checkout_cancelled to the data
 * binding library, and the overloads without a component use the default one.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledFragment;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledViewModel;

public abstract class SnpFragmentCheckoutCancelledBinding extends ViewDataBinding {

    protected CheckoutCancelledFragment mController;
    /**
     * Both slots are written only by the subclass setters and read back unchanged by the getters;
     * they stay null until set.
     */
    protected CheckoutCancelledViewModel mViewModel;

    public final TextView hint;
    public final ImageView statusIcon;
    public final TextView title;
    /**
     * unlockQr is a Material button whose click handler the subclass attaches.
     */
    public final MaterialButton unlockQr;
    protected SnpFragmentCheckoutCancelledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hint, ImageView statusIcon, TextView title, MaterialButton unlockQr
    ) {
        // Views arrive in alphabetical field order; hint and title are both TextViews, so swapping
        // them in a subclass would compile but bind the wrong text views.
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
        this.statusIcon = statusIcon;
        this.title = title;
        this.unlockQr = unlockQr;
    }
    public abstract void setController(CheckoutCancelledFragment controller);
    public CheckoutCancelledFragment getController() {
        return mController;
    }
    public abstract void setViewModel(CheckoutCancelledViewModel viewModel);
    public CheckoutCancelledViewModel getViewModel() {
        return mViewModel;
    }

    public static SnpFragmentCheckoutCancelledBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCancelledBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_checkout_cancelled, root, attachToRoot, component);
    }
    public static SnpFragmentCheckoutCancelledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCancelledBinding inflate(LayoutInflater inflater, Object component) {
        // Without a parent the inflated root stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_checkout_cancelled, null, false, component);
    }
    public static SnpFragmentCheckoutCancelledBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCancelledBinding bind(View view, Object component) {
        // The layout id tells the library which binding to create for the view before the cast.
        return (SnpFragmentCheckoutCancelledBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_checkout_cancelled);
    }
}
