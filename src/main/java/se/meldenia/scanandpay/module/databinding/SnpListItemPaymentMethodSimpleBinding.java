/*
 * Declares the typed view handles and factory methods for the simple payment-method row layout,
 * snp_list_item_payment_method_simple. The bind and inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which ask ViewDataBinding to
 * attach or inflate that layout and cast the result to this type. A concrete subclass receives the
 * three views through the constructor and implements setViewModel.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem;

public abstract class SnpListItemPaymentMethodSimpleBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
     * set.
     */
    protected PaymentMethodItem mViewModel;
    public final ImageView caret;
    public final ImageView paymentMethodIcon;
    public final TextView paymentMethodName;

    protected SnpListItemPaymentMethodSimpleBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView caret, ImageView paymentMethodIcon, TextView paymentMethodName) {
        // localFieldCount is the number of observable fields the subclass watches; the shown
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.caret = caret;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodName = paymentMethodName;
    }

    public static SnpListItemPaymentMethodSimpleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SnpListItemPaymentMethodSimpleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public PaymentMethodItem getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static SnpListItemPaymentMethodSimpleBinding bind(View view, Object component) {
        return (SnpListItemPaymentMethodSimpleBinding) ViewDataBinding.bind(component, view,
                R.layout.snp_list_item_payment_method_simple);
    }

    @Deprecated
    public static SnpListItemPaymentMethodSimpleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (SnpListItemPaymentMethodSimpleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.snp_list_item_payment_method_simple, root, attachToRoot, component);
    }

    public static SnpListItemPaymentMethodSimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpListItemPaymentMethodSimpleBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the layout is inflated detached, so attachToRoot is always false here.
        return (SnpListItemPaymentMethodSimpleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.snp_list_item_payment_method_simple, null, false, component);
    }

    public abstract void setViewModel(PaymentMethodItem viewModel);
}
