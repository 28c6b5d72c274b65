/*
 * Connects the inflated scan loading modal layout to its binding fields. The constructor finds the
 * root and the six views that carry ids in one mapBindings pass, passes them to the superclass and
 * schedules a first rebind. A controller given through setController or setVariable only sets a
 * dirty bit and requests a rebind. executeBindings then clears the bits and pushes nothing to any
 * view.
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

/**
 * Every view is found by id; the variables only hold the controller.
 */
public class SnpViewScanLoadingModalBindingImpl extends SnpViewScanLoadingModalBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots, 1);
        sViewsWithIds.put(R.id.start_circle, 2);
        sViewsWithIds.put(R.id.middle_circle, 3);
        sViewsWithIds.put(R.id.end_circle, 4);
        sViewsWithIds.put(R.id.spacing, 5);
        sViewsWithIds.put(R.id.delay_message, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SnpViewScanLoadingModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 and the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpViewScanLoadingModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts reorder the slots into the superclass's argument
        // order, so slot 6 (delay_message) is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is separate from the controller bit 0x1, so a full invalidation still
                // shows as pending in hasPendingBindings before any controller is set.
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
        // Any other variable id returns false and leaves the binding untouched.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of zero, no observable is registered that could
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so hasPendingBindings turns false; no view is
        // updated from the copied value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
