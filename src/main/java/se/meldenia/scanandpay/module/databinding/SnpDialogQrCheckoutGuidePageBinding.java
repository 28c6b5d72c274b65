/*
 * Declares the typed views of the QR checkout guide page layout: an image, a title and a subtitle
 * placed between start and end guidelines. Unlike the dialog bindings, it has no controller
 * variable and no click handling. Static inflate and bind overloads resolve to ViewDataBinding
 * calls with R.layout.snp_dialog_qr_checkout_guide_page. When no component is given, they use
 * DataBindingUtil's default component. The subclass fills the five fields through the protected
 * constructor.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SnpDialogQrCheckoutGuidePageBinding extends ViewDataBinding {

    // Views
    public final Guideline guideLineEnd;
    public final Guideline guideLineStart;
    public final android.widget.ImageView pageImageView;
    public final android.widget.TextView pageSubtitle;
    public final android.widget.TextView pageTitle;

    /**
     * Each view is assigned once to a final field. The subclass supplies them in this alphabetical
     * parameter order.
     */
    protected SnpDialogQrCheckoutGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideLineEnd
        , Guideline guideLineStart
        , android.widget.ImageView pageImageView
        , android.widget.TextView pageSubtitle
        , android.widget.TextView pageTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLineEnd = guideLineEnd;
        this.guideLineStart = guideLineStart;
        this.pageImageView = pageImageView;
        this.pageSubtitle = pageSubtitle;
        this.pageTitle = pageTitle;
    }
    public static SnpDialogQrCheckoutGuidePageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuidePageBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated tree is left detached.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide_page, null, false, component);
    }
    public static SnpDialogQrCheckoutGuidePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuidePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide_page, root, attachToRoot, component);
    }
    public static SnpDialogQrCheckoutGuidePageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogQrCheckoutGuidePageBinding bind(android.view.View view, Object component) {
        // Wraps a view that already holds this layout instead of inflating a new one.
        return (SnpDialogQrCheckoutGuidePageBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_dialog_qr_checkout_guide_page);
    }
}
