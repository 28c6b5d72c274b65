/*
 * Connects the purchase-details layout to PurchaseDetailsViewModel and PurchaseDetailsFragment.
 * Setters and LiveData callbacks set bits in mDirtyFlags under this object's lock and request a
 * rebind. executeBindings takes and clears the bits, re-reads purchaseDate into toolbarTitle and
 * purchaseReceipt into receipt as needed, and installs the click listeners on full invalidation.
 * The back ImageButton and the share button route through _internalCallbackOnClick to the
 * controller.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel;

public class SnpFragmentPurchaseDetailsBindingImpl extends SnpFragmentPurchaseDetailsBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested binding needs invalidating or executing.
        sIncludes = null;
        // Views with an id but no expression take slots 5 to 9; slots 0 to 4 hold the root and the
        // views with bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar2, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.guideline_begin, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.barcode_bottom_guideline, 9);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Back button at slot 1, held here rather than as a public field; its listener is mCallback4.
     */
    private final android.widget.ImageButton mboundView1;
    /**
     * Source id 2 drives the share button and id 1 the back button; see _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public SnpFragmentPurchaseDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SnpFragmentPurchaseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: purchaseDate at 0 and purchaseReceipt at 1. Array indexes
        // follow the slots, e.g. bindings[2] is toolbarTitle and bindings[4] the receipt.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.receipt.setTag(null);
        this.share.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        // Both listeners exist before invalidateAll so the first pass can attach them.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: only 0x10 is set, and it is in 0x1b, 0x19, 0x1a and 0x10, so the first
                // pass reads both LiveData values and attaches both listeners. Assigning replaces
                // the all-ones start value.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false; a known id with a value of another type fails the cast.
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x4 is in none of the masks in executeBindings; the controller is only read when a
            // click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new view model refreshes both texts and moves
            // both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 for purchaseDate, 1 for
        // purchaseReceipt; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurchaseDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPurchaseReceipt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelPurchaseDate, int fieldId) {
        // Only a whole-value change (BR._all) marks the date dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseReceipt(androidx.lifecycle.LiveData<java.lang.String> ViewModelPurchaseReceipt, int fieldId) {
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
        // Taking and clearing the flags under the lock lets changes made during this pass schedule
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelPurchaseDate = null;
        java.lang.String viewModelPurchaseDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPurchaseReceipt = null;
        java.lang.String viewModelPurchaseReceiptGetValue = null;

        PurchaseDetailsViewModel viewModel = mViewModel;

        // 0x1b covers both text groups; only 0x4 (controller) falls outside it.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means the date changed (0x1), a new view model arrived (0x8) or the whole
            // binding was invalidated (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.purchaseDate
                        viewModelPurchaseDate = viewModel.getPurchaseDate();
                    }
                    // Points the slot-0 observer at the current LiveData, or removes it when the
                    // view model is null.
                    updateLiveDataRegistration(0, viewModelPurchaseDate);


                    if (viewModelPurchaseDate != null) {
                        // read viewModel.purchaseDate.getValue()
                        viewModelPurchaseDateGetValue = viewModelPurchaseDate.getValue();
                    }
            }
            // 0x1a means the receipt changed (0x2), a new view model arrived or the whole binding
            // was invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.purchaseReceipt
                        viewModelPurchaseReceipt = viewModel.getPurchaseReceipt();
                    }
                    updateLiveDataRegistration(1, viewModelPurchaseReceipt);


                    if (viewModelPurchaseReceipt != null) {
                        // read viewModel.purchaseReceipt.getValue()
                        viewModelPurchaseReceiptGetValue = viewModelPurchaseReceipt.getValue();
                    }
            }
        }
        // Listeners are attached only on full invalidation and stay on the views afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
            this.share.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The value is null when the view model, its LiveData or the value itself is missing.
            TextViewBindings.setTextIfChanged(this.receipt, viewModelPurchaseReceiptGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindings.setTextIfChanged(this.toolbarTitle, viewModelPurchaseDateGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {




                    controller.onBackPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {




                    // Same pattern as the back button, but calling the share handler instead.
                    controller.onShareReceiptClicked();
                }
                break;
            }
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.purchaseDate
        flag 1 (0x2L): viewModel.purchaseReceipt
        flag 2 (0x4L): controller
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
