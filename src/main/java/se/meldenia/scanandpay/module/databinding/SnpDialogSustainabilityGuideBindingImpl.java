/*
 * Wires the sustainability guide layout's close button to its controller. The constructor gathers
 * the views into a five-slot array, hands them to the parent, creates one click callback with id
 * 1, and calls invalidateAll. executeBindings then sets that callback on guideCloseButton. A click
 * goes through _internalCallbackOnClick, which calls onCloseDialogClicked on whichever controller
 * is current at that moment. mDirtyFlags, guarded by synchronized(this), tracks pending work: 0x1
 * after setController and 0x2 after invalidateAll.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpDialogSustainabilityGuideBindingImpl extends SnpDialogSustainabilityGuideBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Header, pager and indicator have no expressions and are found by id into slots 2 to 4.
        // Slots 0 and 1, the root and the close button, are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideHeader, 2);
        sViewsWithIds.put(R.id.guideViewPager, 3);
        sViewsWithIds.put(R.id.guidePageIndicator, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SnpDialogSustainabilityGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, close button 1, header 2, pager 3, indicator 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpDialogSustainabilityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (PageIndicatorView) bindings[4]
            , (se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager) bindings[3]
            );
        // Clears the lookup tag now that the button is held in a field.
        this.guideCloseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1; 0x2 is the bit that causes the listener
                // to be attached.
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
        // Any other id returns false. A value that is not a SustainabilityGuideDialogFragment
        // fails the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.sustainability.SustainabilityGuideDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.guide.sustainability.SustainabilityGuideDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // This bit does not reattach the listener, which executeBindings ties to 0x2. No
            // reattach is needed, because clicks read mController live.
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
        // Reads and clears under the lock, so changes made during binding schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after only setController the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.guideCloseButton.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.guide.sustainability.SustainabilityGuideDialogFragment Controller = mController;
        // Controller != null
        boolean Controller_javaLangObjectNull = false;

        // The local copy keeps the null check and the call on the same object; with no controller
        // set, the click does nothing.
        Controller_javaLangObjectNull = (Controller) != (null);
        if (Controller_javaLangObjectNull) {

            Controller.onCloseDialogClicked();
        }
    }

    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
