/*
 * Connects the welcome-to-store layout to a ScanViewModel and a WelcomeToStoreBottomSheetFragment
 * controller. It shows the store name from one LiveData, shows or removes the two buttons based on
 * another, and forwards button clicks to the controller. Setters and LiveData callbacks OR bits
 * into mDirtyFlags: 0x1 store name, 0x2 inside-store flag, 0x4 controller, 0x8 view model, 0x10
 * full refresh. executeBindings uses the masks 0x19, 0x1a and 0x10 to redo only the affected
 * views. Click listeners are attached on the full-refresh pass and look up the controller only
 * when a button is clicked.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

/**
 * Implements the listener interface so that both buttons' clicks arrive in
 * _internalCallbackOnClick.
 */
public class SnpFragmentWelcomeToStoreBindingImpl extends SnpFragmentWelcomeToStoreBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The backdrop, icon and welcome text get slots 4 to 6 this way; they have no binding
        // expression but still reach the base class fields.
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.store_icon, 5);
        sViewsWithIds.put(R.id.welcome_to, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set until invalidateAll narrows the value to 0x10, so pending bindings are
     * reported from construction onward.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback59;

    public SnpFragmentWelcomeToStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: 0 root, 1 store name, 2 pick-new-store button, 3 unlock-again button,
        // and 4 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpFragmentWelcomeToStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickNewStore.setTag(null);
        this.storeName.setTag(null);
        this.unlockAgain.setTag(null);
        setRootTag(root);
        // The listeners carry source ids 1 and 2, which _internalCallbackOnClick switches on. They
        // are created before invalidateAll so the first pass has them to attach.
        mCallback58 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback59 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in all three masks used in executeBindings, so the next pass attaches
                // the listeners, registers both LiveData and writes every bound view.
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
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment) variable);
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
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x4 matches none of the masks in executeBindings, so this rebind leaves views and
            // listeners as they are. Clicks still reach the new controller because the click
            // handler reads mController at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in both 0x19 and 0x1a, so the next pass re-reads and re-observes both the
            // store name and the inside-store LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the store name and slot 1 the inside-store flag; any other slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStoreName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInsideStore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStoreName(androidx.lifecycle.LiveData<java.lang.String> ViewModelStoreName, int fieldId) {
        // Only a whole-object change marks the bit and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInsideStore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInsideStore, int fieldId) {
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
            // Takes and clears the bits under the lock, so a change made during the pass sets new
            // bits and triggers another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInsideStore1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStoreName = null;
        java.lang.Boolean viewModelInsideStoreGetValue = null;
        java.lang.String viewModelStoreNameGetValue = null;
        boolean viewModelInsideStore1Int01 = false;
        se.meldenia.scanandpay.ui.scan.ScanViewModel viewModel = mViewModel;
        int viewModelInsideStore1VisibilityViewModelInsideStore1Visibility = 0;

        // Example: an inside-store change gives 0x2. 0x2 & 0x19 is zero and 0x2 & 0x1a is nonzero,
        // so only the button visibility is recomputed and set, and the store name text is left
        // alone.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null ? viewModel.storeName : null
                    viewModelStoreName = (((viewModel) != (null)) ? viewModel.getStoreName() : (null));
                    // Swaps the LiveData observed in slot 0, so a replaced view model's store name
                    // no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelStoreName);

                    // read viewModel.storeName.Value
                    viewModelStoreNameGetValue = (((viewModelStoreName) != (null)) ? viewModelStoreName.getValue() : (null));
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel != null ? viewModel.insideStore : null
                        viewModelInsideStore1 = (((viewModel) != (null)) ? viewModel.getInsideStore() : (null));
                        updateLiveDataRegistration(1, viewModelInsideStore1);

                        // read safeUnbox(viewModel.insideStore.Value)
                        viewModelInsideStoreGetValue = (((viewModelInsideStore1) != (null)) ? viewModelInsideStore1.getValue() : (null));
                        // A null view model, LiveData or value unboxes to false, which hides both
                        // buttons with GONE.
                        viewModelInsideStore1Int01 = ViewDataBinding.safeUnbox(viewModelInsideStoreGetValue);
                        // The 0x20 and 0x40 bits set here exist only in the local copy and do not
                        // outlast this pass.
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelInsideStore1Int01) {
                                    dirtyFlags = dirtyFlags | 0x40L;
                            }
                            else {
                                    dirtyFlags = dirtyFlags | 0x20L;
                            }
                        }

                            // read viewModel.insideStore.Value ? View.VISIBLE : View.GONE
                            viewModelInsideStore1VisibilityViewModelInsideStore1Visibility = (viewModelInsideStore1Int01) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        // Only the full-refresh bit attaches listeners, so data changes later on do not re-attach
        // them.
        if ((dirtyFlags & 0x10L) != 0) {

                this.pickNewStore.setOnClickListener(mCallback58);
                this.unlockAgain.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.pickNewStore.setVisibility(viewModelInsideStore1VisibilityViewModelInsideStore1Visibility);
                // Both buttons share one visibility value: shown while inside the store, and GONE
                // otherwise so they take up no space.
                this.unlockAgain.setVisibility(viewModelInsideStore1VisibilityViewModelInsideStore1Visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // A null store name value is passed on to setTextIfChanged as null.
                TextViewBindings.setTextIfChanged(this.storeName, viewModelStoreNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment controller = mController;
        boolean controllerInt01 = false;

        // Id 2 comes from the unlock-again button. Id 1 comes from the pick-new-store button,
        // which calls startScanning. When no controller is set, the click does nothing.
        switch(sourceId) {
            case 2: {
                // controller != null
                controllerInt01 = (controller != null);
                if(controllerInt01) {
                        // controller.unlockAgain
                        controller.unlockAgain();
                }
                break;
            }
            case 1: {
                // controller != null
                controllerInt01 = (controller != null);
                if(controllerInt01) {
                        // controller.startScanning
                        controller.startScanning();
                }
                break;
            }
        }
    }

}
