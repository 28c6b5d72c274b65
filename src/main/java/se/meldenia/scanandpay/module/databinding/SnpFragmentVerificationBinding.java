/*
 * Declares the base binding for the verification layout: seven non-null view references fixed at
 * construction, plus controller and view-model variables that a subclass stores through the
 * abstract setters. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.snp_fragment_verification. The non-deprecated overloads
 * fill in DataBindingUtil.getDefaultComponent() as the component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;
import se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment;
import se.meldenia.scanandpay.ui.common.QrCodeImageView;

/**
 * A concrete subclass supplies the setters and the code that moves variable values into these
 * views.
 */
public abstract class SnpFragmentVerificationBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CardView verificationCard;

    @NonNull
    public final TextView verificationControlId;

    @NonNull
    public final TextView verificationMessage;

    @NonNull
    public final QrCodeImageView verificationQr;

    @NonNull
    public final TextView verificationReceiptNumber;

    @NonNull
    public final TextView verificationTitle;

    @NonNull
    public final TextView verificationType;

    // variables
    protected VerificationFragment mController;
    /**
     * Protected so the subclass setters can write both variables; the getters return them as they
     * are, null until set.
     */
    protected CheckoutWaitingForPaymentViewModel mViewModel;

    // methods
    public abstract void setController(@Nullable VerificationFragment Controller);
    public abstract void setViewModel(@Nullable CheckoutWaitingForPaymentViewModel ViewModel);

    // getters
    @Nullable public VerificationFragment getController() { return mController; }
    @Nullable public CheckoutWaitingForPaymentViewModel getViewModel() { return mViewModel; }


    /**
     * _localFieldCount is passed on to the superclass and gives the number of observed-field slots
     * the subclass may register.
     */
    protected SnpFragmentVerificationBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , @NonNull CardView verificationCard, @NonNull TextView verificationControlId,
        @NonNull TextView verificationMessage, @NonNull QrCodeImageView verificationQr, @NonNull TextView verificationReceiptNumber, @NonNull TextView verificationTitle,
        @NonNull TextView verificationType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verificationCard = verificationCard;
        this.verificationControlId = verificationControlId;
        this.verificationMessage = verificationMessage;
        this.verificationQr = verificationQr;
        this.verificationReceiptNumber = verificationReceiptNumber;
        this.verificationTitle = verificationTitle;
        this.verificationType = verificationType;
    }

    @NonNull
    public static SnpFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach request, so the returned view hierarchy stands alone
        // until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No cast is needed here because the generic return type of inflateInternal is inferred
        // from this method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_verification, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SnpFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Follows LayoutInflater rules: root may be null, and attachToRoot true adds the inflated
        // view to root.
        return (SnpFragmentVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_verification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SnpFragmentVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpFragmentVerificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that has already been inflated from this layout rather than inflating a new
        // one.
        return (SnpFragmentVerificationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.snp_fragment_verification);
    }
}
