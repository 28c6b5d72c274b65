/*
 * Binds one GiftCardItem onto the views of a gift card grid cell. The constructor collects the 12
 * view slots through mapBindings, passes them to the superclass and calls invalidateAll, so the
 * first executeBindings pass fills every view. After that, setViewModel marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings takes and clears those bits under the lock, reads
 * the item's getters once, and pushes formatted text, colours, stroke width and visibility into
 * the views. The strike-through and the checkbox drawable are applied only on a full invalidation.
 * The item has no observable fields, so a change inside it is not picked up until setViewModel is
 * called again.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.binding.views.CompoundButtonBindings;
import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem;

public class SnpGridItemGiftCardBindingImpl extends SnpGridItemGiftCardBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array.
     * Slots 7 to 11 live here, and the tagged views take slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 7);
        sViewsWithIds.put(R.id.guideline_start, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.gift_icon, 10);
        sViewsWithIds.put(R.id.bottom_background_top, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs. Bit 0x1 means the view model was replaced and bit 0x2 means invalidate
     * everything.
     */
    private long mDirtyFlags = -1L;

    public SnpGridItemGiftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 11, covering the tagged views plus the
        // five mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SnpGridItemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable local fields to watch. The casts must follow the
        // superclass parameter order; for example, slot 11 (bottom_background_top) goes first, as
        // bottomBackgroundTop.
        super(bindingComponent, root, 0
              , (Guideline) bindings[11]
              , (MaterialCardView) bindings[0]
              , (TextView) bindings[3]
              , (TextView) bindings[4]
              , (View) bindings[5]
              , (AppCompatCheckBox) bindings[1]
              , (TextView) bindings[2]
              , (TextView) bindings[6]
              , (ImageView) bindings[10]
              , (Guideline) bindings[9]
              , (Guideline) bindings[8]
              , (Guideline) bindings[7]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.giftCard.setTag(null);
        this.giftCardAmount.setTag(null);
        this.giftCardAmountRemaining.setTag(null);
        this.giftCardBottomBackground.setTag(null);
        this.giftCardCheckbox.setTag(null);
        this.giftCardName.setTag(null);
        this.giftCardValidity.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a view model change or a full invalidation, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 lies inside the 0x3 mask used by executeBindings,
            // so one pass rebinds every view and the static attributes too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no outside change ever triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((GiftCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftCardItem ViewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // item.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property listeners on this binding, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A setViewModel call made during this
        // pass raises new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFormattedAmountRemaining = null;
        String stringFormatSnpCheckoutOffersGiftCardRemainingViewModelFormattedAmountRemaining = null;
        String stringFormatSnpCheckoutOffersGiftCardViewModelBalanceAmountAsString = null;
        String viewModelRemainingDaysAsString = null;
        int viewModelStrokeWidth = 0;
        int viewModelExpiredDateTextColorRes = 0;
        int giftCardValidityTextColor = 0;
        boolean viewModelChecked = false;
        String viewModelBalanceAmountAsString = null;
        String viewModelFormattedAmount = null;
        int viewModelIsCheckedViewVISIBLEViewGONE = 0;
        // Reads the field once so the whole pass works on one item, even if setViewModel swaps it
        // meanwhile.
        GiftCardItem viewModel = mViewModel;

        // Either a new view model (0x1) or a full invalidation (0x2) recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the locals keep their defaults: null strings, 0 for ints and
                // false for checked.
                if (viewModel != null) {
                    viewModelFormattedAmountRemaining = viewModel.getFormattedAmountRemaining();
                    viewModelRemainingDaysAsString = viewModel.getRemainingDaysAsString(getRoot().getContext());
                    viewModelChecked = viewModel.isChecked();
                    viewModelExpiredDateTextColorRes = viewModel.getExpiredDateTextColorRes();
                    viewModelFormattedAmount = viewModel.getFormattedAmount();
                    viewModelStrokeWidth = viewModel.getStrokeWidth();
                    viewModelBalanceAmountAsString = viewModel.getBalanceAmountAsString();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // The remaining amount is inserted into a string resource, fetched through the
                // target TextView's resources.
                stringFormatSnpCheckoutOffersGiftCardRemainingViewModelFormattedAmountRemaining = String.format(giftCardAmountRemaining.getResources().getString(R.string.snp_checkout_offers_gift_card_remaining), viewModelFormattedAmountRemaining);
                // A checked card shows the bottom background; an unchecked one removes it from
                // layout with GONE.
                viewModelIsCheckedViewVISIBLEViewGONE = ((viewModelChecked) ? (View.VISIBLE) : (View.GONE));
                // The item supplies a colour resource id, and it is resolved to an actual colour
                // through the root view's context.
                giftCardValidityTextColor = getRoot().getContext().getColor(viewModelExpiredDateTextColorRes);
                // The balance string is inserted into the gift card title resource the same way as
                // the remaining amount.
                stringFormatSnpCheckoutOffersGiftCardViewModelBalanceAmountAsString = String.format(giftCardName.getResources().getString(R.string.snp_checkout_offers_gift_card), viewModelBalanceAmountAsString);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view tied to the item is written in the same pass, so they never show values
            // from two different items.
            this.giftCard.setStrokeWidth(viewModelStrokeWidth);
            TextViewBindings.setTextIfChanged(this.giftCardAmount, viewModelFormattedAmount);
            TextViewBindings.setTextIfChanged(this.giftCardAmountRemaining, stringFormatSnpCheckoutOffersGiftCardRemainingViewModelFormattedAmountRemaining);
            this.giftCardBottomBackground.setVisibility(viewModelIsCheckedViewVISIBLEViewGONE);
            CompoundButtonBindings.setCheckedIfChanged(this.giftCardCheckbox, viewModelChecked);
            TextViewBindings.setTextIfChanged(this.giftCardName, stringFormatSnpCheckoutOffersGiftCardViewModelBalanceAmountAsString);
            TextViewBindings.setTextIfChanged(this.giftCardValidity, viewModelRemainingDaysAsString);
            this.giftCardValidity.setTextColor(giftCardValidityTextColor);
        }
        // Only a full invalidation reaches this block, so the strike-through and the checkbox
        // drawable are set once and not on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdaptersKt.setStrikeThrough(this.giftCardAmount, true);
            this.giftCardCheckbox.setButtonDrawable(AppCompatResources.getDrawable(this.giftCardCheckbox.getContext(), R.drawable.snp_checkbox_custom));
        }
    }
}
