/*
 * Abstract base binding for the snp_fragment_purchase_details layout. It holds final references to
 * its views, together with a PurchaseDetailsFragment controller and a PurchaseDetailsViewModel
 * stored by the concrete subclass. The static inflate and bind factories hand the layout resource
 * to ViewDataBinding, which builds the matching subclass. The caller then sets the controller and
 * view model so the subclass can fill the text views and wire the buttons.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel;

public abstract class SnpFragmentPurchaseDetailsBinding extends ViewDataBinding {

    /**
     * Nothing in SnpFragmentPurchaseDetailsBindingImpl binds values to the three guidelines, title
     * or toolbar2; they are only exposed for direct access.
     */
    public final Guideline barcodeBottomGuideline;

    public final Guideline guidelineBegin;

    public final Guideline guidelineEnd;

    /**
     * Filled with the view model's purchaseReceipt text by the subclass.
     */
    public final AppCompatTextView receipt;

    public final MaterialButton share;

    public final TextView title;

    public final Toolbar toolbar2;

    /**
     * Shows the view model's purchaseDate rather than a fixed title.
     */
    public final TextView toolbarTitle;

    /**
     * Both stay null until the subclass setters run, so the getters can return null.
     */
    protected PurchaseDetailsFragment mController;

    protected PurchaseDetailsViewModel mViewModel;

    protected SnpFragmentPurchaseDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Guideline barcodeBottomGuideline, Guideline guidelineBegin,
        Guideline guidelineEnd, AppCompatTextView receipt, MaterialButton share, TextView title,
        Toolbar toolbar2, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeBottomGuideline = barcodeBottomGuideline;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.receipt = receipt;
        this.share = share;
        this.title = title;
        this.toolbar2 = toolbar2;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setController(PurchaseDetailsFragment controller);

    public PurchaseDetailsFragment getController() {
        return mController;
    }

    public abstract void setViewModel(PurchaseDetailsViewModel viewModel);

    public PurchaseDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Variants without a component use DataBindingUtil.getDefaultComponent().
     */
    public static SnpFragmentPurchaseDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SnpFragmentPurchaseDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentPurchaseDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (SnpFragmentPurchaseDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_purchase_details, root, attachToRoot, component);
    }

    @Deprecated
    public static SnpFragmentPurchaseDetailsBinding inflate(LayoutInflater inflater,
            Object component) {
        // No parent and attachToRoot false, so the returned root view is detached.
        return (SnpFragmentPurchaseDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_purchase_details, null, false, component);
    }

    /**
     * The view passed in must be the root of snp_fragment_purchase_details for the cast to hold.
     */
    public static SnpFragmentPurchaseDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentPurchaseDetailsBinding bind(View view, Object component) {
        return (SnpFragmentPurchaseDetailsBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_purchase_details);
    }
}
