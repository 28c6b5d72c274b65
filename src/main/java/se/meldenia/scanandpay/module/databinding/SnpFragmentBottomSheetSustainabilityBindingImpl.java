/*
 * Binds a bottom-sheet layout whose only views are a drag handle and a web view, with no bound
 * expressions or variables. The public constructor maps the inflated tree into a three-slot array.
 * The private constructor casts the handle and web view out of that array for the base class and
 * schedules one rebind, and that rebind only clears the dirty flag.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public class SnpFragmentBottomSheetSustainabilityBindingImpl extends SnpFragmentBottomSheetSustainabilityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression get fixed slots here; the private constructor depends
        // on dragHandle landing at index 1 and webView at index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SnpFragmentBottomSheetSustainabilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root at index 0 plus those two slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetSustainabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag bit; hasPendingBindings reports true until executeBindings
                // zeroes it.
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
        // Reports every id as accepted, though nothing is stored.
        return true;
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
