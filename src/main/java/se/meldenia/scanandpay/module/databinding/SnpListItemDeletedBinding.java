/*
 * Declares the binding for the snp_list_item_deleted layout. It exposes that layout's views as
 * public final fields, among them text views, seven chips, a chip group, a RecyclerView, an image
 * button and a Flow. It also holds three bindable variables: a CartBottomSheetFragment, a
 * DeletedRowViewHolder and a Row. The setters are abstract, so a subclass decides how each
 * variable reaches the views, and the getters return the stored fields. The static inflate and
 * bind methods build an instance for this layout; the shorter overloads pass DataBindingUtil's
 * default component to the deprecated overloads that do the work.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import se.meldenia.scanandpay.data.model.domain.Row;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder;
import se.meldenia.scanandpay.ui.scan.components.CustomChipGroup;

public abstract class SnpListItemDeletedBinding extends ViewDataBinding {

    @NonNull
    public final TextView brand;
    @NonNull
    public final Chip chipEgg;
    @NonNull
    public final Chip chipFish;
    @NonNull
    public final Chip chipGluten;
    @NonNull
    public final Chip chipMilk;
    @NonNull
    public final Chip chipPeanuts;
    @NonNull
    public final Chip chipSoy;
    @NonNull
    public final Chip chipTreeNuts;
    @NonNull
    public final CustomChipGroup contentLabelsLayout;
    @NonNull
    public final TextView cost;
    @NonNull
    public final TextView depositCost;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView discountedCost;
    @NonNull
    public final RecyclerView discounts;
    @NonNull
    public final View endGradient;
    @NonNull
    public final ImageButton itemOptions;
    @NonNull
    public final TextView name;
    @NonNull
    public final Flow rightColumn;
    @NonNull
    public final TextView rowDeleted;
    /**
     * These three protected fields start null, and each getter returns its field as stored, so it
     * reads null until something assigns it.
     */
    @Bindable
    protected CartBottomSheetFragment mController;
    @Bindable
    protected DeletedRowViewHolder mViewHolder;
    @Bindable
    protected Row mViewModel;

    /**
     * Each view argument is kept unchanged as a public final field, so callers reach the row's
     * views through the binding. _localFieldCount goes to ViewDataBinding as the number of
     * observable fields it tracks.
     */
    protected SnpListItemDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView brand
        , Chip chipEgg
        , Chip chipFish
        , Chip chipGluten
        , Chip chipMilk
        , Chip chipPeanuts
        , Chip chipSoy
        , Chip chipTreeNuts
        , CustomChipGroup contentLabelsLayout
        , TextView cost
        , TextView depositCost
        , TextView description
        , TextView discountedCost
        , RecyclerView discounts
        , View endGradient
        , ImageButton itemOptions
        , TextView name
        , Flow rightColumn
        , TextView rowDeleted
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brand = brand;
        this.chipEgg = chipEgg;
        this.chipFish = chipFish;
        this.chipGluten = chipGluten;
        this.chipMilk = chipMilk;
        this.chipPeanuts = chipPeanuts;
        this.chipSoy = chipSoy;
        this.chipTreeNuts = chipTreeNuts;
        this.contentLabelsLayout = contentLabelsLayout;
        this.cost = cost;
        this.depositCost = depositCost;
        this.description = description;
        this.discountedCost = discountedCost;
        this.discounts = discounts;
        this.endGradient = endGradient;
        this.itemOptions = itemOptions;
        this.name = name;
        this.rightColumn = rightColumn;
        this.rowDeleted = rowDeleted;
    }

    /**
     * The field is protected and this setter is abstract, so a subclass must store the controller
     * and schedule any view updates itself.
     */
    public abstract void setController(@Nullable CartBottomSheetFragment controller);
    @Nullable
    public CartBottomSheetFragment getController() {
        return mController;
    }

    public abstract void setViewHolder(@Nullable DeletedRowViewHolder viewHolder);
    @Nullable
    public DeletedRowViewHolder getViewHolder() {
        return mViewHolder;
    }

    public abstract void setViewModel(@Nullable Row viewModel);
    @Nullable
    public Row getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SnpListItemDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null when none has been set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnpListItemDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnpListItemDeletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnpListItemDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates snp_list_item_deleted with the given parent and returns its
        // binding; the view joins root only when attachToRoot is true.
        return ViewDataBinding.<SnpListItemDeletedBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_list_item_deleted, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SnpListItemDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the new view is left unattached, and the layout
        // params on its root element are not applied from any parent.
        return ViewDataBinding.<SnpListItemDeletedBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_list_item_deleted, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SnpListItemDeletedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated, which is expected to come from
        // snp_list_item_deleted, and casts the result to this type.
        return (SnpListItemDeletedBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_list_item_deleted);
    }
}
