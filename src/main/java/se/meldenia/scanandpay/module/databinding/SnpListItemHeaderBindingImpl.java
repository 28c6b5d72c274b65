/*
 * Implements the header row binding, which has no expressions to evaluate. The lone TextView
 * serves as both root and headerText, and the constructor clears its tag and calls invalidateAll.
 * setViewModel only stores the HeaderItem: it sets no dirty bit and requests no rebind.
 * executeBindings just clears the flags, so nothing from the item reaches headerText through this
 * class.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.HeaderItem;

public class SnpListItemHeaderBindingImpl extends SnpListItemHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs a lookup by ID, so mapBindings works with its one-slot array and no ID
        // table.
        sViewsWithIds = null;
    }


    public SnpListItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SnpListItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root view, and it is cast to TextView here.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets. It keeps hasPendingBindings true
                // until the next executeBindings resets it to 0.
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
            // A value of another type fails this cast with ClassCastException. Any other id
            // returns false, so the caller knows the variable was not taken.
            setViewModel((se.meldenia.scanandpay.ui.checkout.waiting.offer.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.checkout.waiting.offer.HeaderItem ViewModel) {
        // Because nothing is marked dirty here, a new item leaves hasPendingBindings unchanged.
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
