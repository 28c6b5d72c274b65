/*
 * Declares the three view handles and the bindable NoOffersItem for the no-offers list row. It
 * also provides static factories that inflate or bind that layout and return it typed as this
 * class. The short overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call inflateInternal or ViewDataBinding.bind and cast. The subclass
 * decides what setViewModel does.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.NoOffersItem;

public abstract class SnpListItemNoOffersBinding extends ViewDataBinding {


    /**
     * The handles are final and arrive through the constructor in the order emptyCart,
     * noOffersContainer, noOffersText, which is the order the subclass must pass them in.
     */
    @NonNull
    public final ImageView emptyCart;
    @NonNull
    public final ConstraintLayout noOffersContainer;
    @NonNull
    public final TextView noOffersText;

    /**
     * Read through getViewModel and written only by the subclass setter.
     */
    @Bindable
    protected NoOffersItem mViewModel;

    protected SnpListItemNoOffersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyCart
        , ConstraintLayout noOffersContainer
        , TextView noOffersText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyCart = emptyCart;
        this.noOffersContainer = noOffersContainer;
        this.noOffersText = noOffersText;
    }

    public abstract void setViewModel(@Nullable NoOffersItem ViewModel);

    @Nullable
    public NoOffersItem getViewModel() {
        return mViewModel;
    }

    /**
     * A non-null parent supplies layout parameters to the row. attachToRoot decides whether the
     * row is added to that parent as well.
     */
    @NonNull
    public static SnpListItemNoOffersBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object. The three-argument form passes the default
     * component.
     */
    @NonNull
    @Deprecated
    public static SnpListItemNoOffersBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SnpListItemNoOffersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_no_offers, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static SnpListItemNoOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemNoOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpListItemNoOffersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_no_offers, null, false, component);
    }

    /**
     * Binds an existing view of this layout rather than inflating a new one.
     */
    @NonNull
    public static SnpListItemNoOffersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemNoOffersBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpListItemNoOffersBinding)ViewDataBinding.bind(component, view, R.layout.snp_list_item_no_offers);
    }

}
