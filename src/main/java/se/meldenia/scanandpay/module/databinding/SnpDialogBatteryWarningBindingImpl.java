/*
 * Binds the battery-warning dialog layout to typed view references. It has no data variables, so
 * its binding pass only resets state. The constructor has mapBindings walk the inflated tree into
 * a seven-slot array, with the tagged root at index 0 and each id in sViewsWithIds at its mapped
 * index. It then hands those slots to the parent constructor in that constructor's parameter
 * order. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings
 * reports true until executeBindings clears the flag.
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

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;

public class SnpDialogBatteryWarningBindingImpl extends SnpDialogBatteryWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 is left for the
        // root, which is found by its tag rather than by id.
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.battery_warning_icon, 3);
        sViewsWithIds.put(R.id.battery_warning_title, 4);
        sViewsWithIds.put(R.id.battery_warning_message, 5);
        sViewsWithIds.put(R.id.battery_warning_close_button, 6);
    }
    /**
     * Starts at -1L so every bit reads dirty before the first pass; invalidateAll then narrows it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public SnpDialogBatteryWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpDialogBatteryWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            );
        // Clears the root layout's tag once the views have been located.
        this.batteryWarningLayout.setTag(null);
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
        // Returns true for any id and stores nothing, since the layout declares no variables.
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
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

}
