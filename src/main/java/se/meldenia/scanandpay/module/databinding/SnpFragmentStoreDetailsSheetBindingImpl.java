/*
 * Binds the store-details bottom sheet's views to a ChooseStoreViewModel and sends its four button
 * clicks to a StoreDetailsSheetFragment controller. Each observed LiveData owns one bit of
 * mDirtyFlags (0x1 to 0x20 for local fields 0 to 5). The controller and view-model setters add
 * 0x40 and 0x80, and invalidateAll sets 0x100. onFieldChange and the setters only mark bits and
 * ask for a rebind; executeBindings later takes and clears the bits under the lock, re-reads only
 * the LiveData whose masks match, re-registers their observers, and pushes text and visibility to
 * the views. Clicks reach _internalCallbackOnClick through numbered OnClickListener objects.
 */
package se.meldenia.scanandpay.module.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.data.model.domain.CheckinProcess;
import se.meldenia.scanandpay.data.model.domain.Store;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreDetailsSheetFragment;
import se.meldenia.scanandpay.util.components.CombinedLiveData;

/**
 * Implements OnClickListener.Listener so each of the four callback objects can forward a click
 * here together with its own source id.
 */
public class SnpFragmentStoreDetailsSheetBindingImpl extends SnpFragmentStoreDetailsSheetBinding implements OnClickListener.Listener {

    /**
     * Null means mapBindings is given no included layouts to resolve for this sheet.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids that carry no binding expression to fixed slots 12 to 18 of the bindings
     * array, which the private constructor then reads (for example bindings[12] as the backdrop).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static initializer and only read afterwards, so all instances share
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backdrop, 12);
        sViewsWithIds.put(R.id.store_icon, 13);
        sViewsWithIds.put(R.id.store_address_label, 14);
        sViewsWithIds.put(R.id.address_barrier, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.opening_hours_label, 17);
        sViewsWithIds.put(R.id.store_opening_hours_clock_icon, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback43;
    /**
     * Source ids: mCallback41 is 1 (close), mCallback42 is 2 (locate), mCallback43 is 3
     * (startScan) and mCallback44 is 4 (openQrLock); _internalCallbackOnClick switches on these
     * numbers.
     */
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback41;

    public SnpFragmentStoreDetailsSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: the root ConstraintLayout in slot 0 plus the views
        // in slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SnpFragmentStoreDetailsSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields and matches onFieldChange cases 0 to 5. The
        // casts rely on each slot index matching the view type the superclass constructor expects
        // in that position.
        super(bindingComponent, root, 6
            , (Barrier) bindings[15]
            , (View) bindings[12]
            , (ImageButton) bindings[1]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[16]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[17]
            , (ContentLoadingProgressBar) bindings[11]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[18]
            , (MaterialButton) bindings[10]
            );
        // Only views in slots 0 to 11, the ones that get values or listeners, have their tags
        // reset; the id-only views in slots 12 to 18 keep theirs.
        this.bottomSheetCloseButton.setTag(null);
        this.buttonLocate.setTag(null);
        this.checkInGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openingHours.setTag(null);
        this.progressBar.setTag(null);
        this.startScan.setTag(null);
        this.storeAddress.setTag(null);
        this.storeDistance.setTag(null);
        this.storeName.setTag(null);
        this.storeOpeningHours.setTag(null);
        this.unlockQr.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 3);
        mCallback42 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 4);
        mCallback41 = new OnClickListener(this, 1);
        // Runs last so the first binding pass sees the callbacks already built. It also replaces
        // the all-ones initial value of mDirtyFlags with 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask that executeBindings tests directly (0x1bf, 0x181,
                // 0x182, 0x188, 0x194, 0x1a0, 0x100), so assigning it rather than OR-ing it in
                // loses nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the controller bit 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than controller or viewModel so the caller can
        // tell the variable does not belong to this layout. A value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((StoreDetailsSheetFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChooseStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable StoreDetailsSheetFragment Controller) {
        // No block in executeBindings tests 0x40. The controller matters only to the click
        // handlers, which read mController when a click happens, so a new controller takes effect
        // without any view update.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChooseStoreViewModel ViewModel) {
        // 0x80 is part of every LiveData mask, so a new view model makes the next pass re-read and
        // re-register all six LiveData fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, and field n sets bit 1
        // << n. Returning true tells the base class to schedule a rebind; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowOpeningHours((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedStoreDistance((CombinedLiveData<Location, Store, String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoginInProgress((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPendingStore((LiveData<Store>) object, fieldId);
            case 4 :
                return onChangeViewModelNewReceiptIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCheckInProcess((LiveData<CheckinProcess>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is BR._all. Through mask 0x181 this bit drives only the
     * visibility of openingHours.
     */
    private boolean onChangeViewModelShowOpeningHours(LiveData<Boolean> ViewModelShowOpeningHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, through mask 0x182, drives only the storeDistance text.
     */
    private boolean onChangeViewModelSelectedStoreDistance(CombinedLiveData<Location, Store, String> ViewModelSelectedStoreDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 shares mask 0x194 with newReceiptIsLoading, because both feed the one busy flag that
     * sets the checkInGroup and progressBar visibility.
     */
    private boolean onChangeViewModelLoginInProgress(MutableLiveData<Boolean> ViewModelLoginInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, through mask 0x188, refreshes the name, address and opening-hours texts together.
     */
    private boolean onChangeViewModelPendingStore(LiveData<Store> ViewModelPendingStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, through mask 0x194, recomputes the busy flag and decides whether loginInProgress
     * is read at all.
     */
    private boolean onChangeViewModelNewReceiptIsLoading(MutableLiveData<Boolean> ViewModelNewReceiptIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, through mask 0x1a0, switches the visibility of startScan and unlockQr.
     */
    private boolean onChangeViewModelCheckInProcess(LiveData<CheckinProcess> ViewModelCheckInProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change that arrives during the pass
        // sets fresh bits and asks for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowOpeningHoursViewVISIBLEViewGONE = 0;
        int viewModelCheckInProcessCheckinProcessUNMANNEDQRViewGONEViewVISIBLE = 0;
        // mViewModel is read once, so the whole pass works with one reference. With a null view
        // model every LiveData stays null and the defaults below apply.
        ChooseStoreViewModel viewModel = mViewModel;
        boolean viewModelLoginInProgressBoolean = false;
        Boolean viewModelLoginInProgressGetValue = null;
        LiveData<CheckinProcess> viewModelCheckInProcess = null;
        CheckinProcess viewModelCheckInProcessGetValue = null;
        LiveData<Store> viewModelPendingStore = null;
        Store viewModelPendingStoreGetValue = null;
        String viewModelPendingStoreMultilineAddress = null;
        String viewModelPendingStoreOpeningHours = null;
        String viewModelPendingStoreName = null;
        String stringFormatViewStoreOpeningHoursGetResourcesGetStringSnp_store_details_hoursViewModelPendingStoreOpeningHours = null;
        CombinedLiveData<Location, Store, String> viewModelSelectedStoreDistance = null;
        String viewModelSelectedStoreDistanceJavaLangString = null;
        LiveData<Boolean> viewModelShowOpeningHours = null;
        Boolean viewModelShowOpeningHoursGetValue = null;
        boolean viewModelShowOpeningHoursBoolean = false;
        int viewModelCheckInProcessCheckinProcessUNMANNEDQRViewVISIBLEViewGONE = 0;
        boolean newReceiptIsLoadingBoolean = false;
        Boolean viewModelNewReceiptIsLoadingGetValue = null;
        MutableLiveData<Boolean> viewModelNewReceiptIsLoading = null;
        MutableLiveData<Boolean> viewModelLoginInProgress = null;
        boolean viewModelLoginInProgressBoolean1 = false;
        int viewModelLoginInProgressBooleanViewGONEViewVISIBLE = 0;
        int viewModelLoginInProgressBooleanViewVISIBLEViewGONE = 0;

        // 0x1bf is 0x100, 0x80 and the six LiveData bits 0x3f together; a change to the controller
        // alone (0x40) skips the whole block.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is the all bit, the view-model bit and showOpeningHours.
            if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showOpeningHours
                            viewModelShowOpeningHours = viewModel.getShowOpeningHours();
                        }
                        // Registration is refreshed even when the value is null, so field 0
                        // follows whichever LiveData the current view model returns.
                        updateLiveDataRegistration(0, viewModelShowOpeningHours);


                        if (viewModelShowOpeningHours != null) {
                            // read viewModel.showOpeningHours.getValue()
                            viewModelShowOpeningHoursGetValue = viewModelShowOpeningHours.getValue();
                        }
                    // safeUnbox turns null into false. With no view model or no value set, the
                    // flag becomes false and the visibility becomes 0x8 (GONE); true gives 0
                    // (VISIBLE).
                    viewModelShowOpeningHoursBoolean = ViewDataBinding.safeUnbox(viewModelShowOpeningHoursGetValue);
                    if((dirtyFlags & 0x181L) != 0) {
                        if(viewModelShowOpeningHoursBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.showOpeningHours.getValue() ? View.VISIBLE : View.GONE
                        viewModelShowOpeningHoursViewVISIBLEViewGONE = ((viewModelShowOpeningHoursBoolean) ? (0x00000000) : (0x00000008));

            }
            // 0x182 is the all bit, the view-model bit and selectedStoreDistance.
            if ((dirtyFlags & 0x182L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.selectedStoreDistance
                            viewModelSelectedStoreDistance = viewModel.getSelectedStoreDistance();
                        }
                        updateLiveDataRegistration(1, viewModelSelectedStoreDistance);


                        // The combined distance string is used unchanged and stays null when the
                        // view model, the LiveData or its value is missing.
                        if (viewModelSelectedStoreDistance != null) {
                            // read viewModel.selectedStoreDistance.getValue()
                            viewModelSelectedStoreDistanceJavaLangString = viewModelSelectedStoreDistance.getValue();
                        }
            }
            // 0x194 covers the all bit, the view-model bit, newReceiptIsLoading (0x10) and
            // loginInProgress (0x4).
            if ((dirtyFlags & 0x194L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.newReceiptIsLoading
                            viewModelNewReceiptIsLoading = viewModel.getNewReceiptIsLoading();
                        }
                        updateLiveDataRegistration(4, viewModelNewReceiptIsLoading);


                        if (viewModelNewReceiptIsLoading != null) {
                            // read viewModel.newReceiptIsLoading.getValue()
                            viewModelNewReceiptIsLoadingGetValue = viewModelNewReceiptIsLoading.getValue();
                        }
                    newReceiptIsLoadingBoolean = ViewDataBinding.safeUnbox(viewModelNewReceiptIsLoadingGetValue);



                    // A false result adds 0x800 to the local flags, and the loginInProgress block
                    // further down is gated on that bit.
                    if((dirtyFlags & 0x194L) != 0) {
                        if(newReceiptIsLoadingBoolean) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

            }
            // 0x188 is the all bit, the view-model bit and pendingStore.
            if ((dirtyFlags & 0x188L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.pendingStore
                            viewModelPendingStore = viewModel.getPendingStore();
                        }
                        updateLiveDataRegistration(3, viewModelPendingStore);


                        if (viewModelPendingStore != null) {
                            // read viewModel.pendingStore.getValue()
                            viewModelPendingStoreGetValue = viewModelPendingStore.getValue();
                        }


                        // With no pending store, the address, opening hours and name all stay
                        // null, and the hours string is still formatted from the resource template
                        // with a null argument.
                        if (viewModelPendingStoreGetValue != null) {
                            // read viewModel.pendingStore.multilineAddress()
                            viewModelPendingStoreMultilineAddress = viewModelPendingStoreGetValue.multilineAddress();
                            // read viewModel.pendingStore.getOpeningHours()
                            viewModelPendingStoreOpeningHours = viewModelPendingStoreGetValue.getOpeningHours();
                            // read viewModel.pendingStore.getName()
                            viewModelPendingStoreName = viewModelPendingStoreGetValue.getName();
                        }

                        // read String.format(@string/snp_store_details_hours, viewModel.pendingStore.getOpeningHours())
                        stringFormatViewStoreOpeningHoursGetResourcesGetStringSnp_store_details_hoursViewModelPendingStoreOpeningHours = String.format(storeOpeningHours.getResources().getString(R.string.snp_store_details_hours), viewModelPendingStoreOpeningHours);
            }
            // 0x1a0 is the all bit, the view-model bit and checkInProcess.
            if ((dirtyFlags & 0x1a0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.checkInProcess
                            viewModelCheckInProcess = viewModel.getCheckInProcess();
                        }
                        updateLiveDataRegistration(5, viewModelCheckInProcess);


                        // A null process is not UNMANNED_QR. In that case unlockQr gets 0x8 (GONE)
                        // and startScan gets 0 (VISIBLE); UNMANNED_QR reverses the two.
                        if (viewModelCheckInProcess != null) {
                            // read viewModel.checkInProcess.getValue()
                            viewModelCheckInProcessGetValue = viewModelCheckInProcess.getValue();
                        }
                        // read viewModel.checkInProcess.getValue() == CheckinProcess.UNMANNED_QR
                        boolean viewModelCheckInProcessCheckinProcessUNMANNEDQR = (viewModelCheckInProcessGetValue) == (CheckinProcess.UNMANNED_QR);
                        // read viewModel.checkInProcess.getValue() != CheckinProcess.UNMANNED_QR
                        boolean viewModelCheckInProcessCheckinProcessUNMANNEDQR1 = (viewModelCheckInProcessGetValue) != (CheckinProcess.UNMANNED_QR);

                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelCheckInProcessCheckinProcessUNMANNEDQR) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelCheckInProcessCheckinProcessUNMANNEDQR1) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        // read viewModel.checkInProcess.getValue() == CheckinProcess.UNMANNED_QR ? View.VISIBLE : View.GONE
                        viewModelCheckInProcessCheckinProcessUNMANNEDQRViewGONEViewVISIBLE = ((viewModelCheckInProcessCheckinProcessUNMANNEDQR) ? (0x00000000) : (0x00000008));
                        // read viewModel.checkInProcess.getValue() != CheckinProcess.UNMANNED_QR ? View.VISIBLE : View.GONE
                        viewModelCheckInProcessCheckinProcessUNMANNEDQRViewVISIBLEViewGONE = ((viewModelCheckInProcessCheckinProcessUNMANNEDQR1) ? (0x00000000) : (0x00000008));
            }
        }
        // loginInProgress is only read while no new receipt is loading
        if ((dirtyFlags & 0x800L) != 0) {


                    // Runs whenever this pass found no new receipt loading, including the case
                    // where no view model is set.
                    if (viewModel != null) {
                        // read viewModel.loginInProgress
                        viewModelLoginInProgress = viewModel.getLoginInProgress();
                    }
                    updateLiveDataRegistration(2, viewModelLoginInProgress);


                    if (viewModelLoginInProgress != null) {
                        // read viewModel.loginInProgress.getValue()
                        viewModelLoginInProgressGetValue = viewModelLoginInProgress.getValue();
                    }
                    // A null login value unboxes to false. When the block is skipped, the local
                    // keeps its false default.
                    viewModelLoginInProgressBoolean = ViewDataBinding.safeUnbox(viewModelLoginInProgressGetValue);
        }
        // The busy flag is loading OR login. For example, loading false and login true gives busy
        // true; loading true gives busy true without looking at login.
        if ((dirtyFlags & 0x194L) != 0) {

                // read viewModel.newReceiptIsLoading.getValue() ? true : viewModel.loginInProgress.getValue()
                viewModelLoginInProgressBoolean1 = ((newReceiptIsLoadingBoolean) ? (true) : (viewModelLoginInProgressBoolean));
                if((dirtyFlags & 0x194L) != 0) {
                    if(viewModelLoginInProgressBoolean1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // The two visibilities are always opposite. Busy true hides checkInGroup (0x8) and
                // shows progressBar (0); busy false shows the group and hides the bar.
                viewModelLoginInProgressBooleanViewGONEViewVISIBLE = ((viewModelLoginInProgressBoolean1) ? (0x00000008) : (0x00000000));
                viewModelLoginInProgressBooleanViewVISIBLEViewGONE = ((viewModelLoginInProgressBoolean1) ? (0x00000000) : (0x00000008));
        }
        if ((dirtyFlags & 0x194L) != 0) {

                this.checkInGroup.setVisibility(viewModelLoginInProgressBooleanViewGONEViewVISIBLE);
                this.progressBar.setVisibility(viewModelLoginInProgressBooleanViewVISIBLEViewGONE);
        }
        // Listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.bottomSheetCloseButton.setOnClickListener(mCallback41);
            this.buttonLocate.setOnClickListener(mCallback42);
            this.startScan.setOnClickListener(mCallback43);
            this.unlockQr.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.openingHours.setVisibility(viewModelShowOpeningHoursViewVISIBLEViewGONE);
        }
        // Both buttons change together, so exactly one of startScan and unlockQr is visible after
        // each pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.startScan.setVisibility(viewModelCheckInProcessCheckinProcessUNMANNEDQRViewVISIBLEViewGONE);
            this.unlockQr.setVisibility(viewModelCheckInProcessCheckinProcessUNMANNEDQRViewGONEViewVISIBLE);
        }
        // All three store texts are pushed together whenever the pending store or the view model
        // changes.
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindings.setTextIfChanged(this.storeAddress, viewModelPendingStoreMultilineAddress);
            TextViewBindings.setTextIfChanged(this.storeName, viewModelPendingStoreName);
            TextViewBindings.setTextIfChanged(this.storeOpeningHours, stringFormatViewStoreOpeningHoursGetResourcesGetStringSnp_store_details_hoursViewModelPendingStoreOpeningHours);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindings.setTextIfChanged(this.storeDistance, viewModelSelectedStoreDistanceJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        StoreDetailsSheetFragment controller = mController;



        // mController is read once before the switch. A null controller makes the click do
        // nothing, and so does a source id outside 1 to 4.
        switch(sourceId) {
            case 1: {
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    // controller.close()
                    controller.close();
                }
                break;
            }
            case 2: {
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    // controller.locate()
                    controller.locate();
                }
                break;
            }
            case 3: {
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    // controller.startScan()
                    controller.startScan();
                }
                break;
            }
            case 4: {
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {
                    // controller.openQrLock()
                    controller.openQrLock();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
