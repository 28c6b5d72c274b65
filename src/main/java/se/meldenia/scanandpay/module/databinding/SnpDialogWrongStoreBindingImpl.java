/*
 * Binds the wrong-store dialog: three LiveData inputs drive the message text and the loading
 * visibility, and the controller handles three click targets. Each LiveData setter registers its
 * holder under a local field id (0 loading, 1 current store, 2 new store), sets a dirty bit and
 * requests a rebind. Later value changes arrive in onFieldChange, which sets the same bits.
 * executeBindings takes and clears the bits, recomputes only the groups whose mask matches and
 * applies the results to views. Clicks arrive with source ids 1 to 3 and read mController at that
 * moment.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpDialogWrongStoreBindingImpl extends SnpDialogWrongStoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 and 8 are found by id; slots 0 to 6 are located by tags, which the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrong_store_image, 7);
        sViewsWithIds.put(R.id.title, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView5;
    @NonNull
    private final CircularProgressIndicator mboundView6;
    @NonNull
    private final View.OnClickListener mCallback102;
    @NonNull
    private final View.OnClickListener mCallback103;
    @NonNull
    private final View.OnClickListener mCallback101;

    public SnpDialogWrongStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total, indices 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SnpDialogWrongStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData registration; arguments follow the superclass
        // order, so wrongStoreChange is slot 3 and wrongStoreCancel is slot 4.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6];
        this.mboundView6.setTag(null);
        this.message.setTag(null);
        this.wrongStoreCancel.setTag(null);
        this.wrongStoreChange.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new OnClickListener(this, 2);
        mCallback103 = new OnClickListener(this, 3);
        mCallback101 = new OnClickListener(this, 1);
        // The first full pass attaches the listeners and also computes visibility and message,
        // because bit 0x10 is in every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to both masks 0x11 and 0x16 and also triggers listener setup,
                // so one invalidation refreshes everything; assigning instead of ORing drops the
                // other pending bits, which this bit already covers.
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
        // Dispatches a BR id to its typed setter; an unknown id returns false and the value is
        // ignored.
        if (BR.loading == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.currentStore == variableId) {
            setCurrentStore((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment) variable);
        }
        else if (BR.newStore == variableId) {
            setNewStore((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateLiveDataRegistration in the
        // setters.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCurrentStore((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNewStore((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // A LiveData change is reported as BR._all; returning true tells the base class the
        // binding is stale, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentStore(androidx.lifecycle.LiveData<java.lang.String> CurrentStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewStore(androidx.lifecycle.LiveData<java.lang.String> NewStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment Controller) {
        // The controller is not observed, and bit 0x8 is in no mask in executeBindings, because it
        // is read only when a click happens.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setCurrentStore(@Nullable androidx.lifecycle.LiveData<java.lang.String> CurrentStore) {
        // Registering before storing moves the observer from the old holder to the new one;
        // passing null leaves the slot unobserved.
        updateLiveDataRegistration(1, CurrentStore);
        this.mCurrentStore = CurrentStore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentStore);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Loading) {
        // Local field 0 and bit 0x1 link the loading holder to the visibility block.
        updateLiveDataRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setNewStore(@Nullable androidx.lifecycle.LiveData<java.lang.String> NewStore) {
        // Local field 2 and bit 0x4 feed the message block together with bit 0x2.
        updateLiveDataRegistration(2, NewStore);
        this.mNewStore = NewStore;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.newStore);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive during binding set fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loadingGetValue = null;
        boolean safeUnboxLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = mLoading;
        int loadingViewVISIBLEViewGONE = 0;
        java.lang.String currentStoreGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> currentStore = mCurrentStore;
        java.lang.String newStoreGetValue = null;
        int loadingViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> newStore = mNewStore;

        // Mask 0x11 matches a loading change (0x1) or a full invalidation (0x10).
        if ((dirtyFlags & 0x11L) != 0) {



                if (loading != null) {
                    // read loading.getValue()
                    loadingGetValue = loading.getValue();
                }
                // a missing value counts as false
                safeUnboxLoadingGetValue = ViewDataBinding.safeUnbox(loadingGetValue);
            if((dirtyFlags & 0x11L) != 0) {
                if(safeUnboxLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read loading.getValue() ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((safeUnboxLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read loading.getValue() ? View.INVISIBLE : View.VISIBLE
                loadingViewINVISIBLEViewVISIBLE = ((safeUnboxLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0x16 matches a change to either store (0x2 or 0x4) or a full invalidation; both
        // names are format arguments, so either change rebuilds the whole message.
        if ((dirtyFlags & 0x16L) != 0) {



                // If a holder or its value is missing, null is passed to String.format as that
                // argument.
                if (currentStore != null) {
                    // read currentStore.getValue()
                    currentStoreGetValue = currentStore.getValue();
                }
                // After this block newStoreGetValue holds the formatted message, not the store
                // name, because the format result is assigned back to it.
                if (newStore != null) {
                    // read newStore.getValue()
                    newStoreGetValue = newStore.getValue();
                }


                // read String.format(message.getResources().getString(R.string.snp_scan_dialog_wrong_store_message), currentStore.getValue(), newStore.getValue())
                newStoreGetValue = String.format(message.getResources().getString(R.string.snp_scan_dialog_wrong_store_message), currentStoreGetValue, newStoreGetValue);
        }
        // Listeners are attached only on a full invalidation, which here means the constructor or
        // an explicit invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // Close uses id 1 and cancel uses id 3, and both dismiss; change uses id 2 and calls
            // changeStore.
            this.closeButton.setOnClickListener(mCallback101);
            this.wrongStoreCancel.setOnClickListener(mCallback103);
            this.wrongStoreChange.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Loading true hides the group (INVISIBLE) and shows the progress indicator (VISIBLE);
            // false shows the group and sets the indicator to GONE.
            this.mboundView5.setVisibility(loadingViewINVISIBLEViewVISIBLE);
            this.mboundView6.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The value written here is the formatted message, not the new store name.
            TextViewBindings.setTextIfChanged(this.message, newStoreGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // controller != null
                boolean controllerJavaLangObjectNull = false;
                // controller
                se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment controller = mController;



                // mController was read once into a local; if no controller is set, the click does
                // nothing.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // controller != null
                boolean controllerJavaLangObjectNull = false;
                // controller
                se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment controller = mController;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller != null
                boolean controllerJavaLangObjectNull = false;
                // controller
                se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment controller = mController;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    // The change button asks the controller to change the store instead of
                    // dismissing; whether the dialog closes is left to the controller.
                    controller.changeStore();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): currentStore
        flag 2 (0x4L): newStore
        flag 3 (0x8L): controller
        flag 4 (0x10L): null
    flag mapping end*/
}
