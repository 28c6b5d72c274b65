/*
 * Declares the binding type for the gift card list item layout. It exposes three views (remaining
 * amount, icon, name) and holds a GiftCardItem as its view model. The inflate and bind factories
 * resolve R.layout.snp_list_item_gift_card through the ViewDataBinding helpers. Subclasses
 * implement setViewModel to push a GiftCardItem into those views.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem;

public abstract class SnpListItemGiftCardBinding extends ViewDataBinding {

    /**
     * The fields are final and set once in the constructor, so callers can reach the views without
     * a lookup.
     */
    @NonNull
    public final android.widget.TextView giftCardAmountRemaining;
    @NonNull
    public final android.widget.ImageView giftCardIcon;
    @NonNull
    public final android.widget.TextView giftCardName;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    protected GiftCardItem mViewModel;

    /**
     * The subclass passes the views in the same order as these parameters after mapping the
     * layout.
     */
    protected SnpListItemGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView giftCardAmountRemaining
        , android.widget.ImageView giftCardIcon
        , android.widget.TextView giftCardName
    ) {
        super(_bindingComponent, _root, _localFieldCount );
        this.giftCardAmountRemaining = giftCardAmountRemaining;
        this.giftCardIcon = giftCardIcon;
        this.giftCardName = giftCardName;
    }
    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable GiftCardItem ViewModel);
    @Nullable
    public GiftCardItem getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SnpListItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_gift_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SnpListItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_gift_card
                , null, false, bindingComponent);
    }
    @NonNull
    public static SnpListItemGiftCardBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnpListItemGiftCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from snp_list_item_gift_card.
        return (SnpListItemGiftCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.snp_list_item_gift_card);
    }
}
