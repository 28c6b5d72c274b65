/*
 * Implements the loading-indicator binding, in which the only data-driven behaviour is showing or
 * hiding the second description line. Setting the Boolean, directly or through setVariable, sets
 * dirty bit 0x1, notifies observers and requests a rebind; invalidateAll sets bit 0x2. When
 * executeBindings runs, it takes and clears the flags under the lock, then sets the line's
 * visibility only if one of those two bits was set. The circle and description views are only
 * located here, never updated.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpViewLoadingIndicatorBindingImpl extends SnpViewLoadingIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map the circles to slots 2 to 4 and the description to slot 5; slot 0 is the root
        // and slot 1 is the second line, which is found by its layout tag instead of an ID.
        sViewsWithIds.put(R.id.start_circle, 2);
        sViewsWithIds.put(R.id.middle_circle, 3);
        sViewsWithIds.put(R.id.end_circle, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SnpViewLoadingIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root, the second line, three circles and the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpViewLoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: the description is
        // slot 5, the second line slot 1, and the end, middle and start circles slots 4, 3 and 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that the lookup used on the second line and, below, on the root.
        this.descriptionSecondLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the first binding pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; it replaces the all-ones starting value, so the
                // first pass sees only this bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding does not hold that
        // variable; a non-Boolean value fails the cast.
        if (BR.showDescriptionSecondLine == variableId) {
            setShowDescriptionSecondLine((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowDescriptionSecondLine(@Nullable Boolean ShowDescriptionSecondLine) {
        this.mShowDescriptionSecondLine = ShowDescriptionSecondLine;
        synchronized(this) {
            // Bit 0x1 is ORed in so that a pending full rebind, bit 0x2, is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showDescriptionSecondLine);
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
            // Reading and clearing in one locked step means a setter called during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDescriptionSecondLine = mShowDescriptionSecondLine;
        // Starts at 0, which is View.VISIBLE, so only the hidden case needs an assignment.
        int showDescriptionSecondLineViewVISIBLEViewGONE = 0;

        boolean showDescriptionSecondLineSafeUnbox = false;

        // 0x3 covers the value bit 0x1 and the full-rebind bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            // read showDescriptionSecondLine ? View.VISIBLE : View.GONE
            showDescriptionSecondLineSafeUnbox = ViewDataBinding.safeUnbox(showDescriptionSecondLine);
            if(showDescriptionSecondLineSafeUnbox) {
                    dirtyFlags |= 0x8L;
            } else {
                    dirtyFlags |= 0x4L;
            }
            // Example: null or false unboxes to false and gives View.GONE; true keeps 0, and the
            // line shows.
            if (!showDescriptionSecondLineSafeUnbox) {
                    showDescriptionSecondLineViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipped when neither bit is set, so the visibility stays as last applied.
            this.descriptionSecondLine.setVisibility(showDescriptionSecondLineViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showDescriptionSecondLine
        flag 1 (0x2L): null
        flag 2 (0x4L): showDescriptionSecondLine ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showDescriptionSecondLine ? View.VISIBLE : View.GONE
    flag mapping end*/
}
