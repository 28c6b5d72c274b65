/*
 * Fills the guide page binding's view fields from the inflated layout and has nothing to bind
 * afterwards. The constructor maps six slots, with the root in slot 0 and the five id'd views in
 * slots 1 to 5. It passes those views to the superclass and then invalidates. There are no
 * variables or listeners, so executeBindings only clears the dirty flags. hasPendingBindings
 * therefore turns false after the first pass.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public class SnpDialogQrCheckoutGuidePageBindingImpl extends SnpDialogQrCheckoutGuidePageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every non-root view is found through this id table, since none of them has bound
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLineStart, 1);
        sViewsWithIds.put(R.id.guideLineEnd, 2);
        sViewsWithIds.put(R.id.pageImageView, 3);
        sViewsWithIds.put(R.id.pageTitle, 4);
        sViewsWithIds.put(R.id.pageSubtitle, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SnpDialogQrCheckoutGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 6 covers the root at index 0 and the indices 1 to 5 listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpDialogQrCheckoutGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. The end guideline is slot 2 and the start slot
        // 1, and the subtitle is slot 5 and the title slot 4.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 exists only to mark a pass as pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending bit without touching any view.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
