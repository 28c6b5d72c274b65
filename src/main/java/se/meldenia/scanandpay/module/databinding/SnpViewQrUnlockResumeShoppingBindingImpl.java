/*
 * Finds the five tagged views and keeps one dirty bit per listener: setOnCancel sets 0x1,
 * setOnClick sets 0x2, setOnClose sets 0x4, and 0x8 asks for a full refresh. executeBindings takes
 * and clears all bits, then updates each button whose own bit or the refresh bit is set. The first
 * pass after construction therefore applies all three listeners.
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
 * Every view is found by id; the listeners are set on their views when bound.
 */
public class SnpViewQrUnlockResumeShoppingBindingImpl extends SnpViewQrUnlockResumeShoppingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold these views and slot 0 holds the root, which gives the array size 6
        // passed to mapBindings.
        sViewsWithIds.put(R.id.qr_unlock_resume_shopping_close, 1);
        sViewsWithIds.put(R.id.qr_unlock_resume_shopping_title, 2);
        sViewsWithIds.put(R.id.qr_unlock_resume_shopping_message, 3);
        sViewsWithIds.put(R.id.qr_unlock_resume_shopping_action, 4);
        sViewsWithIds.put(R.id.qr_unlock_resume_shopping_cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SnpViewQrUnlockResumeShoppingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpViewQrUnlockResumeShoppingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass the slots in the constructor's order: action, cancel, close, message,
        // title.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x8, which every check in executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell the variable is not declared by this
        // layout.
        if (BR.onCancel == variableId) {
            setOnCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClose == variableId) {
            setOnClose((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnCancel(@Nullable android.view.View.OnClickListener OnCancel) {
        // The listener is stored before the bit is set and the rebind requested, so the pass that
        // follows sees it.
        this.mOnCancel = OnCancel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCancel);
        super.requestRebind();
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public void setOnClose(@Nullable android.view.View.OnClickListener OnClose) {
        this.mOnClose = OnClose;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, the binding never becomes dirty through field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a setter called during the pass leaves its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is onClick's bit plus the refresh bit; for example, after only setOnCancel,
        // dirtyFlags is 0x1, so only the cancel button is updated.
        if ((dirtyFlags & 0xaL) != 0) {
            this.qrUnlockResumeShoppingAction.setOnClickListener(mOnClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.qrUnlockResumeShoppingCancel.setOnClickListener(mOnCancel);
        }
        // 0xc is onClose's bit plus the refresh bit; a null listener is applied as well and
        // removes the handler.
        if ((dirtyFlags & 0xcL) != 0) {
            this.qrUnlockResumeShoppingClose.setOnClickListener(mOnClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
