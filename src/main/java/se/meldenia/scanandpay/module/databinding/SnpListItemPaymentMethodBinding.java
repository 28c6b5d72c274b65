/*
 * Declares the check image, icon and name handles and the bindable PaymentMethodItem for the
 * payment-method list row. It also provides static factories that inflate or bind that layout and
 * return it typed as this class. The short overloads add DataBindingUtil.getDefaultComponent() and
 * forward to deprecated ones, which call inflateInternal or ViewDataBinding.bind and cast the
 * result. Subclasses implement setViewModel and decide how the item reaches the views.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem;

public abstract class SnpListItemPaymentMethodBinding extends ViewDataBinding {


    /**
     * The three handles are final and set once, in the order paymentMethodCheckImage,
     * paymentMethodIcon, paymentMethodName. Any subclass must pass its views in that same order.
     */
    @NonNull
    public final ImageView paymentMethodCheckImage;
    @NonNull
    public final ImageView paymentMethodIcon;
    @NonNull
    public final TextView paymentMethodName;

    /**
     * Returned by getViewModel and written only through a subclass's setViewModel. The field may
     * be null.
     */
    @Bindable
    protected PaymentMethodItem mViewModel;

    protected SnpListItemPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView paymentMethodCheckImage
        , ImageView paymentMethodIcon
        , TextView paymentMethodName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentMethodCheckImage = paymentMethodCheckImage;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodName = paymentMethodName;
    }

    public abstract void setViewModel(@Nullable PaymentMethodItem ViewModel);

    @Nullable
    public PaymentMethodItem getViewModel() {
        return mViewModel;
    }

    /**
     * A non-null parent supplies layout parameters to the row. attachToRoot decides whether the
     * row is also added to that parent.
     */
    @NonNull
    public static SnpListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the binding component as a plain Object. The three-argument overload passes the
     * default component.
     */
    @NonNull
    @Deprecated
    public static SnpListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SnpListItemPaymentMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_payment_method, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root comes back detached and
     * without parent layout parameters.
     */
    @NonNull
    public static SnpListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpListItemPaymentMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_payment_method, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static SnpListItemPaymentMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpListItemPaymentMethodBinding)ViewDataBinding.bind(component, view, R.layout.snp_list_item_payment_method);
    }

}
