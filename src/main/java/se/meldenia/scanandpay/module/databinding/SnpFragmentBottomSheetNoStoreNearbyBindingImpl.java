/*
 * Wires the no-store-nearby sheet's clickable views to its controller fragment. The constructor
 * maps the layout into an eight-slot array and keeps the root ConstraintLayout, an ImageView and a
 * MaterialButton. It creates two click listeners with source ids 1 and 2, then calls
 * invalidateAll. On the next pass, executeBindings takes and clears mDirtyFlags under the lock and
 * attaches the listeners. A click runs _internalCallbackOnClick, which calls dismiss or
 * onCloseDialogClicked on the current controller.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpFragmentBottomSheetNoStoreNearbyBindingImpl extends SnpFragmentBottomSheetNoStoreNearbyBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are the views this
        // class updates and are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_start, 3);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_end, 4);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.choose_store_unlikely_choice_title, 5);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.choose_store_unlikely_choice_subtitle, 6);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.choose_store_unlikely_choice_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    // listeners
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback26;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SnpFragmentBottomSheetNoStoreNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot used, 7 for the unlikely-choice icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetNoStoreNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared with setTag(null) after the view has been picked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with the root view so a later bind on that view finds it.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        // Source id 1 is attached to the ImageView in slot 1 and leads to dismiss.
        mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is tested in executeBindings, so this alone makes the next pass
                // attach both listeners; it also replaces the initial -1L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the controller bit 0x1, even though executeBindings
            // acts only on 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell the value was not
        // applied.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.choosestore.NoStoreNearbyBottomSheetDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.NoStoreNearbyBottomSheetDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 drives no view update here; the new controller takes effect because clicks
            // read mController when they happen.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the bindable controller property see the change.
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
            // Taking and zeroing the flags under the lock means bits set during this pass stay for
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only after invalidateAll, so listeners are attached once per invalidation and not
        // on every controller change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback26);
            this.mboundView2.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        se.meldenia.scanandpay.ui.scan.choosestore.NoStoreNearbyBottomSheetDialogFragment controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // The controller is copied to a local once, so a concurrent setController cannot null it
        // between check and call; a click before any controller is set does nothing.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {






            // Example: tapping the button (id 2) calls onCloseDialogClicked, tapping the image (id
            // 1) calls dismiss; other ids do nothing.
            switch(sourceId) {
                case 2: {
                    // controller.onCloseDialogClicked()
                    controller.onCloseDialogClicked();
                    break;
                }
                case 1: {
                    // controller.dismiss()
                    controller.dismiss();
                    break;
                }
            }
        }
    }
}
