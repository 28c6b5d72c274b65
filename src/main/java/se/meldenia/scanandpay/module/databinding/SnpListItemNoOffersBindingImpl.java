/*
 * Implements the no-offers row binding, which has no binding expressions. The constructor maps
 * three views, with the root container at index 0 and the text and image at 1 and 2 by ID, then
 * calls invalidateAll. setViewModel keeps the NoOffersItem without marking anything dirty.
 * executeBindings only resets mDirtyFlags, so the row shows whatever the layout itself defines.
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

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.NoOffersItem;

public class SnpListItemNoOffersBindingImpl extends SnpListItemNoOffersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both child views are found by ID and stored at indexes 1 and 2 of the three-slot array.
        // Index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_offers_text, 1);
        sViewsWithIds.put(R.id.empty_cart, 2);
    }


    public SnpListItemNoOffersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnpListItemNoOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // The tag is cleared only on the root container, the one view here that is not mapped by
        // ID.
        this.noOffersContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only nonzero value the flags take after construction, since
                // setViewModel marks nothing.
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
            // A value of another type fails this cast with ClassCastException. Any other id makes
            // setVariable return false.
            setViewModel((se.meldenia.scanandpay.ui.checkout.waiting.offer.NoOffersItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.checkout.waiting.offer.NoOffersItem ViewModel) {
        // No rebind is requested, so assigning a new item leaves hasPendingBindings unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
