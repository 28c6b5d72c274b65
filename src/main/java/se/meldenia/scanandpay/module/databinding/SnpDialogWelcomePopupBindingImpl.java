/*
 * Binds the welcome dialog layout so that tapping its close button dismisses whichever
 * DialogFragment was last passed to setFragment. The constructor maps views into slots, clears
 * their tags and calls invalidateAll, which sets dirty bit 0x2. executeBindings takes and clears
 * the dirty bits under the lock, and it attaches the click listener only when bit 0x2 is set.
 * setFragment sets bit 0x1 and stores the fragment. The fragment is not bound into any view; it is
 * read only when a click arrives through the callback with source id 1.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpDialogWelcomePopupBindingImpl extends SnpDialogWelcomePopupBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 2 to 5 are found by id. Slots 0 and
        // 1 are the root and the close button, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_dialog_title, 2);
        sViewsWithIds.put(R.id.welcome_dialog_image, 3);
        sViewsWithIds.put(R.id.welcome_dialog_header, 4);
        sViewsWithIds.put(R.id.welcome_dialog_description, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback83;

    public SnpDialogWelcomePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the total slot count, covering indices 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpDialogWelcomePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to locate views during mapping so they are not left on the views.
        this.mboundView0.setTag(null);
        this.welcomeDialogClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new OnClickListener(this, 1);
        // Schedules the first executeBindings, which is where the close button gets its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped; that is harmless
                // because executeBindings tests only 0x2.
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
        // Any other variable id returns false, so the caller knows the value was not consumed.
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.DialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.DialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed, but executeBindings never tests it because
            // the fragment is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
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
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only after a full invalidation, so the listener is attached once rather than on
        // every fragment change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.welcomeDialogClose.setOnClickListener(mCallback83);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        androidx.fragment.app.DialogFragment fragment = mFragment;



        // mFragment was read once into a local, so a concurrent setFragment cannot change it
        // between this check and dismiss; if no fragment is set, the click does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
