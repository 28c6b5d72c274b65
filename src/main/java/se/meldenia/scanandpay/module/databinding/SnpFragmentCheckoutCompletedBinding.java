/*
 * Declares the checkout-completed layout's view references, three variable slots and static
 * factories that inflate that layout or bind an existing view to it. A subclass hands the
 * twenty-five references to the constructor and implements the three setters. Two of those
 * references are bindings of included layouts rather than views. Every factory overload passes
 * snp_fragment_checkout_completed to the data binding library, filling in the default component
 * when none is given.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;
import se.meldenia.scanandpay.ui.checkout.completed.components.BarcodeImageView;
import se.meldenia.scanandpay.ui.checkout.completed.components.FloatingItemHeader;
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel;

public abstract class SnpFragmentCheckoutCompletedBinding extends ViewDataBinding {

    /**
     * Controller, skin view model and view model are written only by the subclass setters and
     * returned unchanged by the getters, and they are null until set.
     */
    protected CheckoutCompletedFragment mController;
    protected SkinViewModel mSkinViewModel;
    protected CheckoutCompletedViewModel mViewModel;

    /**
     * barcode and header are custom view classes of this module, not framework widgets.
     */
    public final BarcodeImageView barcode;
    public final ImageView barcodeBackground;
    /**
     * Guidelines are layout-only anchors that draw nothing; they are exposed so code can reach
     * them like any other view.
     */
    public final Guideline barcodeGuidelineBottom;
    public final Guideline barcodeGuidelineTop;
    public final TextView barcodeLabel;
    public final MaterialButton checkoutClose;
    public final MaterialButton checkoutUnlockAgain;
    public final MaterialButton close;
    public final ConstraintLayout frame1;
    public final ConstraintLayout frame2;
    public final ConstraintLayout frameBarcode;
    public final ConstraintLayout frameHeader;
    public final FloatingItemHeader header;
    /**
     * A ConstraintLayout Group changes the visibility of the views it references together, so
     * toggling headerGroup affects all of them at once.
     */
    public final Group headerGroup;
    public final TextView message;
    /**
     * ombeaSurvey and receiptButtonLayout are bindings of included layouts; their views are
     * reached through them, not directly from this class.
     */
    public final SnpOmbeaSurveyBinding ombeaSurvey;
    public final TextView pointNotice;
    public final TextView price;
    public final TextView productCount;
    public final TextView productLabel;
    public final TextView purchaseDate;
    public final SnpReceiptButtonBinding receiptButtonLayout;
    public final ImageView statusIcon;
    public final TextView title;
    public final ConstraintLayout unmannedQr;
    /**
     * Parameters follow field names alphabetically and are assigned one to one. Several share a
     * type, such as the eight TextViews or the three MaterialButtons, so a subclass that passes
     * them out of order compiles yet binds the wrong views.
     */
    protected SnpFragmentCheckoutCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarcodeImageView barcode, ImageView barcodeBackground, Guideline barcodeGuidelineBottom
        , Guideline barcodeGuidelineTop, TextView barcodeLabel, MaterialButton checkoutClose
        , MaterialButton checkoutUnlockAgain, MaterialButton close, ConstraintLayout frame1
        , ConstraintLayout frame2, ConstraintLayout frameBarcode, ConstraintLayout frameHeader
        , FloatingItemHeader header, Group headerGroup, TextView message
        , SnpOmbeaSurveyBinding ombeaSurvey, TextView pointNotice, TextView price
        , TextView productCount, TextView productLabel, TextView purchaseDate
        , SnpReceiptButtonBinding receiptButtonLayout, ImageView statusIcon, TextView title
        , ConstraintLayout unmannedQr
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcode = barcode;
        this.barcodeBackground = barcodeBackground;
        this.barcodeGuidelineBottom = barcodeGuidelineBottom;
        this.barcodeGuidelineTop = barcodeGuidelineTop;
        this.barcodeLabel = barcodeLabel;
        this.checkoutClose = checkoutClose;
        this.checkoutUnlockAgain = checkoutUnlockAgain;
        this.close = close;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frameBarcode = frameBarcode;
        this.frameHeader = frameHeader;
        this.header = header;
        this.headerGroup = headerGroup;
        this.message = message;
        this.ombeaSurvey = ombeaSurvey;
        this.pointNotice = pointNotice;
        this.price = price;
        this.productCount = productCount;
        this.productLabel = productLabel;
        this.purchaseDate = purchaseDate;
        this.receiptButtonLayout = receiptButtonLayout;
        this.statusIcon = statusIcon;
        this.title = title;
        this.unmannedQr = unmannedQr;
    }
    /**
     * The subclass implements each setter, and with it whether setting a variable marks anything
     * dirty; the getters here only read the stored field.
     */
    public abstract void setController(CheckoutCompletedFragment controller);
    public CheckoutCompletedFragment getController() {
        return mController;
    }
    public abstract void setSkinViewModel(SkinViewModel skinViewModel);
    public SkinViewModel getSkinViewModel() {
        return mSkinViewModel;
    }
    public abstract void setViewModel(CheckoutCompletedViewModel viewModel);
    public CheckoutCompletedViewModel getViewModel() {
        return mViewModel;
    }

    public static SnpFragmentCheckoutCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag pass through unchanged; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_checkout_completed, root, attachToRoot, component);
    }
    public static SnpFragmentCheckoutCompletedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCompletedBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the inflated root stays unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_checkout_completed, null, false, component);
    }
    public static SnpFragmentCheckoutCompletedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCheckoutCompletedBinding bind(View view, Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (SnpFragmentCheckoutCompletedBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_checkout_completed);
    }
}
