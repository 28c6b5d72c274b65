/*
 * Connects the login review layout to a LoginReviewFragment controller. It looks up the layout's
 * views once, wires two buttons to click listeners and forwards each click to the controller. The
 * constructor maps the views and then calls invalidateAll, which schedules the first
 * executeBindings pass that attaches the listeners. Each listener calls back into
 * _internalCallbackOnClick with its source id. That method reads the controller at click time, so
 * a controller set later still receives clicks without any rewiring. Every read and write of the
 * dirty flags happens inside a block synchronized on this binding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpFragmentLoginReviewBindingImpl extends SnpFragmentLoginReviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ScrollView, taken from slot 0 of the mapped bindings array and kept so its tag can be
     * cleared.
     */
    @NonNull
    private final ScrollView mboundView0;

    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Maps view ids to slots in the bindings array. Slots 3 to 13 are filled by id. Slots 0 to
        // 2 are not listed here, so mapBindings matches them through the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.review_login_title, 4);
        sViewsWithIds.put(R.id.review_username_layout, 5);
        sViewsWithIds.put(R.id.review_username_input, 6);
        sViewsWithIds.put(R.id.review_password_layout, 7);
        sViewsWithIds.put(R.id.review_password_input, 8);
        sViewsWithIds.put(R.id.start_circle, 9);
        sViewsWithIds.put(R.id.middle_circle, 10);
        sViewsWithIds.put(R.id.end_circle, 11);
        sViewsWithIds.put(R.id.middle_v, 12);
        sViewsWithIds.put(R.id.review_waiting_animation_group, 13);
    }

    /**
     * Created once in the constructor with source id 1 for the back button and 2 for the login
     * button; _internalCallbackOnClick switches on that id.
     */
    @NonNull
    private final View.OnClickListener mCallback17;
    @NonNull
    private final View.OnClickListener mCallback18;

    public SnpFragmentLoginReviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The count 14 is the size of the bindings array, one slot for each index from 0 to 13
        // used in the cast list below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    private SnpFragmentLoginReviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[10]
                , (Guideline) bindings[12]
                , (ImageView) bindings[1]
                , (MaterialButton) bindings[2]
                , (TextView) bindings[4]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (Group) bindings[13]
                , (ImageView) bindings[9]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // The views found by tag have that tag cleared after mapping, so it no longer carries the
        // binding marker. setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.reviewBackButton.setTag(null);
        this.reviewLoginBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        // Overwrites the initial -1 with 2, the full-rebind bit. It is the only bit
        // executeBindings acts on, so this call is what gets the click listeners attached on the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. Right after construction this returns true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than BR.controller, which tells the caller this
        // layout has no such variable. A non-null value of the wrong type fails the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment Controller) {
        this.mController = Controller;
        synchronized (this) {
            // Only flag 0x1 is raised, and executeBindings does nothing for that bit alone because
            // clicks read mController directly when they happen.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so every
        // change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change made while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.reviewBackButton.setOnClickListener(mCallback17);
            this.reviewLoginBtn.setOnClickListener(mCallback18);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment Controller = mController;
        boolean ControllerJavaLangObjectNull = false;
        // Source id 1 routes to navigateBack and 2 routes to login. With a null controller, or any
        // other id, the click does nothing.
        switch(sourceId) {
            case 1: {
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {
                    (Controller).navigateBack();
                }
                break;
            }
            case 2: {
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {
                    (Controller).login();
                }
                break;
            }
        }
    }
}
