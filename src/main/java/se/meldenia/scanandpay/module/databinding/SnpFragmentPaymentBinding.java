/*
 * Abstract base binding for the snp_fragment_payment layout. It keeps final references to the
 * layout's views, plus a PaymentFragment controller and a CheckoutWaitingForPaymentViewModel that
 * the concrete subclass stores when its setters run. Callers get an instance from the static
 * inflate or bind factories, which hand the layout resource to ViewDataBinding so the matching
 * subclass is built. The caller then sets the controller and view model so the subclass can rebind
 * the views.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;
import se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment;

public abstract class SnpFragmentPaymentBinding extends ViewDataBinding {

    public final MaterialButton abortPayment;

    public final FragmentContainerView payFrag;

    /**
     * Unlike the other fields, this is the binding of an included layout, not a view. The subclass
     * forwards invalidation, rebinding and the lifecycle owner to it.
     */
    public final SnpViewLoadingIndicatorBinding progress;

    public final ImageButton swpMenuClose;

    public final ConstraintLayout swpMenuPaymentLayout;

    public final TextView swpMenuTitle;

    public final Toolbar swpMenuToolbar;

    /**
     * Written by the subclass setters and null until setController or setViewModel runs, so the
     * getters can return null.
     */
    protected PaymentFragment mController;

    protected CheckoutWaitingForPaymentViewModel mViewModel;

    protected SnpFragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton abortPayment, FragmentContainerView payFrag, SnpViewLoadingIndicatorBinding progress,
        ImageButton swpMenuClose, ConstraintLayout swpMenuPaymentLayout, TextView swpMenuTitle,
        Toolbar swpMenuToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abortPayment = abortPayment;
        this.payFrag = payFrag;
        this.progress = progress;
        this.swpMenuClose = swpMenuClose;
        this.swpMenuPaymentLayout = swpMenuPaymentLayout;
        this.swpMenuTitle = swpMenuTitle;
        this.swpMenuToolbar = swpMenuToolbar;
    }

    /**
     * The implementation stores the controller and requests a rebind; click handling reads
     * whichever controller is stored at click time.
     */
    public abstract void setController(PaymentFragment controller);

    public PaymentFragment getController() {
        return mController;
    }

    public abstract void setViewModel(
            CheckoutWaitingForPaymentViewModel viewModel);

    public CheckoutWaitingForPaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
     * variants that take one.
     */
    public static SnpFragmentPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SnpFragmentPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because R.layout.snp_fragment_payment is the layout this binding
        // class is created for.
        return (SnpFragmentPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_payment, root, attachToRoot, component);
    }

    @Deprecated
    public static SnpFragmentPaymentBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached.
        return (SnpFragmentPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_payment, null, false, component);
    }

    public static SnpFragmentPaymentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentPaymentBinding bind(View view, Object component) {
        return (SnpFragmentPaymentBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_payment);
    }
}
