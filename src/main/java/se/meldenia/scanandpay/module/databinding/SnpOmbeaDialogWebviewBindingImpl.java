/*
 * Concrete binding for the survey dialog layout: it finds the root, the close button and the web
 * view once, at construction. It observes no values, so it has no local fields, onFieldChange
 * always returns false, and executeBindings only clears the dirty flags. setVariable accepts only
 * the controller id, and setController just stores the fragment, leaving the views unchanged.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.completed.components.OmbeaSurveyDialogFragment;

public class SnpOmbeaDialogWebviewBindingImpl extends SnpOmbeaDialogWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the close button and web view ids to slots 1 and 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 2 marks a pending full rebind; any access goes through the lock on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_close, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public SnpOmbeaDialogWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two views named by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SnpOmbeaDialogWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable fields are registered for this
        // layout.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (WebView) bindings[2]);
        mDirtyFlags = -1L;
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has read it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Even though executeBindings updates nothing, setting a bit makes hasPendingBindings
            // report true until the first pass runs.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered, so there is never a change worth a rebind.
        return false;
    }

    @Override
    public void setController(@Nullable OmbeaSurveyDialogFragment Controller) {
        // Sets no dirty bit and requests no rebind, because no expression in this layout reads the
        // controller.
        this.mController = Controller;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean var;
        // Any other id returns false, which tells the caller that the value was not taken.
        if (BR.controller == variableId) {
            this.setController((OmbeaSurveyDialogFragment) value);
            var = true;
        } else {
            var = false;
        }

        return var;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it ends the pending state that
            // invalidateAll started.
            mDirtyFlags = 0L;
        }

    }
}
