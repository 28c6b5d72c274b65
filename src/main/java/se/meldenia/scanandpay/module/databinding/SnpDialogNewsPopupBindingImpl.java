/*
 * Binds the news popup dialog layout to a NewsPopupDialogFragment controller so that both the
 * close image button and the main MaterialButton dismiss the dialog. The constructor maps the
 * inflated view tree into a nine-slot array, passes the typed views to the superclass, creates two
 * click listeners with ids 1 and 2, and then invalidates. The next executeBindings pass attaches
 * those listeners. Each click reads mController at that moment and routes through
 * _internalCallbackOnClick. Because of this, a controller set after binding still takes effect
 * without reattaching anything.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpDialogNewsPopupBindingImpl extends SnpDialogNewsPopupBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array for slots 3 to 8. Slot 0 (root), slot 1
     * (close button) and slot 2 (main button) are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLineStart, 3);
        sViewsWithIds.put(R.id.guideLineEnd, 4);
        sViewsWithIds.put(R.id.news_dialog_title, 5);
        sViewsWithIds.put(R.id.news_dialog_image, 6);
        sViewsWithIds.put(R.id.news_dialog_subtitle, 7);
        sViewsWithIds.put(R.id.news_dialog_description, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnClickListener mCallback116;

    public SnpDialogNewsPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 9 must cover index 8, the highest slot the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SnpDialogNewsPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The end guideline
        // is slot 4 and the start guideline slot 3, so swapping same-typed indices would pass
        // every cast and still mix up the fields. The 0 means no observable fields are watched,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views are already in the bindings array, so their tags are cleared here.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.newsDialogButton.setTag(null);
        this.newsDialogClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        mCallback116 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        // Marks the binding dirty so that the first executeBindings pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 0x2 is left pending, and it is the only bit
                // executeBindings tests.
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
        // Only BR.controller is accepted. Any other id returns false without storing anything, and
        // an object of the wrong type throws ClassCastException at the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the next pass, even though
            // executeBindings does no work for this bit alone.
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
            // The flags are copied and zeroed under the lock, so a flag set by another thread
            // after this point stays pending for the next pass.
            mDirtyFlags = 0;
        }

        // A pass triggered only by setController (flags == 0x1) skips this block. The listeners
        // already read mController on each click, so they need no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {

            this.newsDialogButton.setOnClickListener(mCallback117);
            this.newsDialogClose.setOnClickListener(mCallback116);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases call dismiss. The id only tells the main button (2) apart from the close
        // button (1).
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    // If no controller has been set, the click is ignored rather than failing.
                    Controller.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.dismiss();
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
