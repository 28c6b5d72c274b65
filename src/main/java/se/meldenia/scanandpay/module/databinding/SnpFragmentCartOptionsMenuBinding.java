/*
 * Declares the view references and a controller slot for the cart options menu layout, and offers
 * static factories that inflate that layout or bind an existing view to it. Each factory overload
 * passes the layout snp_fragment_cart_options_menu to the data binding library and uses the
 * default component when none is given. A subclass supplies the views through the constructor and
 * implements setController.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.cart.popup.CartOptionsMenuFragment;

public abstract class SnpFragmentCartOptionsMenuBinding extends ViewDataBinding {

    /**
     * Set only through the abstract setController; getController returns whatever was last stored,
     * or null before any call.
     */
    protected CartOptionsMenuFragment mController;

    public final LinearLayout buttonsLayout;
    public final TextView cartOptionsTitle;
    public final ImageView dragHandle;
    /**
     * itemEdit and itemRemove are bindings of an included popup-item layout, not plain views.
     */
    public final SnpViewBottomSheetMenuPopupItemBinding itemEdit;
    public final SnpViewBottomSheetMenuPopupItemBinding itemRemove;
    public final ImageButton optionsCloseButton;
    protected SnpFragmentCartOptionsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonsLayout, TextView cartOptionsTitle, ImageView dragHandle
        , SnpViewBottomSheetMenuPopupItemBinding itemEdit, SnpViewBottomSheetMenuPopupItemBinding itemRemove
        , ImageButton optionsCloseButton
    ) {
        // Arguments follow field names in alphabetical order; since itemEdit and itemRemove share
        // a type, swapping them in a subclass would compile yet wire the wrong row.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.cartOptionsTitle = cartOptionsTitle;
        this.dragHandle = dragHandle;
        this.itemEdit = itemEdit;
        this.itemRemove = itemRemove;
        this.optionsCloseButton = optionsCloseButton;
    }
    public abstract void setController(CartOptionsMenuFragment controller);
    public CartOptionsMenuFragment getController() {
        return mController;
    }

    public static SnpFragmentCartOptionsMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag pass straight through; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCartOptionsMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_cart_options_menu, root, attachToRoot, component);
    }
    public static SnpFragmentCartOptionsMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCartOptionsMenuBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated root is not attached to anything.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_cart_options_menu, null, false, component);
    }
    public static SnpFragmentCartOptionsMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentCartOptionsMenuBinding bind(View view, Object component) {
        // The layout id tells the library which binding to build for the given view, and the
        // result is cast to this type.
        return (SnpFragmentCartOptionsMenuBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_cart_options_menu);
    }
}
