/*
 * Binds the scan screen's layout to a ScanViewModel and a ScanFragment controller through the
 * Android data binding library. Setting either variable, or a change in one of the view model's
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits, reads only the LiveData whose bits are set, and combines them into visibilities, a
 * torch drawable and toolbar settings, which it applies to the views. The two included bindings,
 * the exit-code modal and the scan toolbar, are invalidated, given the lifecycle owner and
 * executed together with this one. Clicks on the torch button and on the no-camera-permission
 * button come back through _internalCallbackOnClick with source ids 1 and 2.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.views.ImageViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.data.model.domain.Store;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;
import se.meldenia.scanandpay.ui.scan.ScanFragment;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.components.CameraPermissionResult;
import se.meldenia.scanandpay.ui.scan.components.StoreButtonStyle;
import se.meldenia.scanandpay.util.components.CombinedLiveData;

/**
 * Implements OnClickListener.Listener so that the two OnClickListener instances created in the
 * constructor can route their clicks back here by source id.
 */
public class SnpFragmentScanBindingImpl extends SnpFragmentScanBinding implements OnClickListener.Listener {

    /**
     * Describes the two layouts included under view slot 1, the main container, and the slots, 12
     * and 13, where mapBindings stores their bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 35 of the bindings array. These views have ids but no
     * expressions, so they are only looked up and handed to the superclass, never updated here.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener with source id 2, attached to noCameraPermissionButton. It calls
     * controller.openSettings only when a controller is set at click time.
     */
    @Nullable
    private final View.OnClickListener mCallback35;
    /**
     * Click listener with source id 1, attached to the torch button mboundView5. It calls
     * viewModel.toggleTorchState only when a view model is set at click time.
     */
    @Nullable
    private final View.OnClickListener mCallback34;
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Shown only while hasCameraPermission holds CameraPermissionResult.DENIED.
     */
    @NonNull
    private final ConstraintLayout mboundView10;
    /**
     * Torch button: its drawable follows isTorchEnabled, and it is hidden while qrCodeUnlockActive
     * is true.
     */
    @NonNull
    private final ImageButton mboundView5;
    /**
     * Shown only while recoveryIsActive is true.
     */
    @NonNull
    private final ConstraintLayout mboundView9;

