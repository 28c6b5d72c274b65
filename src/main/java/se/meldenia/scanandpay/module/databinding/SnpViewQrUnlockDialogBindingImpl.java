/*
 * Finds the four tagged views, then tracks changed listeners in mDirtyFlags. Each setter sets one
 * bit and asks for a rebind, and executeBindings later takes and clears all bits at once and
 * applies only the listeners whose bits were set. Bit 0x1 is onClick, 0x2 is onClose and 0x4 is a
 * full refresh, so the first pass after construction applies both listeners.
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
public class SnpViewQrUnlockDialogBindingImpl extends SnpViewQrUnlockDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is given size 5.
        sViewsWithIds.put(R.id.qr_unlock_dialog_close, 1);
        sViewsWithIds.put(R.id.qr_unlock_dialog_title, 2);
        sViewsWithIds.put(R.id.qr_unlock_dialog_message, 3);
        sViewsWithIds.put(R.id.qr_unlock_dialog_action, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SnpViewQrUnlockDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree before the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpViewQrUnlockDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links the root view to this binding so the
        // binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits, since 0x4 alone already makes executeBindings
                // apply both listeners.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id other than the two listeners, so the caller can tell
        // the variable is not declared by this layout.
        if (BR.onClick == variableId) {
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

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The field is written before the bit is set and the rebind requested, so the pending pass
        // reads the new listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public void setOnClose(@Nullable android.view.View.OnClickListener OnClose) {
        this.mOnClose = OnClose;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during the pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is onClick's bit or the refresh bit; a null listener is applied too and leaves the
        // button with no click handler.
        if ((dirtyFlags & 0x5L) != 0) {
            this.qrUnlockDialogAction.setOnClickListener(mOnClick);
        }
        // 0x6 likewise covers onClose's bit or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            this.qrUnlockDialogClose.setOnClickListener(mOnClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
