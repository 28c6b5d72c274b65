/*
 * Declares the footerButton handle and two bindable Integer counts, offers and active offers, for
 * the offer footer row. It also provides static factories that inflate or bind that layout and
 * return it typed as this class. The short overloads add DataBindingUtil.getDefaultComponent() and
 * forward to deprecated ones that call inflateInternal or ViewDataBinding.bind and cast.
 * Subclasses implement both setters.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpListItemOfferFooterBinding extends ViewDataBinding {


    /**
     * This is the only view handle, set once from the constructor argument.
     */
    @NonNull
    public final TextView footerButton;

    /**
     * Boxed Integer, so the field may hold null as well as a count. getNumberOfOffers returns it
     * unchanged.
     */
    @Bindable
    protected Integer mNumberOfOffers;
    /**
     * Kept separately from mNumberOfOffers. Each count has its own setter and getter.
     */
    @Bindable
    protected Integer mNumberOfActiveOffers;

    protected SnpListItemOfferFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView footerButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
    }

    public abstract void setNumberOfOffers(@Nullable Integer NumberOfOffers);

    @Nullable
    public Integer getNumberOfOffers() {
        return mNumberOfOffers;
    }

    public abstract void setNumberOfActiveOffers(@Nullable Integer NumberOfActiveOffers);

    @Nullable
    public Integer getNumberOfActiveOffers() {
        return mNumberOfActiveOffers;
    }

    /**
     * A non-null parent supplies layout parameters, and attachToRoot decides whether the footer is
     * added to it.
     */
    @NonNull
    public static SnpListItemOfferFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as Object. The three-argument form passes the default component.
     */
    @NonNull
    @Deprecated
    public static SnpListItemOfferFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SnpListItemOfferFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_offer_footer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static SnpListItemOfferFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemOfferFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpListItemOfferFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_offer_footer, null, false, component);
    }

    /**
     * Binds an already inflated footer view instead of creating one.
     */
    @NonNull
    public static SnpListItemOfferFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemOfferFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpListItemOfferFooterBinding)ViewDataBinding.bind(component, view, R.layout.snp_list_item_offer_footer);
    }

}
