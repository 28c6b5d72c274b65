/*
 * Connects the SSN login layout to a LoginWithSsnFragment controller. It maps the layout's views
 * once into a twelve-slot array and routes the back button, login button and EULA text to the
 * controller. The constructor clears the binding tags, creates three listeners with source ids 1
 * to 3 and calls invalidateAll. That sets the full-rebind bit, which the first executeBindings
 * pass needs before it attaches the listeners. Each click is dispatched by
 * _internalCallbackOnClick using the controller current at that moment, so the controller can be
 * set or replaced at any time without rewiring.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpFragmentLoginWithSsnBindingImpl extends SnpFragmentLoginWithSsnBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ScrollView from slot 0 of the bindings array, kept so its tag can be cleared.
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

        // Slots 4 to 11 are found by view id. The root and slots 1 to 3 (back button, login
        // button, EULA text) are not listed, so mapBindings matches them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 4);
        sViewsWithIds.put(R.id.ssn_login_title, 5);
        sViewsWithIds.put(R.id.ssn_login_message, 6);
        sViewsWithIds.put(R.id.ssn_login_input_header, 7);
        sViewsWithIds.put(R.id.ssn_input_layout, 8);
        sViewsWithIds.put(R.id.ssn_input, 9);
        sViewsWithIds.put(R.id.eula_title, 10);
        sViewsWithIds.put(R.id.guideline1, 11);
    }

    /**
     * Source ids: mCallback96 is 1 (back button), mCallback97 is 2 (login button) and mCallback98
     * is 3 (EULA text). Field order does not matter, because only the id passed in is used for
     * dispatch.
     */
    @NonNull
    private final View.OnClickListener mCallback98;
    @NonNull
    private final View.OnClickListener mCallback96;
    @NonNull
    private final View.OnClickListener mCallback97;

    public SnpFragmentLoginWithSsnBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the indices used in the cast list below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private SnpFragmentLoginWithSsnBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (Guideline) bindings[11]
                , (MaterialButton) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (TextInputEditText) bindings[9]
                , (TextInputLayout) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.backButton.setTag(null);
        this.eulaText.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The tag-mapped views lose their binding markers here, and setRootTag ties the root view
        // to this binding.
        setRootTag(root);
        // listeners
        mCallback98 = new OnClickListener(this, 3);
        mCallback96 = new OnClickListener(this, 1);
        mCallback97 = new OnClickListener(this, 2);
        // Replaces the initial -1 with 2. executeBindings attaches the listeners only when that
        // bit is set, so without this call the views would not respond to clicks.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so this is true from construction until
            // executeBindings first runs.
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
        // Any id other than BR.controller returns false. A non-null value of the wrong type fails
        // the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment Controller) {
        this.mController = Controller;
        synchronized (this) {
            // Raises only flag 0x1. No listener is reattached, because each click reads
            // mController itself.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed to super is 0), so no change is
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits set by a concurrent setController survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the full-rebind bit 0x2 is set. A controller change
        // alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback96);
            this.eulaText.setOnClickListener(mCallback98);
            this.loginBtn.setOnClickListener(mCallback97);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment Controller = mController;
        boolean ControllerJavaLangObjectNull = false;
        // Id 1 goes to navigateBack, 2 to login and 3 to eula. A null controller, or an unknown
        // id, makes the click a no-op.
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
            case 3: {
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {
                    (Controller).eula();
                }
                break;
            }
        }
    }
}
