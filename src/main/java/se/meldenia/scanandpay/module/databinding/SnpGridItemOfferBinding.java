/*
 * Declares the binding for the snp_grid_item_offer layout. It holds final references to its
 * fourteen views and the current OfferItem. The constructor only stores the views it is given.
 * setViewModel is abstract, so a subclass decides how a new item reaches the views, while
 * getViewModel returns the stored field. The static inflate and bind methods without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call ViewDataBinding with the layout id.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.OfferItem;

public abstract class SnpGridItemOfferBinding extends ViewDataBinding {

    /**
     * The four Guideline fields only position other views; nothing in this class reads or writes
     * them after construction.
     */
    public final Guideline bottomBackgroundTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final ImageView offerBg;
    public final View offerBottomBackground;
    public final MaterialCardView offerCard;
    public final AppCompatCheckBox offerCheckbox;
    public final ImageView offerGiftIcon;
    public final ImageView offerIcon;
    public final ImageView offerInfoIcon;
    public final ProgressBar offerLoading;
    public final TextView offerName;
    public final TextView offerValidity;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is null until a
     * view model is set.
     */
    protected OfferItem mViewModel;

    /**
     * Subclasses must pass the views in exactly this parameter order, since every argument has a
     * matching view type and a swap would wire the wrong field.
     */
    protected SnpGridItemOfferBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline bottomBackgroundTop, Guideline guidelineEnd,
            Guideline guidelineStart, Guideline guidelineTop, ImageView offerBg,
            View offerBottomBackground, MaterialCardView offerCard, AppCompatCheckBox offerCheckbox,
            ImageView offerGiftIcon, ImageView offerIcon, ImageView offerInfoIcon,
            ProgressBar offerLoading, TextView offerName, TextView offerValidity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBackgroundTop = bottomBackgroundTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.offerBg = offerBg;
        this.offerBottomBackground = offerBottomBackground;
        this.offerCard = offerCard;
        this.offerCheckbox = offerCheckbox;
        this.offerGiftIcon = offerGiftIcon;
        this.offerIcon = offerIcon;
        this.offerInfoIcon = offerInfoIcon;
        this.offerLoading = offerLoading;
        this.offerName = offerName;
        this.offerValidity = offerValidity;
    }


    /**
     * A null item is allowed; how it is shown is left to the implementation.
     */
    public abstract void setViewModel(@Nullable OfferItem ViewModel);
    @Nullable
    public OfferItem getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the component overload with the default DataBindingComponent.
     */
    @NonNull
    public static SnpGridItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpGridItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpGridItemOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpGridItemOfferBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_grid_item_offer, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SnpGridItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the inflated root is added to root as well as being returned
        // through the binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_grid_item_offer, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SnpGridItemOfferBinding bind(@NonNull View view, Object bindingComponent) {
        // The result is cast to this binding type for the snp_grid_item_offer layout.
        return (SnpGridItemOfferBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.snp_grid_item_offer);
    }
}
