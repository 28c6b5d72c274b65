/*
 * Gives typed access to the views of the receipt button layout: a card container, a text label, a
 * loading progress bar, a constraint layout and an image. It also declares bindable controller and
 * view model variables of the same types the rating card uses. A subclass finds the views and
 * implements the setters. The static bind and inflate overloads all reach the base-class bind or
 * inflateInternal with this layout's resource id, and use DataBindingUtil's default component when
 * the caller gives none.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;

public abstract class SnpReceiptButtonBinding extends ViewDataBinding {

    @NonNull
    public final CardView buttonContainer;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final ProgressBar loadingReceipt;
    /**
     * Set through the abstract setController; getController returns it and may return null.
     */
    @Bindable
    protected CheckoutCompletedFragment mController;
    /**
     * Set through the abstract setViewModel; getViewModel returns it and may return null before it
     * is set.
     */
    @Bindable
    protected CheckoutCompletedViewModel mViewModel;
    @NonNull
    public final ConstraintLayout receiptButton;
    @NonNull
    public final ImageView receiptImage;

    /**
     * The subclass passes views it has already found, so these final fields never change after
     * construction.
     */
    protected SnpReceiptButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView buttonContainer, TextView buttonText, ProgressBar loadingReceipt, ConstraintLayout receiptButton, ImageView receiptImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.buttonText = buttonText;
        this.loadingReceipt = loadingReceipt;
        this.receiptButton = receiptButton;
        this.receiptImage = receiptImage;
    }

    public static SnpReceiptButtonBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpReceiptButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CheckoutCompletedFragment getController() {
        return this.mController;
    }

    @Nullable
    public CheckoutCompletedViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static SnpReceiptButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of snp_receipt_button, since the base
        // class picks the binding class from that layout id.
        return (SnpReceiptButtonBinding) bind(component, view, R.layout.snp_receipt_button);
    }

    @NonNull
    public static SnpReceiptButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpReceiptButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is not null, the inflated tree is added to root
        // during this call.
        return (SnpReceiptButtonBinding) inflateInternal(inflater, R.layout.snp_receipt_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpReceiptButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view gets no layout params from a container during
        // inflation.
        return (SnpReceiptButtonBinding) inflateInternal(inflater, R.layout.snp_receipt_button, null, false, component);
    }

    public abstract void setController(@Nullable CheckoutCompletedFragment fragment);

    public abstract void setViewModel(@Nullable CheckoutCompletedViewModel completedViewModel);
}
