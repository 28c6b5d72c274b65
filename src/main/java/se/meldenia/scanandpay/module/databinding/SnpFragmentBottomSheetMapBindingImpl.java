/*
 * Concrete binding for the map bottom sheet: it locates the twelve layout nodes once, wires the
 * close button and the included rationale sheet's allow and dismiss actions to numbered click
 * callbacks, and routes each click to the current controller. State lives in mDirtyFlags, guarded
 * by synchronized(this). Setters and change notifications raise bits and request a rebind;
 * executeBindings consumes the bits, applies listeners only on a full invalidation, then runs the
 * included sheet's own bindings. The included binding is also kept in step for lifecycle owner,
 * invalidation and pending checks.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment;

public class SnpFragmentBottomSheetMapBindingImpl extends SnpFragmentBottomSheetMapBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root, contains the included snp_dialog_location_rationale layout, whose binding
     * lands in slot 2. The views with ids fill slots 3 to 11, and slot 1, the close button, is
     * found by its layout tag instead of an id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"snp_dialog_location_rationale"}, new int[]{2}, new int[]{se.meldenia.scanandpay.module.R.layout.snp_dialog_location_rationale});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.guideline_choose_store_start, 4);
        sViewsWithIds.put(R.id.guideline_choose_store_end, 5);
        sViewsWithIds.put(R.id.drag_handle, 6);
        sViewsWithIds.put(R.id.bottom_sheet_choose_store_title, 7);
        sViewsWithIds.put(R.id.map_container, 8);
        sViewsWithIds.put(R.id.map_touch_interceptor, 9);
        sViewsWithIds.put(R.id.search_sheet, 10);
        sViewsWithIds.put(R.id.store_details_sheet, 11);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback60;

    public SnpFragmentBottomSheetMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 12-element array indexed as the
        // static block lays out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the included rationale binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.view.View) bindings[9]
            , (se.meldenia.scanandpay.module.databinding.SnpDialogLocationRationaleBinding) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            );
        // Once mapBindings has located the views, their lookup tags are no longer needed and are
        // cleared.
        this.bottomSheetCloseButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange with local id 0.
        setContainedBinding(this.permissionRationaleSheet);
        setRootTag(root);
        // click callbacks, ids 1..3 are dispatched in _internalCallbackOnClick
        mCallback61 = new OnClickListener(this, 2);
        mCallback62 = new OnClickListener(this, 3);
        mCallback60 = new OnClickListener(this, 1);
        // Queues the first binding pass; because invalidateAll sets the 0x8 bit, that pass
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so bits 0x1 and 0x2 are dropped; 0x8 alone suffices
                // because executeBindings applies all of its work under that bit.
                mDirtyFlags = 0x8L;
        }
        permissionRationaleSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending in the included sheet, even when this binding's own flags are
        // clear.
        if (permissionRationaleSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than controller or viewModel, so callers can
        // tell that an unknown variable was ignored.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(MapBottomSheetDialogFragment Controller) {
        // The click callbacks read mController when a click happens, so a new controller takes
        // effect without reattaching listeners.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ChooseStoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        permissionRationaleSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included rationale binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePermissionRationaleSheet((se.meldenia.scanandpay.module.databinding.SnpDialogLocationRationaleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePermissionRationaleSheet(se.meldenia.scanandpay.module.databinding.SnpDialogLocationRationaleBinding PermissionRationaleSheet, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; a change to a single
        // property inside the included sheet returns false and triggers no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a change arriving during the
            // pass raises a fresh bit and queues another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners depend on no variable, so they are set only on a full invalidation, such
        // as the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bottomSheetCloseButton.setOnClickListener(mCallback60);
            this.permissionRationaleSheet.setAllow(mCallback61);
            this.permissionRationaleSheet.setDismiss(mCallback62);
        }
        // Runs after the allow and dismiss setters, so the included sheet binds them in this same
        // pass.
        executeBindingsOn(permissionRationaleSheet);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Callback ids map as follows: 1 comes from the close button and calls close, 2 comes from
        // the sheet's allow action and calls locationPermissionAskAgain, and 3 comes from its
        // dismiss action and calls locationRationaleDismiss. A click with no controller set does
        // nothing, and so does any other id.
        MapBottomSheetDialogFragment controller = mController;
        boolean controllerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                controller = mController;
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.close();
                }
                break;
            }
            case 2: {
                controller = mController;
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.locationPermissionAskAgain();
                }
                break;
            }
            case 3: {
                controller = mController;
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.locationRationaleDismiss();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the field initializer runs before the constructor body, whose
     * invalidateAll narrows the flags to 0x8 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
