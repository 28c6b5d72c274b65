/*
 * Binds a GiftCardItem to a gift-card list row. The constructor maps the row's views into an
 * array, keeps the root ConstraintLayout and calls invalidateAll, so a first pass runs.
 * setViewModel stores the item, raises dirty bit 0x1 and requests a rebind. Later, executeBindings
 * takes and clears mDirtyFlags under the instance lock, builds two strings from the item and
 * resource formats, and passes them to the amount and name TextViews. mDirtyFlags is the only
 * state that the setters and the binding pass share, and every access to it is guarded by
 * synchronized(this).
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem;

public class SnpListItemGiftCardBindingImpl extends SnpListItemGiftCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding expression, so it is looked up by ID and stored at index 3 of
        // the array that mapBindings fills. The root is at 0, and the name and amount TextViews
        // are at 1 and 2.
        sViewsWithIds.put(R.id.gift_card_icon, 3);
    }
    private final ConstraintLayout rootLayout;


    public SnpListItemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 passed here must match the highest index used, 3, plus one. Otherwise the casts in
        // the private constructor would read past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpListItemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.giftCardAmountRemaining.setTag(null);
        this.giftCardName.setTag(null);
        // Index 0 is the layout root. It is kept here because the parent constructor only receives
        // the three child views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is assigned, so the scheduled first pass finds
        // the TextViews set. At that point mViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them. 0x2 alone still passes the 0x3
                // test in executeBindings, so both texts are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a GiftCardItem fails this cast with ClassCastException. A null
            // value passes and clears the item.
            setViewModel((GiftCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftCardItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. With mDirtyFlags at 0x1, the check 0x1 & 0x3 is
            // nonzero, so the next pass rebuilds both strings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a setViewModel call during
            // this pass sets a fresh bit and schedules another pass, instead of being wiped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GiftCardItem ViewModel = mViewModel;
        java.lang.String amountRemainingText = null;
        java.lang.String giftCardNameText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String balanceAmountAsString = null;
            // With a null item both format arguments stay null, yet both String.format calls below
            // still run.
            if (ViewModel != null) {
                amountRemainingText = ViewModel.getFormattedAmountRemaining();
                balanceAmountAsString = ViewModel.getBalanceAmountAsString();
            }
            // Each string is built from the TextView's own resources, so the format follows that
            // view's configuration.
            amountRemainingText = String.format(this.giftCardAmountRemaining.getResources().getString(R.string.snp_checkout_offers_gift_card_remaining), amountRemainingText);
            giftCardNameText = String.format(this.giftCardName.getResources().getString(R.string.snp_checkout_offers_gift_card), balanceAmountAsString);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.giftCardAmountRemaining, amountRemainingText);
            TextViewBindings.setTextIfChanged(this.giftCardName, giftCardNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
