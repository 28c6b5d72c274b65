/*
 * Declares typed references to the cart bottom sheet's views and three bindable variables: a cart
 * fragment controller, a cart view model and a receipt view model. It also provides static
 * factories that inflate or bind that layout. Overloads without a component pass DataBindingUtil's
 * default one, and each path names R.layout.snp_fragment_bottom_sheet_cart, leaving the data
 * binding library to build the concrete subclass. Subclasses implement the three setters, and the
 * getters only read the protected fields those setters fill.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public abstract class SnpFragmentBottomSheetCartBinding extends ViewDataBinding {

    public final TextView bottomSheetCartTitle;

    public final ConstraintLayout cartBackground;

    public final ImageButton cartOptionsButton;

    public final MaterialButton checkoutButton;

    public final ImageView dragHandle;

    public final ImageView emptyCart;

    public final TextView emptyCartTitle;

    /**
     * This is typed as a plain View, so only View methods are available on it.
     */
    public final View listItemAutoTopDivider;

    /**
     * Neither list gets an adapter or layout manager in this class.
     */
    public final RecyclerView productList;

    public final RecyclerView productListDeleted;

    public final NestedScrollView scrollView;

    public final View topGradient;

    public final ConstraintLayout topView;

    public final TextView totalAmount;

    public final TextView totalDiscount;

    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references.
     */
    public final Group totalDiscountGroup;

    public final TextView totalDiscountTitle;

    public final Group totalGroup;

    public final TextView totalPrice;

    public final TextView totalTitle;

    /**
     * This field and the two view-model fields below stay null until the subclass's setters store
     * them.
     */
    protected CartBottomSheetFragment mController;

    protected ReceiptViewModel mReceiptViewModel;

    protected CartBottomSheetViewModel mViewModel;

    /**
     * The parameters follow the same alphabetical order as the fields, and several share a type. A
     * subclass that swaps two TextViews or two Groups still compiles but wires the wrong views.
     */
    protected SnpFragmentBottomSheetCartBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView bottomSheetCartTitle, ConstraintLayout cartBackground,
            ImageButton cartOptionsButton, MaterialButton checkoutButton, ImageView dragHandle,
            ImageView emptyCart, TextView emptyCartTitle, View listItemAutoTopDivider,
            RecyclerView productList, RecyclerView productListDeleted, NestedScrollView scrollView,
            View topGradient, ConstraintLayout topView, TextView totalAmount,
            TextView totalDiscount, Group totalDiscountGroup, TextView totalDiscountTitle,
            Group totalGroup, TextView totalPrice, TextView totalTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetCartTitle = bottomSheetCartTitle;
        this.cartBackground = cartBackground;
        this.cartOptionsButton = cartOptionsButton;
        this.checkoutButton = checkoutButton;
        this.dragHandle = dragHandle;
        this.emptyCart = emptyCart;
        this.emptyCartTitle = emptyCartTitle;
        this.listItemAutoTopDivider = listItemAutoTopDivider;
        this.productList = productList;
        this.productListDeleted = productListDeleted;
        this.scrollView = scrollView;
        this.topGradient = topGradient;
        this.topView = topView;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount;
        this.totalDiscountGroup = totalDiscountGroup;
        this.totalDiscountTitle = totalDiscountTitle;
        this.totalGroup = totalGroup;
        this.totalPrice = totalPrice;
        this.totalTitle = totalTitle;
    }

    public static SnpFragmentBottomSheetCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCartBinding inflate(LayoutInflater inflater,
            Object component) {
        // This inflates with no parent and no attach, so the returned root is not attached and the
        // caller decides where it goes.
        return ViewDataBinding.<SnpFragmentBottomSheetCartBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cart, null, false, component);
    }

    public abstract void setController(CartBottomSheetFragment controller);

    public CartBottomSheetFragment getController() {
        return mController;
    }

    /**
     * The receipt view model is a separate variable from the cart view model, so each has its own
     * setter and getter.
     */
    public abstract void setReceiptViewModel(ReceiptViewModel receiptViewModel);

    public ReceiptViewModel getReceiptViewModel() {
        return mReceiptViewModel;
    }

    public abstract void setViewModel(CartBottomSheetViewModel viewModel);

    public CartBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    public static SnpFragmentBottomSheetCartBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, like the single-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCartBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the layout is added to root, and the binding is returned either
        // way.
        return ViewDataBinding.<SnpFragmentBottomSheetCartBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cart, root, attachToRoot, component);
    }

    public static SnpFragmentBottomSheetCartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentBottomSheetCartBinding bind(View view,
            Object component) {
        // The view must come from the cart layout, because the cast assumes a binding of this
        // type.
        return (SnpFragmentBottomSheetCartBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_cart);
    }
}
