/*
 * Declares typed references to the cancel-purchase bottom sheet's views and its controller slot,
 * plus static factories that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil's default one, and every path names
 * R.layout.snp_fragment_bottom_sheet_cancel_purchase, leaving the data binding library to return
 * the concrete subclass. Subclasses implement setController, and getController only reads
 * mController.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog;

public abstract class SnpFragmentBottomSheetCancelPurchaseBinding extends ViewDataBinding {

    public final TextView cancelPurchaseSubtitle;

    public final TextView cancelPurchaseTitle;

    public final ImageView dragHandle;

    public final MaterialButton yesCancelPurchase;

    /**
     * The subclass's setController writes this field, and it stays null until then.
     */
    protected CancelPurchaseBottomSheetDialog mController;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The views come from the
     * subclass's mapped bindings array.
     */
    protected SnpFragmentBottomSheetCancelPurchaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView cancelPurchaseSubtitle, TextView cancelPurchaseTitle,
            ImageView dragHandle, MaterialButton yesCancelPurchase) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelPurchaseSubtitle = cancelPurchaseSubtitle;
        this.cancelPurchaseTitle = cancelPurchaseTitle;
        this.dragHandle = dragHandle;
        this.yesCancelPurchase = yesCancelPurchase;
    }

    public static SnpFragmentBottomSheetCancelPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCancelPurchaseBinding inflate(LayoutInflater inflater,
            Object component) {
        // This inflates with no parent and no attach, so the returned root is not attached and the
        // caller decides where it goes.
        return ViewDataBinding.<SnpFragmentBottomSheetCancelPurchaseBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cancel_purchase, null, false, component);
    }

    public abstract void setController(CancelPurchaseBottomSheetDialog controller);

    public CancelPurchaseBottomSheetDialog getController() {
        return mController;
    }

    public static SnpFragmentBottomSheetCancelPurchaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCancelPurchaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root, and the binding is returned
        // either way.
        return ViewDataBinding.<SnpFragmentBottomSheetCancelPurchaseBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cancel_purchase, root, attachToRoot, component);
    }

    public static SnpFragmentBottomSheetCancelPurchaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCancelPurchaseBinding bind(View view,
            Object component) {
        // The view must have been inflated from this layout, because the cast assumes a binding of
        // this type.
        return (SnpFragmentBottomSheetCancelPurchaseBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_cancel_purchase);
    }
}
