/*
 * Binds the location-rationale dialog's allow and dismiss listeners to its views using three dirty
 * bits: 0x1 for allow, 0x2 for dismiss and 0x4 for the full refresh that invalidateAll sets. Each
 * setter stores its listener, ORs in its bit under the lock, notifies observers and requests a
 * rebind. executeBindings snapshots and clears the bits, then reapplies only the listeners whose
 * own bit or the full-refresh bit is set. The dismiss listener goes on both the dismiss button and
 * the image in slot 1.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpDialogLocationRationaleBindingImpl extends SnpDialogLocationRationaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title and message, which carry no bindings, are found by id; slots 0 to 3 are
        // the views that take listeners and are located by their tags.
        sViewsWithIds.put(R.id.location_rationale_title, 4);
        sViewsWithIds.put(R.id.location_rationale_message, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;

    public SnpDialogLocationRationaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpDialogLocationRationaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.cartBackground.setTag(null);
        this.locationRationaleAllow.setTag(null);
        this.locationRationaleDismiss.setTag(null);
        // Kept here because this image receives the dismiss listener but the parent class does not
        // expose it.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id leaves state unchanged and returns false.
        if (BR.allow == variableId) {
            setAllow((View.OnClickListener) variable);
        }
        else if (BR.dismiss == variableId) {
            setDismiss((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllow(@Nullable View.OnClickListener Allow) {
        this.mAllow = Allow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allow);
        super.requestRebind();
    }
    @Override
    public void setDismiss(@Nullable View.OnClickListener Dismiss) {
        this.mDismiss = Dismiss;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dismiss);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are read after the flags are taken; a setter that runs during this pass
        // sets its bit again and requests another pass.
        View.OnClickListener allow = mAllow;
        View.OnClickListener dismiss = mDismiss;

        // Mask 0x6 is dismiss or full refresh. Example: after setDismiss alone the flags are 0x2.
        // Since 0x2 & 0x6 is nonzero, dismiss is rebound, while 0x2 & 0x5 is 0, so the allow
        // button keeps its listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.locationRationaleDismiss.setOnClickListener(dismiss);
            this.mboundView1.setOnClickListener(dismiss);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.locationRationaleAllow.setOnClickListener(allow);
        }
    }

}
