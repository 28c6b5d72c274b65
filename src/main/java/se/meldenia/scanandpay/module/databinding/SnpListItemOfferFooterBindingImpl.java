/*
 * Implements the offer footer binding, which has no expressions. The lone TextView is both root
 * and footerButton, and the constructor clears its tag and calls invalidateAll. setVariable routes
 * the numberOfOffers and numberOfActiveOffers ids to the two setters, which only store their
 * Integer; neither sets a dirty bit or requests a rebind. executeBindings just clears mDirtyFlags,
 * so this class never writes the counts to footerButton.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;

public class SnpListItemOfferFooterBindingImpl extends SnpListItemOfferFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by ID, so mapBindings fills its one-slot array without an ID table.
        sViewsWithIds = null;
    }


    public SnpListItemOfferFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SnpListItemOfferFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.footerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The setters set no bits, so 0x4 from this call is the only nonzero value the
                // flags take after construction.
                mDirtyFlags = 0x4L;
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
        // A value that is not an Integer fails the cast with ClassCastException. Ids other than
        // the two counts return false.
        if (BR.numberOfOffers == variableId) {
            setNumberOfOffers((java.lang.Integer) variable);
        }
        else if (BR.numberOfActiveOffers == variableId) {
            setNumberOfActiveOffers((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfOffers(@Nullable java.lang.Integer NumberOfOffers) {
        // Stores the count only, so hasPendingBindings is not affected by this call.
        this.mNumberOfOffers = NumberOfOffers;
    }
    @Override
    public void setNumberOfActiveOffers(@Nullable java.lang.Integer NumberOfActiveOffers) {
        this.mNumberOfActiveOffers = NumberOfActiveOffers;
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
