/*
 * Connects the send-error-report layout to its SendErrorReportPopup controller. The constructor
 * collects the views into an array by slot, passes the typed ones to the parent, creates two click
 * callbacks with ids 1 and 2, and calls invalidateAll. executeBindings then attaches those
 * callbacks to the send and dismiss buttons. A click routes back through _internalCallbackOnClick,
 * which reads mController at that moment. mDirtyFlags is guarded by synchronized(this) and records
 * pending work: setController sets bit 0x1 and invalidateAll sets bit 0x2.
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

public class SnpDialogSendErrorReportBindingImpl extends SnpDialogSendErrorReportBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no expressions to their slots in the bindings array.
        // Slots 0 to 2 (root, send, dismiss) are located by the tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLineStart, 3);
        sViewsWithIds.put(R.id.guideLineEnd, 4);
        sViewsWithIds.put(R.id.error_report_title, 5);
        sViewsWithIds.put(R.id.error_report_message, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    /**
     * -1 marks every bit dirty until invalidateAll, called from the constructor, narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public SnpDialogSendErrorReportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: root 0, send 1, dismiss 2, guidelines 4 and 3,
        // title 5, message 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpDialogSendErrorReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the lookup tags now that these views are held in fields.
        this.errorReportDismiss.setTag(null);
        this.errorReportSend.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 2);
        mCallback99 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only 0x2, the bit that makes executeBindings attach the
                // listeners, and drops any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including straight after construction until the first
            // bind pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.controller is recognised; any other id returns false. A value of the wrong type
        // throws ClassCastException in the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.common.SendErrorReportPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.common.SendErrorReportPopup Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 alone does not reattach the listeners, since executeBindings tests only 0x2.
            // None is needed, because the callbacks read mController on every click.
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
        // Copies and clears the flags under the lock, so a change made during this pass sets fresh
        // bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only after a full invalidation. For example, flags of 0x1 from
        // setController alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.errorReportDismiss.setOnClickListener(mCallback100);
            this.errorReportSend.setOnClickListener(mCallback99);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.common.SendErrorReportPopup Controller = mController;
                // Controller != null
                boolean Controller_javaLangObjectNull = false;

                Controller_javaLangObjectNull = (Controller) != (null);
                // Read into a local once, so the null check and the call use the same object. With
                // no controller set, the click is ignored.
                if (Controller_javaLangObjectNull) {

                    Controller.onSendErrorReportClick();
                }
                break;
            }
            // Dismiss path: mController is assigned to a DialogFragment variable, so
            // SendErrorReportPopup must extend DialogFragment. A click calls its dismiss only when
            // it is non-null.
            case 2: {
                // localize variables for thread safety
                androidx.fragment.app.DialogFragment Fragment = mController;
                // Fragment != null
                boolean Fragment_javaLangObjectNull = false;

                Fragment_javaLangObjectNull = (Fragment) != (null);
                if (Fragment_javaLangObjectNull) {

                    Fragment.dismiss();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
