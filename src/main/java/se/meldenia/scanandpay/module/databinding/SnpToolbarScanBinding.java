/*
 * Declares the binding for the snp_toolbar_scan layout: public references to its ten views, five
 * bound variables with getters, and static factories that inflate or bind that layout. The
 * variables are a ScannerToolbarListener, three Boolean flags and a store name. Setters are
 * abstract; SnpToolbarScanBindingImpl implements them by storing the value, marking a dirty bit
 * and requesting a rebind, and each getter returns the stored field. Every variable starts null,
 * and the implementation unboxes the Boolean ones with null treated as false.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.ScannerToolbarListener;

public abstract class SnpToolbarScanBinding extends ViewDataBinding {

    public final TextView cancelPurchase;
    public final FrameLayout cancelPurchaseButton;
    public final ConstraintLayout changeStoreButton;
    public final ImageView changeStoreDropdown;
    public final TextView changeStoreLabel;
    public final ImageButton closeButton;
    public final View horizontalDivider;
    public final ConstraintLayout menuButton;
    public final Toolbar toolbar;
    public final ConstraintLayout toolbarContainer;

    /**
     * Not bound to any view property; the click callbacks read it when a click happens.
     */
    protected ScannerToolbarListener mListener;
    /**
     * Boxed, so it may be null, and it stays null until its setter is called.
     */
    protected Boolean mShowStoreButton;
    protected Boolean mShowCancelPurchaseButton;
    protected Boolean mRecoveryIsActive;
    protected String mStoreName;

    /**
     * The views arrive already resolved by the subclass from its mapBindings array.
     * _localFieldCount is the number of observable fields the subclass watches, which is zero for
     * this layout.
     */
    protected SnpToolbarScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelPurchase
        , FrameLayout cancelPurchaseButton
        , ConstraintLayout changeStoreButton
        , ImageView changeStoreDropdown
        , TextView changeStoreLabel
        , ImageButton closeButton
        , View horizontalDivider
        , ConstraintLayout menuButton
        , Toolbar toolbar
        , ConstraintLayout toolbarContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelPurchase = cancelPurchase;
        this.cancelPurchaseButton = cancelPurchaseButton;
        this.changeStoreButton = changeStoreButton;
        this.changeStoreDropdown = changeStoreDropdown;
        this.changeStoreLabel = changeStoreLabel;
        this.closeButton = closeButton;
        this.horizontalDivider = horizontalDivider;
        this.menuButton = menuButton;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setListener(ScannerToolbarListener listener);

    public ScannerToolbarListener getListener() {
        return mListener;
    }

    public abstract void setShowStoreButton(Boolean ShowStoreButton);

    public Boolean getShowStoreButton() {
        return mShowStoreButton;
    }

    public abstract void setShowCancelPurchaseButton(Boolean ShowCancelPurchaseButton);

    public Boolean getShowCancelPurchaseButton() {
        return mShowCancelPurchaseButton;
    }

    public abstract void setRecoveryIsActive(Boolean RecoveryIsActive);

    public Boolean getRecoveryIsActive() {
        return mRecoveryIsActive;
    }

    public abstract void setStoreName(String StoreName);

    public String getStoreName() {
        return mStoreName;
    }

    public static SnpToolbarScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true, the inflated toolbar is
        // added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpToolbarScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SnpToolbarScanBinding>inflateInternal(inflater, R.layout.snp_toolbar_scan, root, attachToRoot, component);
    }

    public static SnpToolbarScanBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the toolbar is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpToolbarScanBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<SnpToolbarScanBinding>inflateInternal(inflater, R.layout.snp_toolbar_scan, null, false, component);
    }

    public static SnpToolbarScanBinding bind(View view) {
        // Binds a view already inflated from snp_toolbar_scan, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpToolbarScanBinding bind(View view, Object component) {
        // The result is cast to this type, so the caller receives the layout's concrete binding
        // through this abstract type.
        return (SnpToolbarScanBinding)ViewDataBinding.bind(component, view, R.layout.snp_toolbar_scan);
    }
}
