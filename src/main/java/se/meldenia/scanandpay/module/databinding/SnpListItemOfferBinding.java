/*
 * Declares the icon and name handles and the bindable OfferItem for the offer list row. It also
 * provides static factories that inflate or bind that layout and return it typed as this class.
 * The short overloads add DataBindingUtil.getDefaultComponent() and forward to deprecated ones
 * that call inflateInternal or ViewDataBinding.bind and cast. The subclass implements
 * setViewModel.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.OfferItem;

public abstract class SnpListItemOfferBinding extends ViewDataBinding {


    /**
     * Both handles are final and arrive in the order offerIcon, offerName. A subclass must pass
     * them in that order.
     */
    @NonNull
    public final ImageView offerIcon;
    @NonNull
    public final TextView offerName;

    /**
     * Returned by getViewModel and written only by a subclass setter.
     */
    @Bindable
    protected OfferItem mViewModel;

    protected SnpListItemOfferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView offerIcon
        , TextView offerName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerIcon = offerIcon;
        this.offerName = offerName;
    }

    public abstract void setViewModel(@Nullable OfferItem ViewModel);

    @Nullable
    public OfferItem getViewModel() {
        return mViewModel;
    }

    /**
     * A non-null parent gives the row its layout parameters. attachToRoot decides whether the row
     * is also added to that parent.
     */
    @NonNull
    public static SnpListItemOfferBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the binding component as Object. The three-argument version passes the default.
     */
    @NonNull
    @Deprecated
    public static SnpListItemOfferBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SnpListItemOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_offer, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, leaving the root detached.
     */
    @NonNull
    public static SnpListItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpListItemOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_offer, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout.
     */
    @NonNull
    public static SnpListItemOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemOfferBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpListItemOfferBinding)ViewDataBinding.bind(component, view, R.layout.snp_list_item_offer);
    }

}
