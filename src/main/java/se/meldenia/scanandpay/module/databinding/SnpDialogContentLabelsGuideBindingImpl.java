/*
 * Connects the guide dialog's close button to the controller variable. The constructor maps the
 * views into a five-slot array, keeps the root privately, creates one click callback and calls
 * invalidateAll, which sets the full-refresh bit 0x2. setController stores the controller, sets
 * bit 0x1 and asks for a rebind. executeBindings attaches the callback only when 0x2 is set. A
 * click then reaches _internalCallbackOnClick, which uses whatever mController holds at that
 * moment.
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

import com.rd.PageIndicatorView;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager;
import se.meldenia.scanandpay.ui.guide.contentlabels.ContentLabelsGuideFragmentDialog;

public class SnpDialogContentLabelsGuideBindingImpl extends SnpDialogContentLabelsGuideBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the three views without bindings are found by id; slots 0 and 1, the root and the
        // close button, are located by their tags.
        sViewsWithIds.put(R.id.guideHeader, 2);
        sViewsWithIds.put(R.id.guideViewPager, 3);
        sViewsWithIds.put(R.id.guidePageIndicator, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback56;

    public SnpDialogContentLabelsGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpDialogContentLabelsGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (PageIndicatorView) bindings[4]
            , (WrapContentHeightViewPager) bindings[3]
            );
        this.guideCloseButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created with this binding as listener and source id 1; it is the one instance put on the
        // close button.
        mCallback56 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.controller == variableId) {
            setController((ContentLabelsGuideFragmentDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable ContentLabelsGuideFragmentDialog Controller) {
        this.mController = Controller;
        synchronized(this) {
            // ORed in, so a pending full refresh (0x2) survives a controller change.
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
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit attaches the listener. Example: after construction the flags
        // are 0x2, and setController makes them 0x3, so this pass sets the listener. A later
        // setController leaves 0x1, and 0x1 & 0x2 is 0, so nothing is reattached. That suffices
        // because the callback reads the controller only when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.guideCloseButton.setOnClickListener(mCallback56);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize the controller for thread safety
        ContentLabelsGuideFragmentDialog controller = mController;
        boolean controllerJavaLangObjectNull = false;

        // True when a controller is set, despite the name; with no controller the click is
        // dropped.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.onCloseDialogClicked();
        }
    }

}
