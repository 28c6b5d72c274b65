/*
 * Binds the change-store bottom sheet. It shows the current store's name and address, hides the
 * store row when there is no store, shows the cancel button only when isCoopMini is true, and
 * sends three clicks to the controller. Two LiveData values, isCoopMini in slot 0 and store in
 * slot 1, plus the setters, set bits in mDirtyFlags. executeBindings copies and clears those bits
 * under a lock, then recomputes each group only when its mask overlaps. Clicks go through
 * generated OnClickListener objects, keyed by source id, to _internalCallbackOnClick.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreBottomSheetDialogFragment;

public class SnpFragmentBottomSheetChangeStoreBindingImpl extends SnpFragmentBottomSheetChangeStoreBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have ids but no bindings. They take slots 7 to 10 of the bindings
        // array.
        sViewsWithIds.put(R.id.dragHandle, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.change_store_current_store_icon, 9);
        sViewsWithIds.put(R.id.check_mark, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener changeStoreClickListener;
    private final android.view.View.OnClickListener cancelClickListener;

    public SnpFragmentBottomSheetChangeStoreBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven slots: 0 to 6 are views that carry bindings or listeners, and 7 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetChangeStoreBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two local field slots: 0 for isCoopMini and 1 for store, matching the ids used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.bottomSheetCloseButton.setTag(null);
        this.cancelPurchase.setTag(null);
        this.changeStore.setTag(null);
        this.changeStoreCurrentStoreAddress.setTag(null);
        this.changeStoreCurrentStoreName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeItem.setTag(null);
        setRootTag(root);
        // listeners
        this.changeStoreClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        this.closeClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks (0x19, 0x1a, 0x10), so this one bit forces a
                // full pass.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((ChangeStoreBottomSheetDialogFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable ChangeStoreBottomSheetDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x4 is in no mask, so a new controller updates no view. Clicks read mController
            // when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads both LiveData values
            // and moves both registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot id decides which bit is set: 0 marks 0x1 and 1 marks 0x2. Other ids
                // report no change.
                return onChangeViewModelIsCoopMini((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStore((LiveData<se.meldenia.scanandpay.data.model.domain.Store>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCoopMini(LiveData<java.lang.Boolean> ViewModelIsCoopMini, int fieldId) {
        // Only a whole-value change sets the bit and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStore(LiveData<se.meldenia.scanandpay.data.model.domain.Store> ViewModelStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen under one lock, so changes that arrive during binding get
            // a fresh pass.
            mDirtyFlags = 0;
        }
        int viewModelIsCoopMiniGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelIsCoopMiniGetValueJavaLangBooleanFalse = false;
        java.lang.String viewModelStoreGetAddress = null;
        java.lang.String viewModelStoreGetName = null;
        int viewModelCurrentGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelCurrentJavaLangObjectNull = false;
        LiveData<java.lang.Boolean> viewModelIsCoopMini = null;
        LiveData<se.meldenia.scanandpay.data.model.domain.Store> viewModelStore = null;
        se.meldenia.scanandpay.data.model.domain.Store viewModelCurrent = null;
        boolean viewModelIsCoopMiniGetValue = false;
        ScanViewModel viewModel = mViewModel;

        // 0x19 is 0x1 (isCoopMini changed), 0x8 (view model replaced) and 0x10 (full
        // invalidation).
        if ((dirtyFlags & 0x19L) != 0) {


            // read viewModel.isCoopMini.getValue()
                if (viewModel != null) {
                    // read viewModel.isCoopMini
                    viewModelIsCoopMini = viewModel.isCoopMini();
                }
                // Registering null when there is no view model drops any earlier observation in
                // slot 0.
                updateLiveDataRegistration(0, viewModelIsCoopMini);


                if (viewModelIsCoopMini != null) {
                    // read viewModel.isCoopMini.getValue()
                    viewModelIsCoopMiniGetValue = ViewDataBinding.safeUnbox(viewModelIsCoopMini.getValue());
                }
            // This sets 0x100 or 0x80 in the local copy only, to record which branch was taken. No
            // later test in this method reads those bits.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsCoopMiniGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !viewModel.isCoopMini.getValue()
                viewModelIsCoopMiniGetValueJavaLangBooleanFalse = !viewModelIsCoopMiniGetValue;

                // read !viewModel.isCoopMini.getValue() ? View.GONE : View.VISIBLE
                viewModelIsCoopMiniGetValueViewGONEViewVISIBLE = ((viewModelIsCoopMiniGetValueJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1a is 0x2 (store changed), 0x8 (view model replaced) and 0x10 (full invalidation).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.store
                    viewModelStore = viewModel.getStore();
                }
                // With a null view model, slot 1 is registered as null, which stops observing the
                // earlier store LiveData.
                updateLiveDataRegistration(1, viewModelStore);


                if (viewModelStore != null) {
                    // read viewModel.store.getValue()
                    viewModelCurrent = viewModelStore.getValue();
                }


                // With no current store, name and address stay null and are written to the text
                // views as null.
                if (viewModelCurrent != null) {
                    // read viewModel.store.getValue().getName()
                    viewModelStoreGetName = viewModelCurrent.getName();
                    // read viewModel.store.getValue().getAddress()
                    viewModelStoreGetAddress = viewModelCurrent.getAddress();
                }


                // read viewModel.store.getValue() == null
                viewModelCurrentJavaLangObjectNull = (viewModelCurrent) == (null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelCurrentJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.store.getValue() == null ? View.GONE : View.VISIBLE
                viewModelCurrentGetValueViewGONEViewVISIBLE = ((viewModelCurrentJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are final and are attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bottomSheetCloseButton.setOnClickListener(closeClickListener);
            this.cancelPurchase.setOnClickListener(cancelClickListener);
            this.changeStore.setOnClickListener(changeStoreClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This is written under the same mask that computed the value, so it never applies the
            // default 0, which is VISIBLE, by mistake.
            this.cancelPurchase.setVisibility(viewModelIsCoopMiniGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindings.setTextIfChanged(this.changeStoreCurrentStoreAddress, viewModelStoreGetAddress);
            TextViewBindings.setTextIfChanged(this.changeStoreCurrentStoreName, viewModelStoreGetName);
            this.storeItem.setVisibility(viewModelCurrentGetValueViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        ChangeStoreBottomSheetDialogFragment controller = mController;
        // controller != null
        controllerJavaLangObjectNull = (controller) != (null);
        // The controller is read once. With a null controller every click is ignored.
        switch(sourceId) {
            case 2: {
                // when controller expression (true) onChangeStore()
                if (controllerJavaLangObjectNull) {


                    controller.onChangeStore();
                }
                break;
            }
            case 3: {
                // when controller expression (true) onCancelPurchase()
                if (controllerJavaLangObjectNull) {


                    controller.onCancelPurchase();
                }
                break;
            }
            case 1: {
                // when controller expression (true) dismiss()
                if (controllerJavaLangObjectNull) {


                    controller.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCoopMini
        flag 1 (0x2L): viewModel.store
        flag 2 (0x4L): controller
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.store.getValue() == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.store.getValue() == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): !viewModel.isCoopMini.getValue() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): !viewModel.isCoopMini.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
