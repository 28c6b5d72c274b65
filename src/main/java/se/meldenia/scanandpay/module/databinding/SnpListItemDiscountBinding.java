/*
 * Declares the binding type for the discount list item layout, holding one Discount as its view
 * model. The static inflate and bind methods all resolve to R.layout.snp_list_item_discount
 * through the ViewDataBinding helpers, which return the concrete binding for that layout.
 * Subclasses implement setViewModel so that a new Discount is applied to the views.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.data.model.domain.Discount;
import se.meldenia.scanandpay.module.R;

public abstract class SnpListItemDiscountBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel; getViewModel returns it unchanged, null included.
     */
    protected Discount mViewModel;

    protected SnpListItemDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The local field count passed in sets how many observable fields the binding can track.
        super(_bindingComponent, _root, _localFieldCount );
    }
    public abstract void setViewModel(@Nullable Discount ViewModel);
    @Nullable
    public Discount getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SnpListItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is what the deprecated overload takes
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_discount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnpListItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root view gets no layout parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_discount
                , null, false, bindingComponent);
    }
    @NonNull
    public static SnpListItemDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemDiscountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from snp_list_item_discount, or the lookup will not yield this type.
        return (SnpListItemDiscountBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.snp_list_item_discount);
    }
}
