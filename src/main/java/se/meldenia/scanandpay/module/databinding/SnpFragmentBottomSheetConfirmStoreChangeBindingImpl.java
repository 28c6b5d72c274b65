/*
 * Drives the confirm-store-change bottom sheet. A loading LiveData switches between a view group
 * and a progress indicator, the view model's store name fills the message, and the accept and
 * cancel buttons call the controller. Setters and LiveData change handlers set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears the bits, then updates only the views
 * those bits cover. Loading is observed in slot 0 as soon as setLoading runs, while the store name
 * is observed in slot 1 only when executeBindings reads it from the view model.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

/**
 * Implements the click Listener interface so that the two OnClickListener instances call back into
 * _internalCallbackOnClick with id 1 or 2.
 */
public class SnpFragmentBottomSheetConfirmStoreChangeBindingImpl extends SnpFragmentBottomSheetConfirmStoreChangeBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // title is found by its resource id into bindings slot 6; slots 0 to 5 are the tagged
        // views.
        sViewsWithIds.put(R.id.title, 6);
    }
    /**
     * Bit layout: 0x1 loading, 0x2 store name, 0x4 controller, 0x8 view model, 0x10 full rebind.
     * Bits above 0x10 are only set in executeBindings' local copy. The field starts at -1, so a
     * binding is pending until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;
    @NonNull
    private final com.google.android.material.progressindicator.CircularProgressIndicator mboundView5;
    /**
     * Listener id 1, attached to accept, calls onChangeStore.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Listener id 2, attached to cancel, calls onCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public SnpFragmentBottomSheetConfirmStoreChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, enough for the highest index, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetConfirmStoreChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for loading, 1 for the store name.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tagged views have their tags reset after lookup. title was found by id, so it gets
        // no reset here.
        this.accept.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5];
        this.mboundView5.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback33 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is inside both masks 0x11 and 0x1a and also gates
                // the click listeners, so the next pass redoes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare.
        if (BR.loading == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Loading) {
        // Observes the new LiveData in slot 0 before storing it, so later value changes reach
        // onChangeLoading.
        updateLiveDataRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x4 is in neither mask executeBindings tests, because the controller is read only
            // when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in mask 0x1a only. A new view model refreshes the message and the store-name
            // observer but not the loading views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the loading bit and slot 1 to the store-name bit. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStoreName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // Only a whole-value change, BR._all, marks the loading views dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreName(androidx.lifecycle.LiveData<java.lang.String> ViewModelStoreName, int fieldId) {
        // Only a whole-value change, BR._all, marks the message dirty.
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
            // Snapshot and clear under the lock; bits set while this pass runs are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one loading LiveData and
        // one view model even if a setter runs meanwhile.
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = mLoading;
        se.meldenia.scanandpay.ui.scan.ScanViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStoreName = null;
        java.lang.String viewModelStoreNameGetValue = null;
        int loadingViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelStoreNameMessageAndroidContentResStringsChangeStoreConfirmMessageViewModelStoreName = null;
        java.lang.Boolean loadingBoolean = null;
        int loadingViewINVISIBLEViewVISIBLE = 0;
        boolean loadingBoolean1 = false;

        // 0x11 is the loading bit or a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {



                if (loading != null) {
                        // read loading.getValue()
                        loadingBoolean = loading.getValue();
                }


                // read ViewDataBinding.safeUnbox(loading.getValue())
                loadingBoolean1 = ViewDataBinding.safeUnbox(loadingBoolean);
            // Example: loading true makes the mboundView4 group INVISIBLE and the mboundView5
            // progress indicator VISIBLE. False or null (safeUnbox gives false) does the reverse.
            // Neither view is set to GONE, so both keep their layout space.
            if((dirtyFlags & 0x11L) != 0) {
                if(loadingBoolean1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                    // read ViewDataBinding.safeUnbox(loading.getValue()) ? View.VISIBLE : View.INVISIBLE
                    loadingViewVISIBLEViewINVISIBLE = ((loadingBoolean1) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read ViewDataBinding.safeUnbox(loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    loadingViewINVISIBLEViewVISIBLE = ((loadingBoolean1) ? (View.INVISIBLE) : (View.VISIBLE));
        }

            // 0x1a covers the store-name bit 0x2, the view model 0x8 and a full rebind 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.storeName
                    viewModelStoreName = null;
                // With no view model the LiveData stays null and a null store name is passed to
                // String.format.
                if (viewModel != null) {
                        // read viewModel.getStoreName()
                        viewModelStoreName = viewModel.getStoreName();
                }

                // Observes the view model's store-name LiveData in slot 1, which onFieldChange
                // maps to bit 0x2.
                updateLiveDataRegistration(1, viewModelStoreName);


                // The message is the resource format string filled with the store name's current
                // value. It is rebuilt each time the name's LiveData changes.
                if (viewModelStoreName != null) {
                        // read viewModel.storeName.getValue()
                        viewModelStoreNameGetValue = viewModelStoreName.getValue();
                }


                    // read String.format(@string/snp_change_store_confirm_message, viewModel.storeName.getValue())
                    viewModelStoreNameMessageAndroidContentResStringsChangeStoreConfirmMessageViewModelStoreName = String.format(message.getResources().getString(R.string.snp_change_store_confirm_message), viewModelStoreNameGetValue);
            }
            // Listeners are set only on a full rebind: once after construction and after any later
            // invalidateAll.
            if ((dirtyFlags & 0x10L) != 0) {

                    this.accept.setOnClickListener(mCallback32);
                    this.cancel.setOnClickListener(mCallback33);
            }
            // Both visibilities come from the same loading value, so the group and the progress
            // indicator always switch together.
            if ((dirtyFlags & 0x11L) != 0) {

                    this.mboundView4.setVisibility(loadingViewINVISIBLEViewVISIBLE);
                    this.mboundView5.setVisibility(loadingViewVISIBLEViewINVISIBLE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    TextViewBindings.setTextIfChanged(this.message, viewModelStoreNameMessageAndroidContentResStringsChangeStoreConfirmMessageViewModelStoreName);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int bindingExtraId, android.view.View sourceView) {

        // bindingExtraId is the id passed to the OnClickListener constructor: 1 for accept, 2 for
        // cancel.
        switch(bindingExtraId) {
            case 1 :
            {
                // se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment.onChangeStore()
                se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment controller = mController;
                // controller != null
                boolean ControllerOnChangeStoreJavaLangObjectNull = false;



                // The controller is read at click time. While it is null, a click on accept does
                // nothing.
                ControllerOnChangeStoreJavaLangObjectNull = (controller) != (null);
                if (ControllerOnChangeStoreJavaLangObjectNull) {

                        controller.onChangeStore();
                }
                break;
            }
            case 2 :
            {
                // se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment.onCancel()
                se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment controller = mController;
                // controller != null
                boolean ControllerOnCancelJavaLangObjectNull = false;



                // Same null check for cancel: with no controller the click is ignored.
                ControllerOnCancelJavaLangObjectNull = (controller) != (null);
                if (ControllerOnCancelJavaLangObjectNull) {

                        controller.onCancel();
                }
                break;
            }
        }
    }
}
