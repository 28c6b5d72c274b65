/*
 * Connects the cancel-purchase bottom sheet's image and confirm button to its controller through
 * click listeners. The constructor maps six views, creates two listeners with source ids 1 and 2
 * and invalidates, so the first executeBindings attaches them. A click comes back through
 * _internalCallbackOnClick, which reads mController at that moment, so a controller set or
 * replaced later needs no reattaching. No local fields are observed, and setController only marks
 * a bit.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpFragmentBottomSheetCancelPurchaseBindingImpl extends SnpFragmentBottomSheetCancelPurchaseBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions get slots 3 to 5. Slots 0 to 2 hold the tagged root,
        // image and confirm button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 3);
        sViewsWithIds.put(R.id.cancel_purchase_title, 4);
        sViewsWithIds.put(R.id.cancel_purchase_subtitle, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback15;

    public SnpFragmentBottomSheetCancelPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetCancelPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange. The arguments go subtitle
        // slot 5, title slot 4, handle slot 3 and confirm button slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This resets the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.yesCancelPurchase.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        mCallback15 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh bit and the only one that executeBindings tests.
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
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0 never reaches a view update, since executeBindings only tests 0x2, but the
            // click handlers read the new controller anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are declared, so no case exists and every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full refresh. For example, after just setController,
        // dirtyFlags is 0x1 and 0x1 & 0x2 is zero, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback15);
            this.yesCancelPurchase.setOnClickListener(mCallback16);
        }
    }
    // callback 1 closes the dialog, callback 2 confirms the cancellation
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 is the listener on yesCancelPurchase.
            case 2: {
                se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog controller = mController;
                boolean controllerJavaLangObjectNull = false;

                // With no controller set, a click does nothing rather than throwing.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onConfirmClicked();
                }
                break;
            }
            // Source id 1 is the listener on mboundView1, the image view.
            case 1: {
                se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog controller = mController;
                boolean controllerJavaLangObjectNull = false;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onCloseDialogClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
