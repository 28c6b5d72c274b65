/*
 * Declares the view fields and the GiftCardItem holder for the gift card grid item layout, plus
 * static factories that inflate or bind it. The non-deprecated overloads pass DataBindingUtil's
 * default component to the deprecated ones, which call inflateInternal or bind with
 * R.layout.snp_grid_item_gift_card. A subclass supplies setViewModel and fills mViewModel, which
 * getViewModel returns.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem;

public abstract class SnpGridItemGiftCardBinding extends ViewDataBinding {

    @NonNull
    public final Guideline bottomBackgroundTop;

    @NonNull
    public final MaterialCardView giftCard;

    @NonNull
    public final TextView giftCardAmount;

    @NonNull
    public final TextView giftCardAmountRemaining;

    @NonNull
    public final View giftCardBottomBackground;

    @NonNull
    public final AppCompatCheckBox giftCardCheckbox;

    @NonNull
    public final TextView giftCardName;

    @NonNull
    public final TextView giftCardValidity;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    /**
     * Set by the subclass's setViewModel; this class only reads it back.
     */
    protected GiftCardItem mViewModel;

    /**
     * All twelve views, including the four Guideline fields, are kept as final fields so callers
     * reach them without looking them up. localFieldCount goes to the base class as the number of
     * observable slots.
     */
    protected SnpGridItemGiftCardBinding(Object bindingComponent, View root, int localFieldCount,
        @NonNull Guideline bottomBackgroundTop,
        @NonNull MaterialCardView giftCard,
        @NonNull TextView giftCardAmount,
        @NonNull TextView giftCardAmountRemaining,
        @NonNull View giftCardBottomBackground,
        @NonNull AppCompatCheckBox giftCardCheckbox,
        @NonNull TextView giftCardName,
        @NonNull TextView giftCardValidity,
        @NonNull ImageView giftIcon,
        @NonNull Guideline guidelineEnd,
        @NonNull Guideline guidelineStart,
        @NonNull Guideline guidelineTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBackgroundTop = bottomBackgroundTop;
        this.giftCard = giftCard;
        this.giftCardAmount = giftCardAmount;
        this.giftCardAmountRemaining = giftCardAmountRemaining;
        this.giftCardBottomBackground = giftCardBottomBackground;
        this.giftCardCheckbox = giftCardCheckbox;
        this.giftCardName = giftCardName;
        this.giftCardValidity = giftCardValidity;
        this.giftIcon = giftIcon;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
    }

    /**
     * The subclass stores the item here and schedules the views that depend on it to be rebound.
     */
    public abstract void setViewModel(@Nullable GiftCardItem ViewModel);

    @Nullable
    public GiftCardItem getViewModel() {
        return mViewModel;
    }

 @NonNull
 public static SnpGridItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
 // Passes the parent so layout params come from root; attachToRoot decides whether the item is
 // also added to it.
 return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpGridItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
 return inflateInternal(inflater, R.layout.snp_grid_item_gift_card, root, attachToRoot, bindingComponent);
 }
 @NonNull
 public static SnpGridItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpGridItemGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
 // Inflates with no parent and with attachToRoot false, so the caller has to place the returned
 // view itself.
 return inflateInternal(inflater, R.layout.snp_grid_item_gift_card, null, false, bindingComponent);
 }
 @NonNull
 public static SnpGridItemGiftCardBinding bind(@NonNull View view) {
 // Uses the default binding component for a view that is already inflated.
 return bind(view, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpGridItemGiftCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
 // The cast only holds if the view is the root of snp_grid_item_gift_card.
 return (SnpGridItemGiftCardBinding)bind(bindingComponent, view, R.layout.snp_grid_item_gift_card);
 }

}
