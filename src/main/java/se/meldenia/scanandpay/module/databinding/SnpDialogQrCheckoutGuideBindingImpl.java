/*
 * Wires the QR checkout guide dialog's close image to a QrCheckoutGuideFragmentDialog controller,
 * calling its onCloseDialogClicked on each click. The constructor maps eight view slots, passes
 * the typed views to the superclass, clears the tags on the close image and the root, creates one
 * listener with id 1 and invalidates. executeBindings attaches that listener only when the
 * invalidate bit 0x2 is pending. setController merely stores the controller and flags bit 0x1,
 * because the click handler reads mController at click time. The MaterialButton, pager and
 * indicator get no listener from this class.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpDialogQrCheckoutGuideBindingImpl extends SnpDialogQrCheckoutGuideBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 7 are found by id. Slot 0 is the root and slot 1 the close image.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideHeader, 2);
        sViewsWithIds.put(R.id.guideViewPager, 3);
        sViewsWithIds.put(R.id.guidePageIndicator, 4);
        sViewsWithIds.put(R.id.qr_popup_button, 5);
        sViewsWithIds.put(R.id.popup_start_guidleline, 6);
        sViewsWithIds.put(R.id.popup_end_guidleline, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback45;

    public SnpDialogQrCheckoutGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 8 covers indices 0 through 7, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpDialogQrCheckoutGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot order. The indicator (slot 4) comes
        // before the pager (slot 3), and the end guideline (slot 7) before the start guideline
        // (slot 6).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[4]
            , (se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager) bindings[3]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.guideCloseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits with the single bit that executeBindings
                // acts on.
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
        // Any id other than BR.controller returns false. An object of the wrong type throws
        // ClassCastException at the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Keeps hasPendingBindings true until the next pass, although executeBindings does no
            // work for bit 0x1 alone.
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
            // The flags are snapshotted and cleared under the lock, so a flag set after this point
            // stays pending for the next pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Reached on the first pass and after invalidateAll, but not after a
            // setController-only change.
            this.guideCloseButton.setOnClickListener(mCallback45);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Controller
        se.meldenia.scanandpay.ui.guide.checkout.QrCheckoutGuideFragmentDialog Controller = mController;
        // Controller != null
        boolean ControllerJavaLangObjectNull = false;



        ControllerJavaLangObjectNull = (Controller) != (null);
        // With no controller set, the click is ignored.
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
