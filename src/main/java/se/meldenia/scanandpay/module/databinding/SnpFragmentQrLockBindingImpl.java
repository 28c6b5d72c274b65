/*
 * Binds the QR unlock screen's views to three variables: an unlock view model, a scan view model
 * and the fragment acting as controller. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears that mask, then
 * recomputes only the views whose bits are set: the progress indicator, the scanner hint and
 * image, a group, and the torch icon. Seven click listeners are wired on a full invalidate and
 * route through _internalCallbackOnClick, by source id, to methods on the controller. Two included
 * sheet bindings are invalidated, given the lifecycle owner and executed along with this one.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.DotProgressIndicator;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockViewModel;

/**
 * Implementing the click Listener interface lets each OnClickListener created in the constructor
 * call back into _internalCallbackOnClick with its own source id.
 */
@SuppressWarnings("unchecked")
public class SnpFragmentQrLockBindingImpl extends SnpFragmentQrLockBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 is the size of the bindings array filled by mapBindings; the root at slot 0 holds
        // the two included sheet layouts, placed in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"snp_view_qr_unlock_dialog", "snp_view_qr_unlock_resume_shopping"},
            new int[] {7, 8},
            new int[] {se.meldenia.scanandpay.module.R.layout.snp_view_qr_unlock_dialog,
                se.meldenia.scanandpay.module.R.layout.snp_view_qr_unlock_resume_shopping});
        // Views that have ids but no binding expressions get fixed slots 9 to 12, which the
        // constructor passes to the superclass as the scanner frame, notice title, notice message
        // and placeholder.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_frame, 9);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.notice_title, 10);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.notice_message, 11);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.placeholder, 12);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Dot progress indicator from slot 3, shown only while the unlock is in progress.
     */
    @NonNull
    private final DotProgressIndicator mboundView3;
    /**
     * Group from slot 6, hidden when the unlock view model reports the user inside the store and
     * shown otherwise.
     */
    @NonNull
    private final Group mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback118;
    /**
     * Each listener carries a source id from 1 to 7 that selects the controller call: 1 is the
     * torch, 2 the cancel button, 3 and 4 the dialog sheet's click and close, and 5 to 7 the
     * resume shopping sheet's cancel, click and close.
     */
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback123;
    private final android.view.View.OnClickListener mCallback121;
    private final android.view.View.OnClickListener mCallback119;

    public SnpFragmentQrLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 13-slot array built from the include
        // and id tables above; the private constructor then picks views out of it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SnpFragmentQrLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching ids 0 to 4 in onFieldChange; slot
        // 5 is the cancel button, 2 the scanner hint, 1 the scanner image and 4 the torch toggle.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Placeholder) bindings[12]
            , (se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockDialogBinding) bindings[7]
            , (se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockResumeShoppingBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            );
        // Clears the view tags that mapBindings matched on, since these views are now held in
        // fields.
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (se.meldenia.scanandpay.ui.common.DotProgressIndicator) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        // Links each included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.qrUnlockDialogSheet);
        setContainedBinding(this.qrUnlockResumeShoppingSheet);
        this.qrUnlockScannerHint.setTag(null);
        this.qrUnlockScannerImage.setTag(null);
        this.toggleFlashlight.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback118 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        // Field names and source ids do not run in the same order: mCallback118 is id 1 and
        // mCallback124 is id 7. The id passed here, not the name, decides the action.
        mCallback124 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 7);
        mCallback122 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 5);
        mCallback120 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        mCallback123 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 6);
        mCallback121 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 4);
        mCallback119 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        // Runs last so that every field, including the listeners, is set before the first full
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings, so this single bit
                // makes the next pass recompute every view. It is also the only bit in the
                // listener mask, so it reattaches the click listeners. Any other pending bits are
                // overwritten.
                mDirtyFlags = 0x100L;
        }
        // The included sheets keep their own dirty state, which this mask does not cover, so they
        // are invalidated separately.
        qrUnlockDialogSheet.invalidateAll();
        qrUnlockResumeShoppingSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are read under the lock, then each included sheet is asked
            // in turn; pending work in any of them counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (qrUnlockDialogSheet.hasPendingBindings()) {
            return true;
        }
        if (qrUnlockResumeShoppingSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so callers can tell the variable does not belong to this
        // layout; a value of the wrong class for a known id fails the cast.
        boolean variableSet = true;
        if (BR.unlockViewModel == variableId) {
            setUnlockViewModel((QrLockViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((QrLockFragment) variable);
        }
        else if (BR.scanViewModel == variableId) {
            setScanViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnlockViewModel(@Nullable QrLockViewModel UnlockViewModel) {
        // Bit 0x20 is in the 0x128 and 0x130 masks, so a new unlock view model re-reads both
        // isInsideStore and unlockInProgress and re-registers their observers.
        this.mUnlockViewModel = UnlockViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.unlockViewModel);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable QrLockFragment Controller) {
        // Bit 0x40 is in no mask of executeBindings. The controller is read only at click time, so
        // setting it schedules a pass that changes no view.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setScanViewModel(@Nullable ScanViewModel ScanViewModel) {
        // Bit 0x80 is only in the 0x182 mask, so just the torch LiveData and the torch icon are
        // recomputed.
        this.mScanViewModel = ScanViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.scanViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on to both included sheets lets their LiveData observers follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        qrUnlockDialogSheet.setLifecycleOwner(lifecycleOwner);
        qrUnlockResumeShoppingSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 3 and 4 are the slots used by updateLiveDataRegistration in executeBindings; ids
        // 0 and 2 are the included sheets. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeQrUnlockResumeShoppingSheet((se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockResumeShoppingBinding) object, fieldId);
            case 1 :
                return onChangeScanViewModelIsTorchEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeQrUnlockDialogSheet((se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockDialogBinding) object, fieldId);
            case 3 :
                return onChangeUnlockViewModelIsInsideStore((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeUnlockViewModelUnlockInProgress((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQrUnlockResumeShoppingSheet(se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockResumeShoppingBinding QrUnlockResumeShoppingSheet, int fieldId) {
        // Only a change reported as BR._all counts. Bit 0x1 is in no mask of executeBindings, so
        // it just schedules a pass that ends by executing the included sheets.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScanViewModelIsTorchEnabled(LiveData<Boolean> ScanViewModelIsTorchEnabled, int fieldId) {
        // Bit 0x2 falls in the 0x182 mask, so a torch change redraws only the torch icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrUnlockDialogSheet(se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockDialogBinding QrUnlockDialogSheet, int fieldId) {
        // Like 0x1, bit 0x4 only schedules a pass; none of this binding's own views is recomputed
        // for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnlockViewModelIsInsideStore(LiveData<Boolean> UnlockViewModelIsInsideStore, int fieldId) {
        // Bit 0x8 falls in the 0x128 mask, which recomputes only the group's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnlockViewModelUnlockInProgress(LiveData<Boolean> UnlockViewModelUnlockInProgress, int fieldId) {
        // Bit 0x10 falls in the 0x130 mask, which recomputes the progress indicator, the scanner
        // hint and the scanner image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the mask and zeroing it under one lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean unlockViewModelIsInsideStoreGetValue = false;
        int unlockViewModelIsInsideStoreMboundView6AndroidViewViewGONEMboundView6AndroidViewViewVISIBLE = 0;
        boolean scanViewModelIsTorchEnabledGetValue = false;
        LiveData<Boolean> unlockViewModelIsInsideStore = null;
        se.meldenia.scanandpay.ui.scan.unlock.QrLockViewModel unlockViewModel = mUnlockViewModel;
        LiveData<Boolean> unlockViewModelUnlockInProgress = null;
        boolean unlockViewModelUnlockInProgressGetValue = false;
        android.graphics.drawable.Drawable scanViewModelIsTorchEnabledToggleFlashlightAndroidDrawableSnpIcTorchOnToggleFlashlightAndroidDrawableSnpIcTorchOff = null;
        se.meldenia.scanandpay.ui.scan.ScanViewModel scanViewModel = mScanViewModel;
        int unlockViewModelUnlockInProgressMboundView3AndroidViewViewVISIBLEMboundView3AndroidViewViewGONE = 0;
        LiveData<Boolean> scanViewModelIsTorchEnabled = null;
        int unlockViewModelUnlockInProgressQrUnlockScannerHintAndroidViewViewGONEQrUnlockScannerImageAndroidViewViewGONEQrUnlockScannerHintAndroidViewViewVISIBLEQrUnlockScannerImageAndroidViewViewVISIBLE = 0;

        // 0x138 is the union of the two inner masks: 0x100 for a full invalidate, 0x20 for the
        // view model, 0x10 for unlockInProgress and 0x8 for isInsideStore.
        if ((dirtyFlags & 0x138L) != 0) {


            // safeUnbox turns a missing LiveData or a null value into false. For example, with no
            // view model isInsideStore reads false and the group becomes VISIBLE, while true makes
            // it GONE.
            if ((dirtyFlags & 0x128L) != 0) {

                    if (unlockViewModel != null) {
                        // read QrLockViewModel.isInsideStore
                        unlockViewModelIsInsideStore = unlockViewModel.isInsideStore();
                    }
                    else {
                        unlockViewModelIsInsideStore = null;
                    }
                    // Points observer slot 3 at the LiveData just read, so after a view model
                    // swap, changes come from the new one.
                    updateLiveDataRegistration(3, unlockViewModelIsInsideStore);

                    // read ViewDataBinding.safeUnbox(QrLockViewModel.isInsideStore.getValue())
                    unlockViewModelIsInsideStoreGetValue = ViewDataBinding.safeUnbox(unlockViewModelIsInsideStore != null ? unlockViewModelIsInsideStore.getValue() : null);
                if((dirtyFlags & 0x128L) != 0) {
                    if(unlockViewModelIsInsideStoreGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(QrLockViewModel.isInsideStore) ? View.GONE : View.VISIBLE
                    unlockViewModelIsInsideStoreMboundView6AndroidViewViewGONEMboundView6AndroidViewViewVISIBLE = ((unlockViewModelIsInsideStoreGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // One Boolean drives two opposite visibilities. True makes the scanner hint and image
            // GONE and the progress indicator VISIBLE; false, including a null view model or null
            // value, does the reverse.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (unlockViewModel != null) {
                        // read QrLockViewModel.unlockInProgress
                        unlockViewModelUnlockInProgress = unlockViewModel.getUnlockInProgress();
                    }
                    else {
                        unlockViewModelUnlockInProgress = null;
                    }
                    // Slot 4 now watches unlockInProgress; its changes arrive as localFieldId 4
                    // and set bit 0x10.
                    updateLiveDataRegistration(4, unlockViewModelUnlockInProgress);

                    // read ViewDataBinding.safeUnbox(QrLockViewModel.unlockInProgress.getValue())
                    unlockViewModelUnlockInProgressGetValue = ViewDataBinding.safeUnbox(unlockViewModelUnlockInProgress != null ? unlockViewModelUnlockInProgress.getValue() : null);
                if((dirtyFlags & 0x130L) != 0) {
                    if(unlockViewModelUnlockInProgressGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(QrLockViewModel.unlockInProgress) ? View.GONE : View.VISIBLE
                    unlockViewModelUnlockInProgressQrUnlockScannerHintAndroidViewViewGONEQrUnlockScannerImageAndroidViewViewGONEQrUnlockScannerHintAndroidViewViewVISIBLEQrUnlockScannerImageAndroidViewViewVISIBLE = ((unlockViewModelUnlockInProgressGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(QrLockViewModel.unlockInProgress) ? View.VISIBLE : View.GONE
                    unlockViewModelUnlockInProgressMboundView3AndroidViewViewVISIBLEMboundView3AndroidViewViewGONE = ((unlockViewModelUnlockInProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // 0x182 combines the full invalidate bit 0x100, the scan view model bit 0x80 and the torch
        // state bit 0x2.
        if ((dirtyFlags & 0x182L) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                    // If the torch state reads true, the snp_ic_torch_on drawable is loaded
                    // through AppCompatResources with the toggle button's context. False, or no
                    // scan view model, gives snp_ic_torch_off.
                    if (scanViewModel != null) {
                        // read ScanViewModel.isTorchEnabled
                        scanViewModelIsTorchEnabled = scanViewModel.isTorchEnabled();
                    }
                    else {
                        scanViewModelIsTorchEnabled = null;
                    }
                    // Slot 1 now watches the torch LiveData, whose changes arrive as localFieldId
                    // 1 and set bit 0x2.
                    updateLiveDataRegistration(1, scanViewModelIsTorchEnabled);

                    // read ViewDataBinding.safeUnbox(ScanViewModel.isTorchEnabled.getValue())
                    scanViewModelIsTorchEnabledGetValue = ViewDataBinding.safeUnbox(scanViewModelIsTorchEnabled != null ? scanViewModelIsTorchEnabled.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(scanViewModelIsTorchEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(ScanViewModel.isTorchEnabled) ? @drawable/snp_ic_torch_on : @drawable/snp_ic_torch_off
                    scanViewModelIsTorchEnabledToggleFlashlightAndroidDrawableSnpIcTorchOnToggleFlashlightAndroidDrawableSnpIcTorchOff = ((scanViewModelIsTorchEnabledGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(toggleFlashlight.getContext(), R.drawable.snp_ic_torch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(toggleFlashlight.getContext(), R.drawable.snp_ic_torch_off)));
            }
        }
        // The listeners are fixed objects, so they are attached only on a full invalidate; the
        // controller they call is looked up at click time, not here.
        if ((dirtyFlags & 0x100L) != 0) {

            this.cancelButton.setOnClickListener(mCallback119);
            this.qrUnlockDialogSheet.setOnClick(mCallback120);
            this.qrUnlockDialogSheet.setOnClose(mCallback121);
            this.qrUnlockResumeShoppingSheet.setOnCancel(mCallback122);
            this.qrUnlockResumeShoppingSheet.setOnClick(mCallback123);
            this.qrUnlockResumeShoppingSheet.setOnClose(mCallback124);
            this.toggleFlashlight.setOnClickListener(mCallback118);
        }
        // Each view is updated under the same mask that guarded its computation, so a local still
        // at its initial value is never written to a view.
        if ((dirtyFlags & 0x130L) != 0) {

            this.mboundView3.setVisibility(unlockViewModelUnlockInProgressMboundView3AndroidViewViewVISIBLEMboundView3AndroidViewViewGONE);
            this.qrUnlockScannerHint.setVisibility(unlockViewModelUnlockInProgressQrUnlockScannerHintAndroidViewViewGONEQrUnlockScannerImageAndroidViewViewGONEQrUnlockScannerHintAndroidViewViewVISIBLEQrUnlockScannerImageAndroidViewViewVISIBLE);
            this.qrUnlockScannerImage.setVisibility(unlockViewModelUnlockInProgressQrUnlockScannerHintAndroidViewViewGONEQrUnlockScannerImageAndroidViewViewGONEQrUnlockScannerHintAndroidViewViewVISIBLEQrUnlockScannerImageAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            this.mboundView6.setVisibility(unlockViewModelIsInsideStoreMboundView6AndroidViewViewGONEMboundView6AndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.toggleFlashlight, scanViewModelIsTorchEnabledToggleFlashlightAndroidDrawableSnpIcTorchOnToggleFlashlightAndroidDrawableSnpIcTorchOff);
        }
        // The included sheets are executed on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.qrUnlockDialogSheet);
        ViewDataBinding.executeBindingsOn(this.qrUnlockResumeShoppingSheet);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment controller = mController;



        // The controller was read once into a local; each case checks it for null, so a click with
        // no controller set does nothing.
        switch(sourceId) {
            // Source 1 comes from the torch toggle button.
            case 1: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.toggleFlashlight();
                }
                break;
            }
            // Source 2 is the cancel button, which calls dismiss with true.
            case 2: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.dismiss(true);
                }
                break;
            }
            // Sources 3 and 4, the dialog sheet's click and close, both close that sheet.
            case 3: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.closeDialogSheet();
                }
                break;
            }
            case 4: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.closeDialogSheet();
                }
                break;
            }
            // Sources 5 and 7, the resume shopping sheet's cancel and close, both close that
            // dialog.
            case 5: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.closeResumeShoppingDialog();
                }
                break;
            }
            // Source 6, the resume shopping sheet's click, is the only one that resumes shopping.
            case 6: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.resumeShopping();
                }
                break;
            }
            case 7: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.closeResumeShoppingDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrUnlockResumeShoppingSheet
        flag 1 (0x2L): scanViewModel.isTorchEnabled
        flag 2 (0x4L): qrUnlockDialogSheet
        flag 3 (0x8L): unlockViewModel.isInsideStore
        flag 4 (0x10L): unlockViewModel.unlockInProgress
        flag 5 (0x20L): unlockViewModel
        flag 6 (0x40L): controller
        flag 7 (0x80L): scanViewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): scanViewModel.isTorchEnabled is false
        flag 10 (0x400L): scanViewModel.isTorchEnabled is true
        flag 11 (0x800L): unlockViewModel.isInsideStore is false
        flag 12 (0x1000L): unlockViewModel.isInsideStore is true
        flag 13 (0x2000L): unlockViewModel.unlockInProgress is false
        flag 14 (0x4000L): unlockViewModel.unlockInProgress is true
        flag 15 (0x8000L): unlockViewModel.unlockInProgress is false
        flag 16 (0x10000L): unlockViewModel.unlockInProgress is true
    flag mapping end*/
}
