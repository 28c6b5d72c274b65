/*
 * Declares the typed view fields and the controller slot for the offer info dialog layout, plus
 * static entry points that inflate or bind that layout. The overloads without a component argument
 * forward to the ones that take DataBindingUtil's default component. Those in turn call
 * ViewDataBinding with R.layout.snp_dialog_offer_info and return an instance whose fields are
 * already filled. The subclass implements setController and supplies the three views through the
 * protected constructor.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SnpDialogOfferInfoBinding extends ViewDataBinding {

    // Views
    public final android.widget.ImageView dialogOfferInfoCloseButton;
    public final android.widget.TextView dialogOfferInfoDescription;
    public final android.widget.TextView dialogOfferInfoTitle;
    // Variables
    protected se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment mController;

    /**
     * Each view is stored once in a final field. The subclass passes them in from its mapped
     * bindings array in this parameter order.
     */
    protected SnpDialogOfferInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView dialogOfferInfoCloseButton
        , android.widget.TextView dialogOfferInfoDescription
        , android.widget.TextView dialogOfferInfoTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogOfferInfoCloseButton = dialogOfferInfoCloseButton;
        this.dialogOfferInfoDescription = dialogOfferInfoDescription;
        this.dialogOfferInfoTitle = dialogOfferInfoTitle;
    }
    //getters and abstract setters
    public abstract void setController(se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment Controller);
    /**
     * Returns whatever setController last stored, or null before any controller is set.
     */
    public se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment getController() { return mController; }
    public static SnpDialogOfferInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogOfferInfoBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated tree is left detached.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_offer_info, null, false, component);
    }
    public static SnpDialogOfferInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogOfferInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_dialog_offer_info, root, attachToRoot, component);
    }
    public static SnpDialogOfferInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpDialogOfferInfoBinding bind(android.view.View view, Object component) {
        // Wraps a view that already holds this layout instead of inflating a new one.
        return (SnpDialogOfferInfoBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_dialog_offer_info);
    }
}
