/*
 * Binds an OfferItem to an offer list row by writing the item's name into offerName. The
 * constructor maps three views (root at 0, name at 1, icon at 2 by ID), keeps the root
 * ConstraintLayout and calls invalidateAll. setViewModel stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings copies and clears mDirtyFlags under the instance lock, reads
 * the item once and hands its name to TextViewBindings.setTextIfChanged. No binding step touches
 * offerIcon.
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
import se.meldenia.scanandpay.ui.payment.components.OfferItem;

public class SnpListItemOfferBindingImpl extends SnpListItemOfferBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon carries no expression, so it is resolved by ID into slot 2 of the three-slot
        // array.
        sViewsWithIds.put(R.id.offer_icon, 2);
    }
    private final ConstraintLayout rootLayout;


    public SnpListItemOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnpListItemOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is held here because the parent constructor only takes the two child views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction the flags equal 0x2, which passes the 0x3 test, so the first
                // pass writes offerName even before any item is set.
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
            // A value that is not an OfferItem fails this cast with ClassCastException.
            setViewModel((se.meldenia.scanandpay.ui.payment.components.OfferItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.payment.components.OfferItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the new item. notifyPropertyChanged then informs viewModel listeners
            // before the rebind is scheduled.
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
            // The snapshot and the reset share one lock, so a concurrent setViewModel sets a fresh
            // bit and schedules another pass rather than being cleared unseen.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.payment.components.OfferItem ViewModel = mViewModel;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, viewModelName stays null, and that null is what gets passed to
            // setTextIfChanged.
            if (ViewModel != null) {
                viewModelName = ViewModel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.offerName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
