/*
 * Declares the typed views of the QR checkout guide dialog and the QrCheckoutGuideFragmentDialog
 * controller slot. The views are a header, a WrapContentHeightViewPager with a PageIndicatorView,
 * a MaterialButton, a close image and two guidelines. Static inflate and bind overloads without a
 * component forward to DataBindingUtil's default component. They then call ViewDataBinding with
 * R.layout.snp_dialog_qr_checkout_guide. The subclass implements setController and supplies every
 * view to the protected constructor.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SnpDialogQrCheckoutGuideBinding extends ViewDataBinding {

    // Views
    public final android.widget.ImageView guideCloseButton;
    public final android.widget.TextView guideHeader;
    public final com.rd.PageIndicatorView guidePageIndicator;
    public final se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager guideViewPager;
    public final Guideline popupEndGuidleline;
    public final Guideline popupStartGuidleline;
    public final com.google.android.material.button.MaterialButton qrPopupButton;
    // Variables
    protected se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog mController;

    /**
     * Parameters are in alphabetical field order, and the subclass fills each one from its own
     * bindings slot. Adding or removing a view therefore means changing this list, the field
     * assignments and the subclass call together.
     */
    protected SnpDialogQrCheckoutGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView guideCloseButton
        , android.widget.TextView guideHeader
        , com.rd.PageIndicatorView guidePageIndicator
        , se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager guideViewPager
        , Guideline popupEndGuidleline
        , Guideline popupStartGuidleline
        , com.google.android.material.button.MaterialButton qrPopupButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideCloseButton = guideCloseButton;
        this.guideHeader = guideHeader;
        this.guidePageIndicator = guidePageIndicator;
        this.guideViewPager = guideViewPager;
        this.popupEndGuidleline = popupEndGuidleline;
        this.popupStartGuidleline = popupStartGuidleline;
        this.qrPopupButton = qrPopupButton;
    }
    //getters and abstract setters
    public abstract void setController(se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog Controller);
    /**
     * Returns null until setController has run.
     */
    public se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog getController() { return mController; }
    public static SnpDialogQrCheckoutGuideBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuideBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the result is a detached view tree.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide, null, false, component);
    }
    public static SnpDialogQrCheckoutGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide, root, attachToRoot, component);
    }
    public static SnpDialogQrCheckoutGuideBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuideBinding bind(android.view.View view, Object component) {
        // Wraps a view that already holds this layout instead of inflating a new one.
        return (SnpDialogQrCheckoutGuideBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide);
    }
}
