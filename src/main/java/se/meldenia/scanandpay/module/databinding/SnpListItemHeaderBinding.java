/*
 * Declares the view handle and the bindable HeaderItem for the header list row. It also provides
 * static factories that inflate or bind that layout and return it typed as this class. Each short
 * overload adds DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart.
 * That counterpart calls inflateInternal or ViewDataBinding.bind and casts the result. Subclasses
 * decide what setViewModel does with the item.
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
import se.meldenia.scanandpay.ui.checkout.waiting.offer.HeaderItem;

public abstract class SnpListItemHeaderBinding extends ViewDataBinding {


    /**
     * This is the layout's single view handle, assigned once by the constructor from the
     * subclass's mapped views.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Held here so getViewModel can return it. Only a subclass's setViewModel writes it.
     */
    @Bindable
    protected HeaderItem mViewModel;

    protected SnpListItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    public abstract void setViewModel(@Nullable HeaderItem ViewModel);

    @Nullable
    public HeaderItem getViewModel() {
        return mViewModel;
    }

    /**
     * A non-null parent lets the row receive that parent's layout parameters. attachToRoot decides
     * whether the row is also added to it.
     */
    @NonNull
    public static SnpListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SnpListItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_header, root, attachToRoot, component);
    }

    /**
     * This passes a null parent and attachToRoot false, so the returned root is detached and gets
     * no parent layout parameters.
     */
    @NonNull
    public static SnpListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpListItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_header, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, instead of inflating a new one.
     */
    @NonNull
    public static SnpListItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpListItemHeaderBinding)ViewDataBinding.bind(component, view, R.layout.snp_list_item_header);
    }

}
