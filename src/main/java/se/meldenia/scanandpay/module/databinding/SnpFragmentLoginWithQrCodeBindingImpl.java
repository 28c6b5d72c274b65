/*
 * Connects the QR-code login layout to a LoginWithQrCodeFragment controller by mapping the
 * layout's views once and routing three clickable views to the controller. The constructor maps
 * the views into a nine-slot array, clears their binding tags, creates three listeners with source
 * ids 1 to 3 and calls invalidateAll. invalidateAll sets the flag the first executeBindings pass
 * needs before it attaches those listeners. Each click goes to _internalCallbackOnClick, which
 * reads the controller at that moment, so setting or replacing the controller needs no new
 * listeners.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.common.QrCodeImageView;

public class SnpFragmentLoginWithQrCodeBindingImpl extends SnpFragmentLoginWithQrCodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0 of the bindings array, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots 4 to 8 are found by view id. The root and slots 1 to 3 (back button, EULA text,
        // problem-message button) are absent here, so mapBindings finds them by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_login_title, 4);
        sViewsWithIds.put(R.id.qr_code_login_message, 5);
        sViewsWithIds.put(R.id.qr_code, 6);
        sViewsWithIds.put(R.id.eula_title, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
    }

    /**
     * Source ids: mCallback38 is 1 (back button), mCallback39 is 2 (problem-message button) and
     * mCallback40 is 3 (EULA text).
     */
    @NonNull
    private final View.OnClickListener mCallback38;
    @NonNull
    private final View.OnClickListener mCallback39;
    @NonNull
    private final View.OnClickListener mCallback40;

    public SnpFragmentLoginWithQrCodeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the indices used in the cast list below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private SnpFragmentLoginWithQrCodeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (Guideline) bindings[8]
                , (QrCodeImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (MaterialButton) bindings[2]
        );
        this.backButton.setTag(null);
        this.eulaText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrCodeProblemMessage.setTag(null);
        // Clearing the tags on the tag-mapped views drops the binding markers, and setRootTag ties
        // the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        mCallback39 = new OnClickListener(this, 2);
        mCallback40 = new OnClickListener(this, 3);
        // Replaces the initial -1 with 2, the full-rebind bit that executeBindings checks before
        // attaching the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so this returns true from construction until the
            // first executeBindings pass.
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
        // Returns false for any id other than BR.controller. A non-null value of the wrong type
        // fails the cast.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment Controller) {
        this.mController = Controller;
        synchronized (this) {
            // Only flag 0x1 is raised. The listeners stay as they were attached, since they read
            // mController on each click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields, so it reports no change as handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. A controller change alone (flag 0x1)
        // leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback38);
            this.eulaText.setOnClickListener(mCallback40);
            this.qrCodeProblemMessage.setOnClickListener(mCallback39);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment Controller = mController;
        boolean ControllerJavaLangObjectNull = false;
        // Id 1 goes to navigateBack, 2 to loginWithSsn and 3 to eula. With a null controller, or
        // any other id, nothing happens.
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
                    (Controller).loginWithSsn();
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
