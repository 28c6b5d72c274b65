/*
 * Keeps the choose-store bottom sheet's views in step with a ScanViewModel and passes two button
 * clicks to a ChooseStoreBottomSheetFragment. Setters and LiveData change handlers only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes those bits, reads the view
 * model's three Boolean LiveData, and writes texts and visibilities only for the views whose bits
 * are set. Each LiveData is observed in a numbered slot (0 purchase flag, 1 store flag, 2 recovery
 * flag) that onFieldChange maps back to a bit. Clicks come in through _internalCallbackOnClick
 * with id 1 or 2 and go to whichever controller is set at that moment.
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
 * Implements the click Listener interface so that both OnClickListener instances made in the
 * constructor call back into _internalCallbackOnClick with their own id.
 */
public class SnpFragmentBottomSheetChooseStoreBindingImpl extends SnpFragmentBottomSheetChooseStoreBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by a binding tag, mapped to bindings slots 6 to 9;
     * slots 0 to 5 hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.store_details_icon, 6);
        sViewsWithIds.put(R.id.choose_store_button, 7);
        sViewsWithIds.put(R.id.loading_receipt, 8);
        sViewsWithIds.put(R.id.recovery_ongoing, 9);
    }
    /**
     * Bit layout: 0x1 purchase flag, 0x2 store flag, 0x4 recovery flag, 0x8 controller, 0x10 view
     * model, 0x20 full rebind. Bits above 0x20 are only set in executeBindings' local copy. The
     * field starts at -1 (all bits set), so hasPendingBindings reports true until the
     * constructor's invalidateAll narrows it to 0x20. Every access holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * Listener id 1, attached to mboundView4, calls onChooseStoreClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Listener id 2, attached to unlockAgain, calls the controller's unlockAgain.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public SnpFragmentBottomSheetChooseStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 10 slots; the size has to cover
        // the highest index used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetChooseStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching cases 0 to 2 in onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // The tags are reset once the views have been found, so the views keep no layout-lookup
        // tag.
        this.chooseStoreSubtitle.setTag(null);
        this.chooseStoreTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.unlockAgain.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback23 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback24 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, so the first binding pass has them ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 falls inside every mask executeBindings tests, so
                // the next pass recomputes all views and also attaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the controller bit, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare. A value of the wrong type fails
        // the cast with a ClassCastException.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment) variable);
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
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x8 is in none of the masks executeBindings tests, because the controller is only
            // read when a click arrives. This rebind therefore leaves every view as it was.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x37, 0x33, 0x31 and 0x34, so a new view model re-reads all three
            // LiveData and moves each observer to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. An unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLatestPurchaseUnmannedQr((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLatestStoreUnmannedQr((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRecoveryIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLatestPurchaseUnmannedQr(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLatestPurchaseUnmannedQr, int fieldId) {
        // Only BR._all, meaning the whole value changed, sets a bit. Any other fieldId returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLatestStoreUnmannedQr(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLatestStoreUnmannedQr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecoveryIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecoveryIsActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A bit set by another thread while
            // this pass runs stays in mDirtyFlags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLatestPurchaseUnmannedQr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecoveryIsActive = null;
        java.lang.Boolean viewModelRecoveryIsActiveBoolean = null;
        boolean viewModelRecoveryIsActiveBoolean1 = false;
        java.lang.Boolean viewModelLatestPurchaseUnmannedQrBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLatestStoreUnmannedQr = null;
        String viewModelLatestPurchaseUnmannedQrBooleanChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroid = null;
        java.lang.Boolean viewModelLatestStoreUnmannedQrBoolean = null;
        int viewModelRecoveryIsActiveViewVISIBLEViewGONE = 0;
        int viewModelRecoveryIsActiveViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelLatestPurchaseUnmannedQrBoolean1 = false;
        boolean viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1 = false;
        int viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1ViewVISIBLEViewGONE = 0;
        boolean viewModelLatestStoreUnmannedQrBoolean1 = false;
        String viewModelLatestPurchaseUnmannedQrBooleanChooseStoreTitleAndroidStringSnpMenuChooseStoreTitleChooseStoreTitleAndroidStringSnpMenuChooseStoreTitle = null;
        String viewModelLatestPurchaseUnmannedQrBooleanUnlockAgainAndroidStringSnpMenuChooseStorePickNewStoreMboundView4AndroidStringSnpMenuChooseStoreTitle = null;

        // 0x37 covers every trigger except the controller bit 0x8.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x33 covers the purchase bit, store bit, view model and full rebind. A store change
            // also re-reads the purchase flag, because unlockAgain's visibility depends on both
            // flags.
            if ((dirtyFlags & 0x33L) != 0) {
                    // read viewModel.latestPurchaseUnmannedQr
                    viewModelLatestPurchaseUnmannedQr = null;
                // With no view model the LiveData stays null, its value stays null, and safeUnbox
                // below turns that into false.
                if (mViewModel != null) {
                        // read viewModel.getLatestPurchaseUnmannedQr()
                        viewModelLatestPurchaseUnmannedQr = mViewModel.getLatestPurchaseUnmannedQr();
                }

                // Observes the current purchase LiveData in slot 0, even when it is null, so its
                // later changes arrive in onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelLatestPurchaseUnmannedQr);


                if (viewModelLatestPurchaseUnmannedQr != null) {
                        // read viewModel.latestPurchaseUnmannedQr.getValue()
                        viewModelLatestPurchaseUnmannedQrBoolean = viewModelLatestPurchaseUnmannedQr.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.latestPurchaseUnmannedQr.getValue())
                    viewModelLatestPurchaseUnmannedQrBoolean1 = ViewDataBinding.safeUnbox(viewModelLatestPurchaseUnmannedQrBoolean);
                // The local bits 0x20000 and 0x10000 record which branch the purchase flag took.
                // Only 0x10000 is tested later, to decide whether the store flag is read.
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelLatestPurchaseUnmannedQrBoolean1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            // the latest store flag is only read when the latest purchase flag is false
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // 0x31 covers the purchase bit, view model and full rebind; the three texts depend
            // only on the purchase flag. Example: purchase true gives the unmanned-purchase title
            // and description and "pick new store" on mboundView4. False or null gives the
            // standard title and description, and mboundView4 shows the same string as the title.
            if ((dirtyFlags & 0x31L) != 0) {
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLatestPurchaseUnmannedQrBoolean1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.latestPurchaseUnmannedQr.getValue()) ? @string/snp_menu_choose_store_pick_new_store : @string/snp_menu_choose_store_title
                    viewModelLatestPurchaseUnmannedQrBooleanUnlockAgainAndroidStringSnpMenuChooseStorePickNewStoreMboundView4AndroidStringSnpMenuChooseStoreTitle = ((viewModelLatestPurchaseUnmannedQrBoolean1) ? (mboundView4.getResources().getString(R.string.snp_menu_choose_store_pick_new_store)) : (mboundView4.getResources().getString(R.string.snp_menu_choose_store_title)));
                    // read ViewDataBinding.safeUnbox(viewModel.latestPurchaseUnmannedQr.getValue()) ? @string/snp_menu_choose_store_title_unmanned_purchase : @string/snp_menu_choose_store_title
                    viewModelLatestPurchaseUnmannedQrBooleanChooseStoreTitleAndroidStringSnpMenuChooseStoreTitleChooseStoreTitleAndroidStringSnpMenuChooseStoreTitle = ((viewModelLatestPurchaseUnmannedQrBoolean1) ? (chooseStoreTitle.getResources().getString(R.string.snp_menu_choose_store_title_unmanned_purchase)) : (chooseStoreTitle.getResources().getString(R.string.snp_menu_choose_store_title)));
                    // read ViewDataBinding.safeUnbox(viewModel.latestPurchaseUnmannedQr.getValue()) ? @string/snp_menu_choose_store_description_unmanned_purchase : @string/snp_menu_choose_store_description
                    viewModelLatestPurchaseUnmannedQrBooleanChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroid = ((viewModelLatestPurchaseUnmannedQrBoolean1) ? (chooseStoreSubtitle.getResources().getString(R.string.snp_menu_choose_store_description_unmanned_purchase)) : (chooseStoreSubtitle.getResources().getString(R.string.snp_menu_choose_store_description)));
            }
            // 0x34 covers the recovery bit, view model and full rebind.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.recoveryIsActive
                    viewModelRecoveryIsActive = null;
                if (mViewModel != null) {
                        // read viewModel.getRecoveryIsActive()
                        viewModelRecoveryIsActive = mViewModel.getRecoveryIsActive();
                }

                // Observes the recovery LiveData in slot 2, which onFieldChange maps to bit 0x4.
                updateLiveDataRegistration(2, viewModelRecoveryIsActive);


                if (viewModelRecoveryIsActive != null) {
                        // read viewModel.recoveryIsActive.getValue()
                        viewModelRecoveryIsActiveBoolean = viewModelRecoveryIsActive.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.recoveryIsActive.getValue())
                    viewModelRecoveryIsActiveBoolean1 = ViewDataBinding.safeUnbox(viewModelRecoveryIsActiveBoolean);
                // Example: recovery true shows the mboundView3 card and hides mboundView4 as
                // INVISIBLE, so the button keeps its layout space. False or null removes the card
                // as GONE and shows the button.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelRecoveryIsActiveBoolean1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewModel.recoveryIsActive.getValue()) ? (View.INVISIBLE) : (View.VISIBLE)
                    viewModelRecoveryIsActiveViewINVISIBLEViewVISIBLE = viewModelRecoveryIsActiveBoolean1 ? View.INVISIBLE : View.VISIBLE;
                    // read (viewModel.recoveryIsActive.getValue()) ? (View.VISIBLE) : (View.GONE)
                    viewModelRecoveryIsActiveViewVISIBLEViewGONE = viewModelRecoveryIsActiveBoolean1 ? View.VISIBLE : View.GONE;
            }
        }
            // 0x10000 is set only when the purchase branch ran and found the purchase flag false.
            // The store LiveData is therefore read and observed in slot 1 only then. When the
            // purchase flag is true, this pass leaves slot 1 as it was.
            if ((dirtyFlags & 0x10000L) != 0) {

                    // read viewModel.latestStoreUnmannedQr
                    viewModelLatestStoreUnmannedQr = null;
                if (mViewModel != null) {
                        // read viewModel.getLatestStoreUnmannedQr()
                        viewModelLatestStoreUnmannedQr = mViewModel.getLatestStoreUnmannedQr();
                }

                // Observes the store LiveData in slot 1, which onFieldChange maps to bit 0x2.
                updateLiveDataRegistration(1, viewModelLatestStoreUnmannedQr);


                if (viewModelLatestStoreUnmannedQr != null) {
                        // read viewModel.latestStoreUnmannedQr.getValue()
                        viewModelLatestStoreUnmannedQrBoolean = viewModelLatestStoreUnmannedQr.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.latestStoreUnmannedQr.getValue())
                    viewModelLatestStoreUnmannedQrBoolean1 = ViewDataBinding.safeUnbox(viewModelLatestStoreUnmannedQrBoolean);
            }
            // Example: purchase false and store true gives true, so unlockAgain is VISIBLE. Both
            // false or null gives GONE. Purchase true gives VISIBLE without reading the store
            // flag, which then keeps its default of false.
            if ((dirtyFlags & 0x33L) != 0) {

                    // read latestPurchaseUnmannedQr ? true : latestStoreUnmannedQr
                    viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1 = ((viewModelLatestPurchaseUnmannedQrBoolean1) ? (true) : (viewModelLatestStoreUnmannedQrBoolean1));
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (latestPurchaseUnmannedQr ? true : latestStoreUnmannedQr) ? View.VISIBLE : View.GONE
                    viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1ViewVISIBLEViewGONE = ((viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1) ? (View.VISIBLE) : (View.GONE));
            }
        if ((dirtyFlags & 0x33L) != 0) {

                this.unlockAgain.setVisibility(viewModelLatestPurchaseUnmannedQrBoolean1ViewModelLatestStoreUnmannedQrBoolean1ViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind: once after construction and again after
        // any later invalidateAll. They carry no bound data, so other passes skip them.
        if ((dirtyFlags & 0x20L) != 0) {

                this.mboundView4.setOnClickListener(mCallback23);
                this.unlockAgain.setOnClickListener(mCallback24);
        }
        // Both visibilities come from the same recovery flag, so the card and the button always
        // switch together.
        if ((dirtyFlags & 0x34L) != 0) {

                this.mboundView3.setVisibility(viewModelRecoveryIsActiveViewVISIBLEViewGONE);
                this.mboundView4.setVisibility(viewModelRecoveryIsActiveViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                TextViewBindings.setTextIfChanged(this.chooseStoreSubtitle, viewModelLatestPurchaseUnmannedQrBooleanChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroidStringSnpMenuChooseStoreDescriptionChooseStoreSubtitleAndroid);
                TextViewBindings.setTextIfChanged(this.chooseStoreTitle, viewModelLatestPurchaseUnmannedQrBooleanChooseStoreTitleAndroidStringSnpMenuChooseStoreTitleChooseStoreTitleAndroidStringSnpMenuChooseStoreTitle);
                TextViewBindings.setTextIfChanged(this.mboundView4, viewModelLatestPurchaseUnmannedQrBooleanUnlockAgainAndroidStringSnpMenuChooseStorePickNewStoreMboundView4AndroidStringSnpMenuChooseStoreTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int bindingExtraId, android.view.View sourceView) {

        // bindingExtraId is the id given to the OnClickListener constructor: 1 for mboundView4, 2
        // for unlockAgain.
        switch(bindingExtraId) {
            case 1 :
            {
                // se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment.onChooseStoreClicked()
                se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment controller = mController;
                // controller != null
                boolean ControllerOnChooseStoreClickedJavaLangObjectNull = false;



                // The controller is read into a local at click time, so a controller set after
                // binding takes effect at once. While it is null, the click is ignored.
                ControllerOnChooseStoreClickedJavaLangObjectNull = (controller) != (null);
                if (ControllerOnChooseStoreClickedJavaLangObjectNull) {

                        controller.onChooseStoreClicked();
                }
                break;
            }
            case 2 :
            {
                // se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment.unlockAgain()
                se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment controller = mController;
                // controller != null
                boolean ControllerUnlockAgainJavaLangObjectNull = false;



                // Same null check as case 1. A click on unlockAgain before a controller is set
                // does nothing.
                ControllerUnlockAgainJavaLangObjectNull = (controller) != (null);
                if (ControllerUnlockAgainJavaLangObjectNull) {

                        controller.unlockAgain();
                }
                break;
            }
        }
    }
}