    static {
        // The bindings array has 36 slots. Slots 0 to 13 hold views with binding expressions or
        // included layouts, and slots 14 to 35 hold the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(1,
            new String[] {"snp_view_exit_code_modal",
                "snp_toolbar_scan"},
            new int[] {12, 13},
            new int[] {se.meldenia.scanandpay.module.R.layout.snp_view_exit_code_modal,
                se.meldenia.scanandpay.module.R.layout.snp_toolbar_scan});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.capture_frame, 14);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_left_image, 15);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_right_image, 16);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_bottom_image, 17);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_top_image, 18);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode, 19);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bar_code_description, 20);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.verification_image, 21);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.verification_description, 22);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scanner_frame_anim, 23);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline5, 24);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline6, 25);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.unlock_ui_container_view, 26);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.scan_loading_modal, 27);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.loading_receipt, 28);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.recovery_ongoing, 29);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.no_camera_permission_title, 30);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.no_camera_permission_description, 31);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.no_camera_guideline_start_v, 32);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.no_camera_guideline_end_v, 33);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.welcome_to_store_bottom_sheet, 34);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.choose_store_bottom_sheet, 35);
    }

    /**
     * Walks the inflated root once with mapBindings, filling the 36-slot array that the private
     * constructor then casts into typed fields.
     */
    public SnpFragmentScanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private SnpFragmentScanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 14 passed to the superclass is the number of local field ids, 0 to 13, that
        // onFieldChange and updateLiveDataRegistration use for observed LiveData and the included
        // bindings.
        super(bindingComponent, root, 14
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[35]
            , (se.meldenia.scanandpay.module.databinding.SnpViewExitCodeModalBinding) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ProgressBar) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (se.meldenia.scanandpay.ui.scan.components.ProductModal) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (se.meldenia.scanandpay.ui.scan.components.SustainabilityModal) bindings[7]
            , (se.meldenia.scanandpay.module.databinding.SnpToolbarScanBinding) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[34]
        );
        // This container is the only view given a non-null tag here, the string
        // CartFooterFragment. The other bound views have their layout tags cleared to null.
        this.cartFooterFragmentContainer.setTag("CartFooterFragment");
        // Marks the exit-code modal binding as contained by this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.exitCodeModal);
        this.mainContainer.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.noCameraPermissionButton.setTag(null);
        this.productModal.setTag(null);
        this.scannerFrame.setTag(null);
        this.scannerFrameGroup.setTag(null);
        this.scannerFrameGroupCheckout.setTag(null);
        this.sustainabilityModal.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        this.mCallback35 = new OnClickListener(this, 2);
        this.mCallback34 = new OnClickListener(this, 1);
        // Schedules the first full pass, which computes every value and installs the click
        // listeners. Until that pass runs, the views keep their inflated state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 16 alone rather than OR-ing it in. Every step
                // in executeBindings that writes to a view tests a mask containing 0x10000, so the
                // next pass recomputes and applies everything and reattaches the click listeners.
                mDirtyFlags = 0x10000L;
        }
        // Invalidates both included bindings too, so that they rebind completely in the same pass.
        exitCodeModal.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (exitCodeModal.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCodeUnlockActive((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasValidReceipt((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFetchingSustainabilityDeclaration((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInsideStore((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRecoveryIsActive((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsTorchEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelStoreName((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowScanBarcode((CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Store, java.lang.Integer, java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeExitCodeModal((se.meldenia.scanandpay.module.databinding.SnpViewExitCodeModalBinding) object, fieldId);
            case 9 :
                return onChangeToolbar((se.meldenia.scanandpay.module.databinding.SnpToolbarScanBinding) object, fieldId);
            case 10 :
                return onChangeViewModelHasCameraPermission((MutableLiveData<se.meldenia.scanandpay.ui.scan.components.CameraPermissionResult>) object, fieldId);
            case 11 :
                return onChangeViewModelStoreButtonStyle((CombinedLiveData<java.lang.Boolean, java.lang.Boolean, se.meldenia.scanandpay.ui.scan.components.StoreButtonStyle>) object, fieldId);
            case 12 :
                return onChangeViewModelShowQrCheckout((CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelProductHasSustainabilityDeclaration((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeUnlockActive(MutableLiveData<java.lang.Boolean> ViewModelQrCodeUnlockActive, int fieldId) {
        // LiveData changes arrive with BR._all, so only that field id marks bit 0 dirty. Any other
        // id is ignored and returns false. The handlers below follow the same pattern, each with
        // its own bit from the flag mapping.
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasValidReceipt(LiveData<java.lang.Boolean> ViewModelHasValidReceipt, int fieldId) {
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFetchingSustainabilityDeclaration(MutableLiveData<java.lang.Boolean> ViewModelFetchingSustainabilityDeclaration, int fieldId) {
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInsideStore(LiveData<java.lang.Boolean> ViewModelInsideStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecoveryIsActive(MutableLiveData<java.lang.Boolean> ViewModelRecoveryIsActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTorchEnabled(LiveData<java.lang.Boolean> ViewModelIsTorchEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreName(LiveData<java.lang.String> ViewModelStoreName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowScanBarcode(CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Store, java.lang.Integer, java.lang.Boolean> ViewModelShowScanBarcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExitCodeModal(se.meldenia.scanandpay.module.databinding.SnpViewExitCodeModalBinding ExitCodeModal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.meldenia.scanandpay.module.databinding.SnpToolbarScanBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasCameraPermission(MutableLiveData<se.meldenia.scanandpay.ui.scan.components.CameraPermissionResult> ViewModelHasCameraPermission, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreButtonStyle(CombinedLiveData<java.lang.Boolean, java.lang.Boolean, se.meldenia.scanandpay.ui.scan.components.StoreButtonStyle> ViewModelStoreButtonStyle, int fieldId) {
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowQrCheckout(CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> ViewModelShowQrCheckout, int fieldId) {
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductHasSustainabilityDeclaration(MutableLiveData<java.lang.Boolean> ViewModelProductHasSustainabilityDeclaration, int fieldId) {
        if (fieldId == se.meldenia.scanandpay.module.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so their LiveData observers follow the
        // same lifecycle as this binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        this.exitCodeModal.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.ScanFragment) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((se.meldenia.scanandpay.ui.scan.ScanViewModel) variable);
        }
        return true;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.ScanFragment Controller) {
        // Stores the fragment and sets bit 14, which the listener step tests through mask 0x14000
        // to rewire the exit-code modal and toolbar listeners. It then notifies observers of this
        // binding and schedules a rebind.
        this.mController = Controller;
        synchronized(this) {
                mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(se.meldenia.scanandpay.module.BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.ScanViewModel ViewModel) {
        // Bit 15 is part of the mask of every block driven by the view model. Swapping the view
        // model therefore rereads each LiveData and moves each registration slot to the new
        // object.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(se.meldenia.scanandpay.module.BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost. Bits above 16 are
        // added only to this local copy, as markers of which way a condition went; later steps
        // test them to decide whether a dependent value must be read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanFragment controller = mController;
        ScanViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowQrCheckoutGetValue = null;
        boolean viewModelShowScanBarcodeValue;
        int viewModelHasCameraPermissionViewVISIBLEViewGONE;
        boolean viewModelRecoveryIsActiveValue;
        boolean viewModelHasValidReceiptValue;
        LiveData viewModelRecoveryIsActive;
        LiveData viewModelQrCodeUnlockActive;
        int viewModelRecoveryIsActiveViewVISIBLEViewGONE;
        boolean storeButtonStyleIsCancelPurchase;
        boolean viewModelProductHasSustainabilityDeclarationValue;
        Drawable viewModelIsTorchEnabledTorchOnTorchOff;
        int viewModelQrCodeUnlockActiveViewGONEViewVISIBLE;
        java.lang.Boolean viewModelQrCodeUnlockActiveGetValue;
        boolean isNotShowScanBarcode;
        boolean viewModelQrCodeUnlockActiveValue;
        boolean isFetchingSustainability;
        boolean storeButtonStyleIsStoreName;
        java.lang.String viewModelStoreNameGetValue;
        java.lang.Boolean viewModelRecoveryIsActiveGetValue;

        // 0x1bcff covers every view-model bit plus bits 15 and 16, and leaves out bits 8, 9 and 14
        // (the included bindings and the controller). When none of these bits is set, the else
        // branch supplies defaults and no LiveData is read.
        if ((dirtyFlags & 0x1bcffL) != 0) {

                // Runs when qrCodeUnlockActive changed (bit 0), when recoveryIsActive changed (bit
                // 4, because the cart footer combines both), or on a view-model or full rebind.
                if ((dirtyFlags & 0x18011L) != 0) {
                    // read viewModel?.qrCodeUnlockActive
                    if (viewModel != null) {
                        viewModelQrCodeUnlockActive = viewModel.getQrCodeUnlockActive();
                    }
                    else {
                        viewModelQrCodeUnlockActive = null;
                    }
                    // Re-registers slot 0 with the current LiveData. Passing null drops the
                    // previous observer, so a removed view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelQrCodeUnlockActive);

                    if (viewModelQrCodeUnlockActive != null) {
                        // read viewModel?.qrCodeUnlockActive.getValue()
                        viewModelQrCodeUnlockActiveGetValue = (java.lang.Boolean) viewModelQrCodeUnlockActive.getValue();
                    }
                    else {
                        viewModelQrCodeUnlockActiveGetValue = null;
                    }

                    // safeUnbox maps a null value, or a missing view model, to false. For example,
                    // an unset LiveData leaves the torch button and the scanner frame VISIBLE.
                    viewModelQrCodeUnlockActiveValue = ViewDataBinding.safeUnbox(viewModelQrCodeUnlockActiveGetValue);
                    // The false marker 0x8000000 later triggers the recoveryIsActive read under
                    // 0x40008000000, because with the unlock inactive the cart footer depends on
                    // recovery alone.
                    if ((dirtyFlags & 0x18011L) != 0) {
                        if (viewModelQrCodeUnlockActiveValue) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    if ((dirtyFlags & 0x18001L) != 0) {
                        if (viewModelQrCodeUnlockActiveValue) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }

                    // read viewModel?.qrCodeUnlockActive.getValue() ? GONE : VISIBLE
                    if ((dirtyFlags & 0x18001L) != 0 && viewModelQrCodeUnlockActiveValue) {
                        // The views are hidden only on this 0x18001 path. When only bit 4 led into
                        // this block, the value falls back to VISIBLE, but the step that applies
                        // it also tests 0x18001, so the views are not touched.
                        viewModelQrCodeUnlockActiveViewGONEViewVISIBLE = View.GONE;
                    }
                    else {
                        viewModelQrCodeUnlockActiveViewGONEViewVISIBLE = View.VISIBLE;
                    }
                }
                else {
                    // Defaults for when nothing relevant changed. They never reach a view, because
                    // each step that applies them tests the same mask as this block.
                    viewModelQrCodeUnlockActiveViewGONEViewVISIBLE = View.VISIBLE;
                    viewModelQrCodeUnlockActiveValue = false;
                    viewModelQrCodeUnlockActive = null;
                    viewModelQrCodeUnlockActiveGetValue = null;
                }

                // hasValidReceipt, insideStore and qrCodeUnlockActive all feed the exit-code
                // modal, so a change to any of bits 0, 1 or 3 rereads the receipt.
                if ((dirtyFlags & 0x1800bL) != 0) {
                    // read viewModel?.hasValidReceipt
                    LiveData<java.lang.Boolean> viewModelHasValidReceipt;
                    if (viewModel != null) {
                        viewModelHasValidReceipt = viewModel.getHasValidReceipt();
                    }
                    else {
                        viewModelHasValidReceipt = null;
                    }
                    updateLiveDataRegistration(1, viewModelHasValidReceipt);

                    viewModelHasValidReceiptValue = ViewDataBinding.safeUnbox(viewModelHasValidReceipt != null ? viewModelHasValidReceipt.getValue() : null);
                    if ((dirtyFlags & 0x1800bL) != 0) {
                        // Marker 0x400000000 is set only for a valid receipt and gates the
                        // insideStore read below. Without a valid receipt the modal is hidden
                        // whatever insideStore holds, so insideStore is not read.
                        if (viewModelHasValidReceiptValue) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                }
                else {
                    viewModelHasValidReceiptValue = false;
                }

                // This single flag drives the loading indicators of both the product modal and the
                // sustainability modal.
                if ((dirtyFlags & 0x18004L) != 0) {
                    // read viewModel?.fetchingSustainabilityDeclaration
                    LiveData fetchingSustainabilityDeclaration;
                    if (viewModel != null) {
                        fetchingSustainabilityDeclaration = viewModel.getFetchingSustainabilityDeclaration();
                    }
                    else {
                        fetchingSustainabilityDeclaration = null;
                    }
                    updateLiveDataRegistration(2, fetchingSustainabilityDeclaration);

                    isFetchingSustainability = ViewDataBinding.safeUnbox(fetchingSustainabilityDeclaration != null
                            ? (java.lang.Boolean) fetchingSustainabilityDeclaration.getValue() : null);
                }
                else {
                    isFetchingSustainability = false;
                }

                // Gives mboundView9 its visibility and the toolbar its recovery state. Its value
                // is also reused for the cart footer and the scan frame further down.
                if ((dirtyFlags & 0x18010L) != 0) {
                    // read viewModel?.recoveryIsActive
                    if (viewModel != null) {
                        viewModelRecoveryIsActive = viewModel.getRecoveryIsActive();
                    }
                    else {
                        viewModelRecoveryIsActive = null;
                    }
                    updateLiveDataRegistration(4, viewModelRecoveryIsActive);

                    if (viewModelRecoveryIsActive != null) {
                        // read viewModel?.recoveryIsActive.getValue()
                        viewModelRecoveryIsActiveGetValue = (java.lang.Boolean) viewModelRecoveryIsActive.getValue();
                    }
                    else {
                        viewModelRecoveryIsActiveGetValue = null;
                    }

                    // A null value reads as false, so an unset recovery state hides mboundView9
                    // (GONE).
                    viewModelRecoveryIsActiveValue = ViewDataBinding.safeUnbox(viewModelRecoveryIsActiveGetValue);
                    if ((dirtyFlags & 0x18010L) != 0) {
                        if (viewModelRecoveryIsActiveValue) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }

                    // read viewModel?.recoveryIsActive.getValue() ? VISIBLE : GONE
                    viewModelRecoveryIsActiveViewVISIBLEViewGONE = ((viewModelRecoveryIsActiveValue) ? (View.VISIBLE) : (View.GONE));
                }
                else {
                    viewModelRecoveryIsActive = null;
                    viewModelRecoveryIsActiveGetValue = null;
                    viewModelRecoveryIsActiveViewVISIBLEViewGONE = View.VISIBLE;
                    viewModelRecoveryIsActiveValue = false;
                }

                // The torch state has its own bit 5, so a torch toggle reloads only the button
                // drawable and leaves the other views alone.
                if ((dirtyFlags & 0x18020L) != 0) {
                    // read viewModel?.isTorchEnabled
                    LiveData<java.lang.Boolean> viewModelIsTorchEnabled;
                    if (viewModel != null) {
                        viewModelIsTorchEnabled = viewModel.isTorchEnabled();
                    }
                    else {
                        viewModelIsTorchEnabled = null;
                    }
                    updateLiveDataRegistration(5, viewModelIsTorchEnabled);

                    // Chooses between the on and off drawables, loaded with the torch button's
                    // context. A missing view model or a null value counts as false and selects
                    // the off drawable.
                    boolean isTorchEnabledValue = ViewDataBinding.safeUnbox(viewModelIsTorchEnabled != null ? viewModelIsTorchEnabled.getValue() : null);
                    if ((dirtyFlags & 0x18020L) != 0) {
                        if (isTorchEnabledValue) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                    // read viewModel?.isTorchEnabled.getValue() ? @drawable/snp_ic_torch_on : @drawable/snp_ic_torch_off
                    viewModelIsTorchEnabledTorchOnTorchOff = ((isTorchEnabledValue) ? (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.snp_ic_torch_on)) : (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.snp_ic_torch_off)));
                }
                else {
                    // This null default is never applied, because the drawable step tests the same
                    // 0x18020 mask as this block.
                    viewModelIsTorchEnabledTorchOnTorchOff = null;
                }

                // The string goes to the toolbar unchanged, including null when there is no view
                // model or no value.
                if ((dirtyFlags & 0x18040L) != 0) {
                    // read viewModel?.storeName
                    LiveData<java.lang.String> viewModelStoreName;
                    if (viewModel != null) {
                        viewModelStoreName = viewModel.getStoreName();
                    }
                    else {
                        viewModelStoreName = null;
                    }
                    updateLiveDataRegistration(6, viewModelStoreName);

                    // read viewModel?.storeName.getValue()
                    if (viewModelStoreName != null) {
                        viewModelStoreNameGetValue = viewModelStoreName.getValue();
                    }
                    else {
                        viewModelStoreNameGetValue = null;
                    }
                }
                else {
                    viewModelStoreNameGetValue = null;
                }

                // showScanBarcode is reread when recoveryIsActive or showQrCheckout changes too
                // (mask 0x19090), because both scanner frame groups combine it with those values.
                if ((dirtyFlags & 0x19090L) != 0) {
                    // read viewModel?.showScanBarcode
                    LiveData viewModelShowScanBarcode;
                    if (viewModel != null) {
                        viewModelShowScanBarcode = viewModel.getShowScanBarcode();
                    }
                    else {
                        viewModelShowScanBarcode = null;
                    }
                    updateLiveDataRegistration(7, viewModelShowScanBarcode);

                    viewModelShowScanBarcodeValue = ViewDataBinding.safeUnbox(viewModelShowScanBarcode != null ? (java.lang.Boolean) viewModelShowScanBarcode.getValue() : null);
                    if ((dirtyFlags & 0x19090L) != 0) {
                        // Marker 0x40000000000, for a visible barcode scan, requests the
                        // recoveryIsActive read further down. The scan frame needs the negated
                        // recovery value only in that case.
                        if (viewModelShowScanBarcodeValue) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                    // Mask 0x19080 omits bit 4, because the checkout frame does not depend on
                    // recoveryIsActive. A change to recovery alone therefore skips this part.
                    if ((dirtyFlags & 0x19080L) != 0) {
                        // read !viewModel?.showScanBarcode.getValue()
                        isNotShowScanBarcode = !viewModelShowScanBarcodeValue;
                        if ((dirtyFlags & 0x19080L) != 0) {
                            // Marker 0x100000000, for a hidden barcode scan, is the only path that
                            // reads showQrCheckout for the checkout frame. While the barcode scan
                            // is shown, the checkout frame is hidden without reading it.
                            if (isNotShowScanBarcode) {
                                dirtyFlags |= 0x100000000L;
                            }
                            else {
                                dirtyFlags |= 0x80000000L;
                            }
                        }
                    }
                    else {
                        isNotShowScanBarcode = false;
                    }
                }
                else {
                    viewModelShowScanBarcodeValue = false;
                    isNotShowScanBarcode = false;
                }

                // The permission is a three-way CameraPermissionResult rather than a boolean, so
                // only DENIED, tested by identity against the enum constant, shows the
                // no-permission container.
                if ((dirtyFlags & 0x18400L) != 0) {
                    // read viewModel?.hasCameraPermission
                    LiveData viewModelHasCameraPermission;
                    if (viewModel != null) {
                        viewModelHasCameraPermission = viewModel.getHasCameraPermission();
                    }
                    else {
                        viewModelHasCameraPermission = null;
                    }
                    updateLiveDataRegistration(10, viewModelHasCameraPermission);

                    // A null value or a missing view model counts as not denied, which gives GONE.
                    // Example: DENIED gives VISIBLE for mboundView10, and any other value gives
                    // GONE.
                    boolean cameraPermissionDenied = (viewModelHasCameraPermission != null ? (CameraPermissionResult) viewModelHasCameraPermission.getValue() : null)
                            == CameraPermissionResult.DENIED;
                    if ((dirtyFlags & 0x18400L) != 0) {
                        if (cameraPermissionDenied) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }

                    // read viewModel?.hasCameraPermission.getValue() == CameraPermissionResult.DENIED ? VISIBLE : GONE
                    viewModelHasCameraPermissionViewVISIBLEViewGONE = ((cameraPermissionDenied) ? (View.VISIBLE) : (View.GONE));
                }
                else {
                    viewModelHasCameraPermissionViewVISIBLEViewGONE = View.VISIBLE;
                }

                // Both toolbar flags come from one enum value and are mutually exclusive. Any
                // other value, or null, turns both buttons off.
                if ((dirtyFlags & 0x18800L) != 0) {
                    // read viewModel?.storeButtonStyle
                    LiveData viewModelStoreButtonStyle;
                    if (viewModel != null) {
                        viewModelStoreButtonStyle = viewModel.getStoreButtonStyle();
                    }
                    else {
                        viewModelStoreButtonStyle = null;
                    }
                    updateLiveDataRegistration(11, viewModelStoreButtonStyle);

                    // read viewModel?.storeButtonStyle.getValue()
                    StoreButtonStyle viewModelStoreButtonStyleGetValue;
                    if (viewModelStoreButtonStyle != null) {
                        viewModelStoreButtonStyleGetValue = (StoreButtonStyle) viewModelStoreButtonStyle.getValue();
                    }
                    else {
                        viewModelStoreButtonStyleGetValue = null;
                    }
                    storeButtonStyleIsCancelPurchase = viewModelStoreButtonStyleGetValue == StoreButtonStyle.CANCEL_PURCHASE;
                    storeButtonStyleIsStoreName = viewModelStoreButtonStyleGetValue == StoreButtonStyle.STORE_NAME;
                }
                else {
                    storeButtonStyleIsStoreName = false;
                    storeButtonStyleIsCancelPurchase = false;
                }

                // This value affects only whether the sustainability modal reports a declaration
                // as available. Its own bit 13 keeps the other views out of this change.
                if ((dirtyFlags & 0x1a000L) != 0) {
                    // read viewModel?.productHasSustainabilityDeclaration
                    LiveData viewModelProductHasSustainabilityDeclaration;
                    if (viewModel != null) {
                        viewModelProductHasSustainabilityDeclaration = viewModel.getProductHasSustainabilityDeclaration();
                    }
                    else {
                        viewModelProductHasSustainabilityDeclaration = null;
                    }
                    updateLiveDataRegistration(13, viewModelProductHasSustainabilityDeclaration);

                    viewModelProductHasSustainabilityDeclarationValue = ViewDataBinding.safeUnbox(viewModelProductHasSustainabilityDeclaration != null
                            ? (java.lang.Boolean) viewModelProductHasSustainabilityDeclaration.getValue() : null);
                }
                else {
                    viewModelProductHasSustainabilityDeclarationValue = false;
                }

        }
        else {
            // Defaults for a pass with no view-model bit set. None of them reaches a view, since
            // each step that applies one of them tests bits that also belong to 0x1bcff.
            viewModelIsTorchEnabledTorchOnTorchOff = null;
            viewModelStoreNameGetValue = null;
            viewModelQrCodeUnlockActive = null;
            viewModelRecoveryIsActive = null;
            viewModelQrCodeUnlockActiveGetValue = null;
            viewModelRecoveryIsActiveGetValue = null;
            viewModelProductHasSustainabilityDeclarationValue = false;
            viewModelHasCameraPermissionViewVISIBLEViewGONE = View.VISIBLE;
            storeButtonStyleIsStoreName = false;
            viewModelQrCodeUnlockActiveViewGONEViewVISIBLE = View.VISIBLE;
            storeButtonStyleIsCancelPurchase = false;
            isFetchingSustainability = false;
            viewModelRecoveryIsActiveViewVISIBLEViewGONE = View.VISIBLE;
            viewModelHasValidReceiptValue = false;
            isNotShowScanBarcode = false;
            viewModelQrCodeUnlockActiveValue = false;
            viewModelShowScanBarcodeValue = false;
            viewModelRecoveryIsActiveValue = false;
        }

        // viewModel?.qrCodeUnlockActive.getValue() == viewModel?.insideStore.getValue()
        boolean qrCodeUnlockActiveEqualsInsideStore;
        // Runs only under the valid-receipt marker. It fetches qrCodeUnlockActive from the view
        // model again and registers insideStore at slot 3, so a later insideStore change sets bit
        // 3 and reruns the exit-code modal step.
        if ((dirtyFlags & 0x400000000L) != 0) {
            LiveData<java.lang.Boolean> viewModelInsideStore;
            if (viewModel != null) {
                viewModelQrCodeUnlockActive = viewModel.getQrCodeUnlockActive();
                viewModelInsideStore = viewModel.getInsideStore();
            }
            else {
                viewModelInsideStore = null;
            }
            updateLiveDataRegistration(0, viewModelQrCodeUnlockActive);
            updateLiveDataRegistration(3, viewModelInsideStore);

            // Example: qrCodeUnlockActive false and insideStore false match, so with a valid
            // receipt the modal becomes VISIBLE. If qrCodeUnlockActive is true while insideStore
            // is false, the modal is GONE.
            qrCodeUnlockActiveEqualsInsideStore = (viewModelQrCodeUnlockActive != null ? (java.lang.Boolean) viewModelQrCodeUnlockActive.getValue() : viewModelQrCodeUnlockActiveGetValue)
                    == (viewModelInsideStore != null ? viewModelInsideStore.getValue() : null);
        }
        else {
            qrCodeUnlockActiveEqualsInsideStore = false;
        }

        // !viewModel?.recoveryIsActive.getValue()
        boolean isNotRecoveryActive;
        // Reads recoveryIsActive when the barcode scan is shown (marker 0x40000000000, for the
        // scan frame) or when qrCodeUnlockActive is false (marker 0x8000000, for the cart footer).
        // This covers passes in which the 0x18010 block did not run.
        if ((dirtyFlags & 0x40008000000L) != 0) {
            // Falls back to the earlier LiveData reference only when there is no view model, in
            // which case that reference is null as well.
            LiveData recoveryIsActive = viewModel != null ? viewModel.getRecoveryIsActive() : viewModelRecoveryIsActive;
            updateLiveDataRegistration(4, recoveryIsActive);
            if (recoveryIsActive != null) {
                viewModelRecoveryIsActiveGetValue = (java.lang.Boolean) recoveryIsActive.getValue();
            }
            viewModelRecoveryIsActiveValue = ViewDataBinding.safeUnbox(viewModelRecoveryIsActiveGetValue);
            if ((dirtyFlags & 0x18010L) != 0) {
                if (viewModelRecoveryIsActiveValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

            // The negation is needed only for the scan frame, so it is computed only under the
            // marker for a visible barcode scan.
            if ((dirtyFlags & 0x40000000000L) != 0) {
                isNotRecoveryActive = !viewModelRecoveryIsActiveValue;
            }
            else {
                isNotRecoveryActive = false;
            }
        }
        else {
            isNotRecoveryActive = false;
        }

        LiveData viewModelShowQrCheckout;
        boolean viewModelShowQrCheckoutValue;
        // Read only when the barcode scan is hidden. Otherwise viewModelShowQrCheckoutGetValue
        // keeps its null, which later unboxes to false.
        if ((dirtyFlags & 0x100000000L) != 0) {
            // read viewModel?.showQrCheckout
            if (viewModel != null) {
                viewModelShowQrCheckout = viewModel.getShowQrCheckout();
            }
            else {
                viewModelShowQrCheckout = null;
            }
            updateLiveDataRegistration(12, viewModelShowQrCheckout);

            if (viewModelShowQrCheckout != null) {
                viewModelShowQrCheckoutGetValue = (java.lang.Boolean) viewModelShowQrCheckout.getValue();
            }
            viewModelShowQrCheckoutValue = ViewDataBinding.safeUnbox(viewModelShowQrCheckoutGetValue);
        }
        else {
            viewModelShowQrCheckout = null;
            viewModelShowQrCheckoutValue = false;
        }

        // cart footer is hidden while the QR unlock or a recovery is active
        int cartFooterVisibility;
        // The cart footer uses an OR: a true qrCodeUnlockActive forces the recovery flag true
        // before the visibility is chosen. Example: unlock false with recovery true gives GONE,
        // and both false gives VISIBLE. No later step reads the overwritten flag.
        if ((dirtyFlags & 0x18011L) != 0) {
            if (viewModelQrCodeUnlockActiveValue) {
                viewModelRecoveryIsActiveValue = true;
            }
            if ((dirtyFlags & 0x18011L) != 0) {
                if (viewModelRecoveryIsActiveValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            cartFooterVisibility = viewModelRecoveryIsActiveValue ? View.GONE : View.VISIBLE;
        }
        else {
            cartFooterVisibility = View.VISIBLE;
        }

        // checkout frame is shown when the scan barcode frame is hidden and the QR checkout is shown
        int scannerFrameGroupCheckoutVisibility;
        // The checkout frame uses an AND: it is VISIBLE only when the barcode scan is hidden and
        // showQrCheckout is true. Example: with showScanBarcode true, the checkout flag is forced
        // false and the frame is GONE.
        if ((dirtyFlags & 0x19080L) != 0) {
            if (!isNotShowScanBarcode) {
                viewModelShowQrCheckoutValue = false;
            }
            if ((dirtyFlags & 0x19080L) != 0) {
                if (viewModelShowQrCheckoutValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            scannerFrameGroupCheckoutVisibility = viewModelShowQrCheckoutValue ? View.VISIBLE : View.GONE;
        }
        else {
            scannerFrameGroupCheckoutVisibility = View.VISIBLE;
        }

        // exit code modal is shown with a valid receipt when qrCodeUnlockActive equals insideStore
        int exitCodeModalVisibility;
        // The exit-code modal uses an AND of a valid receipt and the match computed above.
        // Example: a valid receipt with qrCodeUnlockActive true and insideStore false gives GONE.
        if ((dirtyFlags & 0x1800bL) != 0) {
            if (!viewModelHasValidReceiptValue) {
                qrCodeUnlockActiveEqualsInsideStore = false;
            }
            if ((dirtyFlags & 0x1800bL) != 0) {
                if (qrCodeUnlockActiveEqualsInsideStore) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            exitCodeModalVisibility = qrCodeUnlockActiveEqualsInsideStore ? View.VISIBLE : View.GONE;
        }
        else {
            exitCodeModalVisibility = View.VISIBLE;
        }

        // Narrows isNotRecoveryActive to showScanBarcode AND NOT recoveryIsActive. Its true marker
        // 0x4000000 is what triggers the showQrCheckout read that follows.
        if ((dirtyFlags & 0x19090L) != 0) {
            if (!viewModelShowScanBarcodeValue) {
                isNotRecoveryActive = false;
            }
            if ((dirtyFlags & 0x19090L) != 0) {
                if (isNotRecoveryActive) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        else {
            isNotRecoveryActive = false;
        }

        boolean showQrCheckoutBooleanNot;
        // Fetches showQrCheckout from the view model again, because the earlier read happens only
        // when the barcode scan is hidden, which is the opposite case from this one.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read !viewModel?.showQrCheckout.getValue()
            if (viewModel != null) {
                viewModelShowQrCheckout = viewModel.getShowQrCheckout();
            }
            updateLiveDataRegistration(12, viewModelShowQrCheckout);

            showQrCheckoutBooleanNot = !ViewDataBinding.safeUnbox(viewModelShowQrCheckout != null ? (java.lang.Boolean) viewModelShowQrCheckout.getValue() : viewModelShowQrCheckoutGetValue);
        }
        else {
            showQrCheckoutBooleanNot = false;
        }

        // scan frame is shown when the barcode scan is shown, no recovery is active and no QR checkout is shown
        int scannerFrameGroupVisibility;
        // The scan frame is VISIBLE only for showScanBarcode AND NOT recoveryIsActive AND NOT
        // showQrCheckout. Example: scan shown and no recovery, but checkout true, gives GONE.
        if ((dirtyFlags & 0x19090L) != 0) {
            if (!isNotRecoveryActive) {
                showQrCheckoutBooleanNot = false;
            }
            if ((dirtyFlags & 0x19090L) != 0) {
                if (showQrCheckoutBooleanNot) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            scannerFrameGroupVisibility = showQrCheckoutBooleanNot ? View.VISIBLE : View.GONE;
        }
        else {
            scannerFrameGroupVisibility = View.VISIBLE;
        }
        // batch finished

            if ((dirtyFlags & 0x18011L) != 0) {
                // From here on values are applied to views. Each view is written only when a bit
                // of one of its inputs is dirty, so views whose inputs did not change are not
                // touched.
                this.cartFooterFragmentContainer.setVisibility(cartFooterVisibility);
            }
            if ((dirtyFlags & 0x1800bL) != 0) {
                this.exitCodeModal.getRoot().setVisibility(exitCodeModalVisibility);
            }
            // Wires the controller into both included bindings on a controller change or a full
            // rebind. A null controller is passed through unchanged.
            if ((dirtyFlags & 0x14000L) != 0) {
                this.exitCodeModal.setClickListener(controller);
                this.toolbar.setListener(controller);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                this.mboundView10.setVisibility(viewModelHasCameraPermissionViewVISIBLEViewGONE);
            }
            // The click listeners are attached only on a full invalidation. They read mViewModel
            // and mController at click time, so later variable changes need no rewiring.
            if ((dirtyFlags & 0x10000L) != 0) {
                this.mboundView5.setOnClickListener(mCallback34);
                this.noCameraPermissionButton.setOnClickListener(mCallback35);
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                // The drawable goes through the ImageViewBindings adapter rather than a direct
                // setter. It is computed in the torch block, which shares this step's 0x18020
                // mask.
                ImageViewBindings.setDrawable(this.mboundView5, viewModelIsTorchEnabledTorchOnTorchOff);
            }
            if ((dirtyFlags & 0x18001L) != 0) {
                this.mboundView5.setVisibility(viewModelQrCodeUnlockActiveViewGONEViewVISIBLE);
                this.scannerFrame.setVisibility(viewModelQrCodeUnlockActiveViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                this.mboundView9.setVisibility(viewModelRecoveryIsActiveViewVISIBLEViewGONE);
                // Passes the boxed value, so the toolbar receives null when recoveryIsActive has
                // no value or there is no view model.
                this.toolbar.setRecoveryIsActive(viewModelRecoveryIsActiveGetValue);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                // Both modals get the same fetching flag through BindingAdaptersKt adapters, so
                // they start and stop showing loading together.
                BindingAdaptersKt.setShowContentLabelsLoading(this.productModal, isFetchingSustainability);
                BindingAdaptersKt.setShowLoading(this.sustainabilityModal, isFetchingSustainability);
            }
            if ((dirtyFlags & 0x19090L) != 0) {
                this.scannerFrameGroup.setVisibility(scannerFrameGroupVisibility);
            }
            if ((dirtyFlags & 0x19080L) != 0) {
                this.scannerFrameGroupCheckout.setVisibility(scannerFrameGroupCheckoutVisibility);
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                BindingAdaptersKt.setSustainabilityDeclarationAvailable(this.sustainabilityModal, viewModelProductHasSustainabilityDeclarationValue);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                this.toolbar.setShowCancelPurchaseButton(storeButtonStyleIsCancelPurchase);
                this.toolbar.setShowStoreButton(storeButtonStyleIsStoreName);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                this.toolbar.setStoreName(viewModelStoreNameGetValue);
            }
        // Runs the pending bindings of the included layouts after this binding's values, including
        // the listeners and toolbar properties set above, are applied.
        ViewDataBinding.executeBindingsOn(exitCodeModal);
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // controller != null
        boolean controllerJavaLangObjectNull = false;

        // sourceId is the id each OnClickListener received in the constructor: 1 for the torch, 2
        // for settings. Each case reads its field at click time and does nothing when the field is
        // null; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                ScanViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Only toggles the state in the view model. The new drawable appears once
                    // isTorchEnabled changes, which sets bit 5 and reruns the drawable step.
                    viewModel.toggleTorchState();
                }
                break;
            }
            case 2: {
                // controller
                ScanFragment controller = mController;
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    // Asks the fragment to open settings, the only action the no-camera-permission
                    // button performs.
                    controller.openSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrCodeUnlockActive
        flag 1 (0x2L): viewModel.hasValidReceipt
        flag 2 (0x4L): viewModel.fetchingSustainabilityDeclaration
        flag 3 (0x8L): viewModel.insideStore
        flag 4 (0x10L): viewModel.recoveryIsActive
        flag 5 (0x20L): viewModel.isTorchEnabled
        flag 6 (0x40L): viewModel.storeName
        flag 7 (0x80L): viewModel.showScanBarcode
        flag 8 (0x100L): exitCodeModal
        flag 9 (0x200L): toolbar
        flag 10 (0x400L): viewModel.hasCameraPermission
        flag 11 (0x800L): viewModel.storeButtonStyle
        flag 12 (0x1000L): viewModel.showQrCheckout
        flag 13 (0x2000L): viewModel.productHasSustainabilityDeclaration
        flag 14 (0x4000L): controller
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
