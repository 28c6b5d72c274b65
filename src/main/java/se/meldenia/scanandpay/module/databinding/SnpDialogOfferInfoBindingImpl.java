/*
 * Connects the offer info dialog's close image to an OfferInfoDialogFragment controller, so a
 * click calls onCloseDialogClicked on whichever controller is set at that moment. The constructor
 * maps four view slots, clears the tags on the close view and the root, creates one click listener
 * with id 1 and invalidates. The first executeBindings pass then attaches that listener.
 * setController only stores the controller and flags a change. No view is rebound for it, because
 * the click handler reads mController at click time.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpDialogOfferInfoBindingImpl extends SnpDialogOfferInfoBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the title (slot 2) and the description (slot 3) are found by id. Slot 0 is the root and
     * slot 1 the close image.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_offer_info_title, 2);
        sViewsWithIds.put(R.id.dialog_offer_info_description, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback25;

    public SnpDialogOfferInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 4 covers indices 0 through 3, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpDialogOfferInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The description is slot 3 and the title slot 2. Both are TextViews, so swapping the
        // indices would still pass the casts but put each field on the other view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.dialogOfferInfoCloseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which makes the next executeBindings pass attach the
                // listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.controller. An object of the wrong type throws
        // ClassCastException at the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 only marks a pending pass. executeBindings does nothing for it alone.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock keeps flags set after this point for
            // the next pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only when bit 0x2 is set. A controller change alone leaves the existing
            // listener in place.
            this.dialogOfferInfoCloseButton.setOnClickListener(mCallback25);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Controller
        se.meldenia.scanandpay.ui.checkout.waiting.offer.OfferInfoDialogFragment Controller = mController;
        // Controller != null
        boolean ControllerJavaLangObjectNull = false;



        ControllerJavaLangObjectNull = (Controller) != (null);
        // With no controller set, the click does nothing.
        if (ControllerJavaLangObjectNull) {




            Controller.onCloseDialogClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
