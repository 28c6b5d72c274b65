/*
 * Wires the inflated sustainability modal layout to the fields of its abstract binding. One
 * mapBindings pass finds the root and the seven views that carry ids, and the constructor passes
 * them up and schedules a first rebind. Setting the controller only records a dirty bit and
 * requests a rebind, and executeBindings consumes the bits without writing to any view.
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
public class SnpViewSustainabilityModalBindingImpl extends SnpViewSustainabilityModalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings returns, for example card_view to
        // slot 1; slot 0 holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.modal_title, 2);
        sViewsWithIds.put(R.id.modal_subtitle, 3);
        sViewsWithIds.put(R.id.loading_view_container, 4);
        sViewsWithIds.put(R.id.start_circle, 5);
        sViewsWithIds.put(R.id.middle_circle, 6);
        sViewsWithIds.put(R.id.end_circle, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SnpViewSustainabilityModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpViewSustainabilityModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts put the slots into the superclass's alphabetical parameter order, for example
        // end_circle from slot 7 second and start_circle from slot 5 last. A wrong slot here fails
        // with ClassCastException, or binds the wrong view when the types match.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups for that root find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. It is kept apart from the controller bit, so a
                // pending rebind is reported even before a controller is set.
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
        // Only BR.controller is accepted; the cast throws ClassCastException if another type is
        // passed under that id.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.components.SustainabilityModal) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.components.SustainabilityModal Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings and hasPendingBindings use,
            // then requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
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
            // Copies and zeroes the flags under the lock; nothing reads the copy, so the rebind
            // ends without touching a view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
