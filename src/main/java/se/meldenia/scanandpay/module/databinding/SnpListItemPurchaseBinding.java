/*
 * Declares the view handles and factory methods for the purchase row layout,
 * snp_list_item_purchase, with two bindable variables: the PurchaseItem shown and the
 * OnPurchaseClickedListener told about clicks. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which attach or inflate the layout
 * through ViewDataBinding and cast it to this type. A subclass fills the four view fields and
 * implements both setters.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.purchase.components.OnPurchaseClickedListener;
import se.meldenia.scanandpay.ui.purchase.components.PurchaseItem;

public abstract class SnpListItemPurchaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass when the row is clicked; null means a click does nothing.
     */
    protected OnPurchaseClickedListener mPurchaseClickedListener;
    /**
     * Holds the purchase whose date, store id and total the subclass shows, and is passed to the
     * listener on click.
     */
    protected PurchaseItem mViewModel;
    public final ImageView caret;
    public final TextView date;
    public final TextView storeName;
    /**
     * The subclass writes the formatted total cost into this view.
     */
    public final TextView textView2;

    protected SnpListItemPurchaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView caret,
            TextView date, TextView storeName, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.caret = caret;
        this.date = date;
        this.storeName = storeName;
        this.textView2 = textView2;
    }

    public static SnpListItemPurchaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SnpListItemPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public OnPurchaseClickedListener getPurchaseClickedListener() {
        return mPurchaseClickedListener;
    }

    public PurchaseItem getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static SnpListItemPurchaseBinding bind(View view, Object component) {
        return (SnpListItemPurchaseBinding) ViewDataBinding.bind(component, view, R.layout.snp_list_item_purchase);
    }

    @Deprecated
    public static SnpListItemPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (SnpListItemPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_purchase,
                root, attachToRoot, component);
    }

    public static SnpListItemPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpListItemPurchaseBinding inflate(LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and not attached.
        return (SnpListItemPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_purchase,
                null, false, component);
    }

    public abstract void setPurchaseClickedListener(OnPurchaseClickedListener purchaseClickedListener);

    public abstract void setViewModel(PurchaseItem viewModel);
}
