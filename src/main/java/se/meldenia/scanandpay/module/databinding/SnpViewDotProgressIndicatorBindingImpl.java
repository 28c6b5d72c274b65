/*
 * Backs the dot progress indicator binding, which has no variables: the constructor only wires up
 * the three circles, and a rebind only clears the pending flag. The layout inflates to several
 * top-level views, so construction takes an array of roots and maps bindings across all of them.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SnpViewDotProgressIndicatorBindingImpl extends SnpViewDotProgressIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SnpViewDotProgressIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three views are mapped: index 0 the start circle, 1 the middle and 2 the end.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private SnpViewDotProgressIndicatorBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first of the roots becomes the binding's root view.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            );
        this.endCircle.setTag(null);
        this.middleCircle.setTag(null);
        this.startCircle.setTag(null);
        // Tags every root view, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply, so clearing the flag is enough to make hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
