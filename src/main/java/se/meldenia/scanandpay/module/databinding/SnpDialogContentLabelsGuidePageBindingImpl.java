/*
 * Maps the guide page layout into typed views; with no variables and nothing bound, its only work
 * is keeping the dirty flag. mapBindings fills a six-slot array, with slots 1 to 5 from the id
 * table and slot 0 from the root's tag. The constructor casts the slots into the parent fields,
 * keeps the root ConstraintLayout in mboundView0 and clears its tag. invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings resets the flags to 0.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public class SnpDialogContentLabelsGuidePageBindingImpl extends SnpDialogContentLabelsGuidePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideLineStart, 1);
        sViewsWithIds.put(R.id.guideLineEnd, 2);
        sViewsWithIds.put(R.id.pageImageView, 3);
        sViewsWithIds.put(R.id.pageTitle, 4);
        sViewsWithIds.put(R.id.pageSubtitle, 5);
    }
    /**
     * -1L marks everything dirty until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public SnpDialogContentLabelsGuidePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpDialogContentLabelsGuidePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent constructor's parameter order, so guideLineEnd takes slot 2 and
        // guideLineStart slot 1; each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Accepts every id and stores nothing; the layout has no variables.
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
            mDirtyFlags = 0;
        }
    }

}
