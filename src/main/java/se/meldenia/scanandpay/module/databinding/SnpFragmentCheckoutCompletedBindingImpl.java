/*
 * Binds the checkout-completed screen's views to a CheckoutCompletedViewModel and a
 * CheckoutCompletedFragment controller. Setters and change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes those bits, reads only the LiveData values
 * whose bits are set, works out visibilities, texts, a margin and enabled states, and writes them
 * to the views. Fourteen observed sources (twelve LiveData values and the two included bindings)
 * use bits 0x1 to 0x2000; the controller uses 0x8000, the view model 0x10000 and a full
 * invalidation 0x20000. Four click listeners route through _internalCallbackOnClick to controller
 * methods.
 */
package se.meldenia.scanandpay.module.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.data.model.domain.CheckoutProcess;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;

/**
 * Implementing the click Listener lets one method, _internalCallbackOnClick, serve all four
 * buttons; the source id given to each listener tells them apart.
 */
public class SnpFragmentCheckoutCompletedBindingImpl extends SnpFragmentCheckoutCompletedBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included layouts: both sit inside the view at binding index 1, and their
     * bindings land at indices 20 and 21 of the array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the size of the binding array, indices 0 to 31; it must match the count passed to
        // mapBindings in the public constructor, or indices 20 to 31 would not fit.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"snp_ombea_survey", "snp_receipt_button"},
            new int[] {20, 21},
            new int[] {se.meldenia.scanandpay.module.R.layout.snp_ombea_survey,
                se.meldenia.scanandpay.module.R.layout.snp_receipt_button});
        // Views that have a resource id but no bound expression, mapped to array indices 22 to 31
        // so mapBindings can put them in the array for the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.header, 22);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.product_label, 23);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode_background, 24);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode, 25);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode_label, 26);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode_guideline_top, 27);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.barcode_guideline_bottom, 28);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.frame1, 29);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.frame2, 30);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.point_notice, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Views with no id are held here under their array index. Index 1 is the container the survey
     * and receipt-button layouts are included into.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shows the QR lock message, whose text depends on insideStore. It is VISIBLE only for the
     * UNMANNED_QR process and otherwise INVISIBLE, so it keeps its space in the layout.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Holds the HTML-formatted optional-exit-code message, set once per full invalidation. It is
     * VISIBLE only for the OPTIONAL_EXIT_CODE process, otherwise INVISIBLE.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Progress bar that is VISIBLE while the view model's unlockInProgress is true and GONE
     * otherwise.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView16;
    /**
     * Button wired to click source 2, which calls unlockWithQrCode. It is shown only inside the
     * store while no unlock is running.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView17;
    /**
     * Image shown when either showIconTop or visualVerification is true; statusIcon takes the
     * opposite visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array using the layout's tags
     * and sViewsWithIds. The private constructor then casts each slot to its view or included
     * binding.
     */
    public SnpFragmentCheckoutCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SnpFragmentCheckoutCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of locally observed sources. Their ids 0 to 13 are the ones used by
        // updateLiveDataRegistration and switched on in onFieldChange, so adding an observed
        // LiveData means raising this count.
        super(bindingComponent, root, 14
            , (se.meldenia.scanandpay.ui.checkout.completed.components.BarcodeImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (se.meldenia.scanandpay.ui.checkout.completed.components.FloatingItemHeader) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (se.meldenia.scanandpay.module.databinding.SnpOmbeaSurveyBinding) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (se.meldenia.scanandpay.module.databinding.SnpReceiptButtonBinding) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Clears each bound view's tag, which held the marker mapBindings used to find the view,
        // so the app's own code can use the tag.
        this.checkoutClose.setTag(null);
        this.checkoutUnlockAgain.setTag(null);
        this.close.setTag(null);
        this.frameBarcode.setTag(null);
        this.frameHeader.setTag(null);
        this.headerGroup.setTag(null);
        // Index 0 is the root ScrollView; the private fields for unnamed views are filled here
        // because the superclass constructor only takes the named ones.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (androidx.core.widget.ContentLoadingProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.button.MaterialButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.message.setTag(null);
        // Makes this binding the parent of the included survey binding; the receipt-button binding
        // gets the same call below.
        setContainedBinding(this.ombeaSurvey);
        this.price.setTag(null);
        this.productCount.setTag(null);
        this.purchaseDate.setTag(null);
        setContainedBinding(this.receiptButtonLayout);
        this.statusIcon.setTag(null);
        this.title.setTag(null);
        this.unmannedQr.setTag(null);
        // Stores this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        // listeners
        mCallback49 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback52 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 4);
        mCallback50 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        mCallback51 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        // Runs last, once every field is set, so the first pass sets the listeners and the static
        // text and computes every derived value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        ombeaSurvey.invalidateAll();
        receiptButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ombeaSurvey.hasPendingBindings()) {
            return true;
        }
        if (receiptButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.skinViewModel == variableId) {
            setSkinViewModel((se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinViewModel(@Nullable se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel SkinViewModel) {
        this.mSkinViewModel = SkinViewModel;
    }
    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ombeaSurvey.setLifecycleOwner(lifecycleOwner);
        receiptButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVisualVerification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowIconTop((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeOmbeaSurvey((se.meldenia.scanandpay.module.databinding.SnpOmbeaSurveyBinding) object, fieldId);
            case 4 :
                return onChangeViewModelUnlockInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPurchaseTimeAndLocation((se.meldenia.scanandpay.util.components.CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Purchase, se.meldenia.scanandpay.data.model.domain.Store, java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelInsideStore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowOmbeaSurvey((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelShowCloseButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFormattedPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeReceiptButtonLayout((se.meldenia.scanandpay.module.databinding.SnpReceiptButtonBinding) object, fieldId);
            case 12 :
                return onChangeViewModelCheckoutProcess((androidx.lifecycle.LiveData<se.meldenia.scanandpay.data.model.domain.CheckoutProcess>) object, fieldId);
            case 13 :
                return onChangeViewModelShowBarcode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the change is reported as BR._all, the id for a whole-object change.
     * Any other field id returns false and sets nothing; the handlers below follow the same rule
     * with their own bits.
     */
    private boolean onChangeViewModelProductCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisualVerification(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisualVerification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowIconTop(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowIconTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is the included survey binding's slot, registered as local id 3 by the rest of the
     * binding machinery.
     */
    private boolean onChangeOmbeaSurvey(se.meldenia.scanandpay.module.databinding.SnpOmbeaSurveyBinding OmbeaSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnlockInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnlockInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseTimeAndLocation(se.meldenia.scanandpay.util.components.CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Purchase, se.meldenia.scanandpay.data.model.domain.Store, java.lang.String> ViewModelPurchaseTimeAndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInsideStore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInsideStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOmbeaSurvey(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowOmbeaSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloseButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCloseButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormattedPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelFormattedPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is the included receipt-button binding's slot, local id 11.
     */
    private boolean onChangeReceiptButtonLayout(se.meldenia.scanandpay.module.databinding.SnpReceiptButtonBinding ReceiptButtonLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckoutProcess(androidx.lifecycle.LiveData<se.meldenia.scanandpay.data.model.domain.CheckoutProcess> ViewModelCheckoutProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBarcode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBarcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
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
            mDirtyFlags = 0;
        }
        // Reads both variables once so the whole pass works with one consistent pair, even if a
        // setter runs at the same time.
        CheckoutCompletedFragment controller = mController;
        CheckoutCompletedViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelVisualVerification = null;
        Boolean viewModelVisualVerificationGetValue = null;
        LiveData<Boolean> viewModelUnlockInProgress = null;
        Boolean viewModelUnlockInProgressGetValue = null;
        java.lang.String viewModelProductCountToString = null;
        boolean viewModelVisualVerificationUnboxed = false;
        int headerGroupVisibility = 0;
        boolean viewModelShowIconTopUnboxed = false;
        boolean viewModelUnlockInProgressNot = false;
        boolean unlockEnabled = false;
        int mboundView16Visibility = 0;
        java.lang.String viewModelPurchaseTimeAndLocationGetValue = null;
        boolean viewModelInsideStoreUnboxed = false;
        boolean viewModelInsideStoreNot = false;
        java.lang.String qrLockMessage = null;
        int ombeaSurveyVisibility = 0;
        int closeVisibility = 0;
        java.lang.String viewModelMessageGetValue = null;
        java.lang.String viewModelFormattedPriceGetValue = null;
        CheckoutProcess viewModelCheckoutProcessGetValue = null;
        boolean notUnmannedQr = false;
        int mboundView11Visibility = 0;
        int unmannedQrVisibility = 0;
        int mboundView12Visibility = 0;
        int frameBarcodeVisibility = 0;
        int frameHeaderVisibility = 0;
        float titleTopMargin = 0f;

        // 0x337f7 combines every section mask below. If none of those bits is set, for example
        // when only the controller bit 0x8000 is dirty, no LiveData is read.
        if ((dirtyFlags & 0x337f7L) != 0) {

            // Runs when productCount changed, the view model was replaced, or everything was
            // invalidated. safeUnbox turns a missing LiveData or a null value into 0, so with a
            // null view model the text becomes "0".
            if ((dirtyFlags & 0x30001L) != 0) {
                    // read viewModel.productCount
                    LiveData<Integer> viewModelProductCount = null;
                    if (viewModel != null) {
                        viewModelProductCount = viewModel.getProductCount();
                    }
                    // Registers an observer on this LiveData under local id 0, replacing any
                    // earlier one. Passing null drops the earlier observer.
                    updateLiveDataRegistration(0, viewModelProductCount);
                    viewModelProductCountToString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewModelProductCount != null ? viewModelProductCount.getValue() : null));
            }
            // headerGroup becomes VISIBLE or INVISIBLE, never GONE, so the header area keeps its
            // size when hidden.
            if ((dirtyFlags & 0x30002L) != 0) {
                    // read viewModel.visualVerification
                    if (viewModel != null) {
                        viewModelVisualVerification = viewModel.getVisualVerification();
                    }
                    updateLiveDataRegistration(1, viewModelVisualVerification);
                    if (viewModelVisualVerification != null) {
                        viewModelVisualVerificationGetValue = viewModelVisualVerification.getValue();
                    }
                    viewModelVisualVerificationUnboxed = ViewDataBinding.safeUnbox(viewModelVisualVerificationGetValue);
                // Records the result in a high bit of the local copy only; such bits decide
                // whether later blocks, such as the re-read of visualVerification, run in this
                // pass.
                if((dirtyFlags & 0x30002L) != 0) {
                    if(viewModelVisualVerificationUnboxed) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    headerGroupVisibility = viewModelVisualVerificationUnboxed ? View.VISIBLE : View.INVISIBLE;
            }
            // The mask 0x30006 also contains the visualVerification bit, because the icon
            // visibilities computed later depend on both values.
            if ((dirtyFlags & 0x30006L) != 0) {
                    // read viewModel.showIconTop
                    LiveData<Boolean> viewModelShowIconTop = null;
                    if (viewModel != null) {
                        viewModelShowIconTop = viewModel.getShowIconTop();
                    }
                    updateLiveDataRegistration(2, viewModelShowIconTop);
                    viewModelShowIconTopUnboxed = ViewDataBinding.safeUnbox(viewModelShowIconTop != null ? viewModelShowIconTop.getValue() : null);
                if((dirtyFlags & 0x30006L) != 0) {
                    if(viewModelShowIconTopUnboxed) {
                            // A false showIconTop sets 0x400000000, which makes the later block
                            // re-read visualVerification.
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // Example: unlockInProgress true makes the progress bar VISIBLE and unlockEnabled
            // false, so checkoutClose and checkoutUnlockAgain are disabled; false gives GONE and
            // enabled.
            if ((dirtyFlags & 0x30010L) != 0) {
                    // read viewModel.unlockInProgress
                    if (viewModel != null) {
                        viewModelUnlockInProgress = viewModel.getUnlockInProgress();
                    }
                    updateLiveDataRegistration(4, viewModelUnlockInProgress);
                    if (viewModelUnlockInProgress != null) {
                        viewModelUnlockInProgressGetValue = viewModelUnlockInProgress.getValue();
                    }
                    boolean viewModelUnlockInProgressUnboxed = ViewDataBinding.safeUnbox(viewModelUnlockInProgressGetValue);
                if((dirtyFlags & 0x30010L) != 0) {
                    if(viewModelUnlockInProgressUnboxed) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                    viewModelUnlockInProgressNot = !viewModelUnlockInProgressUnboxed;
                    mboundView16Visibility = viewModelUnlockInProgressUnboxed ? View.VISIBLE : View.GONE;
                    // unlockEnabled is simply the negated in-progress value; the box and unbox
                    // around it leave the value unchanged.
                    unlockEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelUnlockInProgressNot));
            }
            // The LiveData is read without a type argument and its value is cast to String, so a
            // value of another type would throw ClassCastException here.
            if ((dirtyFlags & 0x30020L) != 0) {
                    // read viewModel.purchaseTimeAndLocation
                    LiveData viewModelPurchaseTimeAndLocation = null;
                    if (viewModel != null) {
                        viewModelPurchaseTimeAndLocation = viewModel.getPurchaseTimeAndLocation();
                    }
                    updateLiveDataRegistration(5, viewModelPurchaseTimeAndLocation);
                    if (viewModelPurchaseTimeAndLocation != null) {
                        viewModelPurchaseTimeAndLocationGetValue = (java.lang.String) viewModelPurchaseTimeAndLocation.getValue();
                    }
            }
            // The mask 0x30050 also contains the unlockInProgress bit 0x10, because the unlock and
            // checkout button visibilities depend on both values. insideStore is therefore re-read
            // when only unlockInProgress changed.
            if ((dirtyFlags & 0x30050L) != 0) {
                    // read viewModel.insideStore
                    LiveData<Boolean> viewModelInsideStore = null;
                    if (viewModel != null) {
                        viewModelInsideStore = viewModel.getInsideStore();
                    }
                    updateLiveDataRegistration(6, viewModelInsideStore);
                    viewModelInsideStoreUnboxed = ViewDataBinding.safeUnbox(viewModelInsideStore != null ? viewModelInsideStore.getValue() : null);
                // Sets bits used only to pick the QR lock message, which is recomputed only when
                // insideStore itself changed (0x30040).
                if((dirtyFlags & 0x30040L) != 0) {
                    if(viewModelInsideStoreUnboxed) {
                            dirtyFlags |= 8589934592L;
                    }
                    else {
                            dirtyFlags |= 4294967296L;
                    }
                }
                if((dirtyFlags & 0x30050L) != 0) {
                    // Exactly one of bit 47 (inside) and, through the negation below, bit 53
                    // (outside) is set whenever this section runs. That is what makes the later
                    // unlockInProgress re-read run.
                    if(viewModelInsideStoreUnboxed) {
                            dirtyFlags |= 140737488355328L;
                    }
                    else {
                            dirtyFlags |= 70368744177664L;
                    }
                }
                    viewModelInsideStoreNot = !viewModelInsideStoreUnboxed;
                if((dirtyFlags & 0x30050L) != 0) {
                    if(viewModelInsideStoreNot) {
                            dirtyFlags |= 9007199254740992L;
                    }
                    else {
                            dirtyFlags |= 4503599627370496L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0) {
                    // Picks the inside-store or outside-store QR lock message from mboundView11's
                    // resources.
                    qrLockMessage = viewModelInsideStoreUnboxed ? mboundView11.getResources().getString(R.string.snp_checkout_completed_qr_lock_message_inside) : mboundView11.getResources().getString(R.string.snp_checkout_completed_qr_lock_message_outside);
                }
            }
            // The survey's root becomes VISIBLE when showOmbeaSurvey is true, otherwise GONE.
            if ((dirtyFlags & 0x30080L) != 0) {
                    // read viewModel.showOmbeaSurvey
                    LiveData<Boolean> viewModelShowOmbeaSurvey = null;
                    if (viewModel != null) {
                        viewModelShowOmbeaSurvey = viewModel.getShowOmbeaSurvey();
                    }
                    updateLiveDataRegistration(7, viewModelShowOmbeaSurvey);
                    boolean viewModelShowOmbeaSurveyUnboxed = ViewDataBinding.safeUnbox(viewModelShowOmbeaSurvey != null ? viewModelShowOmbeaSurvey.getValue() : null);
                if((dirtyFlags & 0x30080L) != 0) {
                    if(viewModelShowOmbeaSurveyUnboxed) {
                            dirtyFlags |= 35184372088832L;
                    }
                    else {
                            dirtyFlags |= 17592186044416L;
                    }
                }
                    ombeaSurveyVisibility = viewModelShowOmbeaSurveyUnboxed ? View.VISIBLE : View.GONE;
            }
            // The close button becomes VISIBLE when showCloseButton is true, otherwise GONE; a
            // missing value counts as false.
            if ((dirtyFlags & 0x30100L) != 0) {
                    // read viewModel.showCloseButton
                    LiveData<Boolean> viewModelShowCloseButton = null;
                    if (viewModel != null) {
                        viewModelShowCloseButton = viewModel.getShowCloseButton();
                    }
                    updateLiveDataRegistration(8, viewModelShowCloseButton);
                    boolean viewModelShowCloseButtonUnboxed = ViewDataBinding.safeUnbox(viewModelShowCloseButton != null ? viewModelShowCloseButton.getValue() : null);
                if((dirtyFlags & 0x30100L) != 0) {
                    if(viewModelShowCloseButtonUnboxed) {
                            dirtyFlags |= 8388608L;
                    }
                    else {
                            dirtyFlags |= 4194304L;
                    }
                }
                    closeVisibility = viewModelShowCloseButtonUnboxed ? View.VISIBLE : View.GONE;
            }
            // If the view model or its LiveData is null, the message value stays null and is
            // passed to setTextIfChanged as null.
            if ((dirtyFlags & 0x30200L) != 0) {
                    // read viewModel.message
                    LiveData<String> viewModelMessage = null;
                    if (viewModel != null) {
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(9, viewModelMessage);
                    if (viewModelMessage != null) {
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            // The formatted price is used as given; a null LiveData or value leaves it null.
            if ((dirtyFlags & 0x30400L) != 0) {
                    // read viewModel.formattedPrice
                    LiveData<String> viewModelFormattedPrice = null;
                    if (viewModel != null) {
                        viewModelFormattedPrice = viewModel.getFormattedPrice();
                    }
                    updateLiveDataRegistration(10, viewModelFormattedPrice);
                    if (viewModelFormattedPrice != null) {
                        viewModelFormattedPriceGetValue = viewModelFormattedPrice.getValue();
                    }
            }
            // With a null process both equality checks fail: unmannedQrProcess and
            // optionalExitCodeProcess are false and notUnmannedQr is true.
            if ((dirtyFlags & 0x31000L) != 0) {
                    // read viewModel.checkoutProcess
                    LiveData<CheckoutProcess> viewModelCheckoutProcess = null;
                    if (viewModel != null) {
                        viewModelCheckoutProcess = viewModel.getCheckoutProcess();
                    }
                    updateLiveDataRegistration(12, viewModelCheckoutProcess);
                    if (viewModelCheckoutProcess != null) {
                        viewModelCheckoutProcessGetValue = viewModelCheckoutProcess.getValue();
                    }
                    boolean unmannedQrProcess = viewModelCheckoutProcessGetValue == CheckoutProcess.UNMANNED_QR;
                    notUnmannedQr = viewModelCheckoutProcessGetValue != CheckoutProcess.UNMANNED_QR;
                    boolean optionalExitCodeProcess = viewModelCheckoutProcessGetValue == CheckoutProcess.OPTIONAL_EXIT_CODE;
                if((dirtyFlags & 0x31000L) != 0) {
                    if(unmannedQrProcess) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 8796093022208L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 4398046511104L;
                    }
                }
                if((dirtyFlags & 0x31000L) != 0) {
                    if(notUnmannedQr) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            // Bit 0x10000000000 is set only when the process is UNMANNED_QR;
                            // notOptionalExitCode below reads it.
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x31000L) != 0) {
                    if(optionalExitCodeProcess) {
                            dirtyFlags |= 524288L;
                    }
                    else {
                            dirtyFlags |= 262144L;
                    }
                }
                    // mboundView11 becomes INVISIBLE when not UNMANNED_QR, keeping its space,
                    // while unmannedQr becomes GONE and gives up its space.
                    mboundView11Visibility = unmannedQrProcess ? View.VISIBLE : View.INVISIBLE;
                    unmannedQrVisibility = unmannedQrProcess ? View.VISIBLE : View.GONE;
                    mboundView12Visibility = optionalExitCodeProcess ? View.VISIBLE : View.INVISIBLE;
            }
            // Example: showBarcode true gives the title a top margin of snp_margin_mini, a VISIBLE
            // barcode frame and a GONE header frame; false gives the reverse with snp_margin_big.
            // getDimension returns pixels.
            if ((dirtyFlags & 0x32000L) != 0) {
                    // read viewModel.showBarcode
                    LiveData<Boolean> viewModelShowBarcode = null;
                    if (viewModel != null) {
                        viewModelShowBarcode = viewModel.getShowBarcode();
                    }
                    updateLiveDataRegistration(13, viewModelShowBarcode);
                    boolean viewModelShowBarcodeUnboxed = ViewDataBinding.safeUnbox(viewModelShowBarcode != null ? viewModelShowBarcode.getValue() : null);
                if((dirtyFlags & 0x32000L) != 0) {
                    if(viewModelShowBarcodeUnboxed) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 549755813888L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 274877906944L;
                    }
                }
                    titleTopMargin = viewModelShowBarcodeUnboxed ? title.getResources().getDimension(R.dimen.snp_margin_mini) : title.getResources().getDimension(R.dimen.snp_margin_big);
                    frameBarcodeVisibility = viewModelShowBarcodeUnboxed ? View.VISIBLE : View.GONE;
                    frameHeaderVisibility = viewModelShowBarcodeUnboxed ? View.GONE : View.VISIBLE;
            }
        }
        // read viewModel.visualVerification when the top icon is hidden
        if ((dirtyFlags & 0x400000000L) != 0) {
                // Runs only when showIconTop is false. If only showIconTop changed, the
                // visualVerification section was skipped and its value would still be the default
                // false, so it is read and registered again here. With no view model it falls back
                // to what was read earlier.
                LiveData<Boolean> viewModelVisualVerification1 = viewModel != null ? viewModel.getVisualVerification() : viewModelVisualVerification;
                updateLiveDataRegistration(1, viewModelVisualVerification1);
                viewModelVisualVerificationUnboxed = ViewDataBinding.safeUnbox(viewModelVisualVerification1 != null ? viewModelVisualVerification1.getValue() : viewModelVisualVerificationGetValue);
            if((dirtyFlags & 0x30002L) != 0) {
                if(viewModelVisualVerificationUnboxed) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // read viewModel.unlockInProgress for the checkout buttons
        if ((dirtyFlags & 0x20800000000000L) != 0) {
                // The mask holds bits 47 and 53, so this runs whenever the insideStore section
                // ran. If only insideStore changed, the unlockInProgress section was skipped and
                // viewModelUnlockInProgressNot would still be false, which would hide both the
                // unlock button and the checkout buttons.
                LiveData<Boolean> viewModelUnlockInProgress1 = viewModel != null ? viewModel.getUnlockInProgress() : viewModelUnlockInProgress;
                updateLiveDataRegistration(4, viewModelUnlockInProgress1);
                boolean viewModelUnlockInProgressUnboxed = ViewDataBinding.safeUnbox(viewModelUnlockInProgress1 != null ? viewModelUnlockInProgress1.getValue() : viewModelUnlockInProgressGetValue);
            if((dirtyFlags & 0x30010L) != 0) {
                if(viewModelUnlockInProgressUnboxed) {
                        dirtyFlags |= 2251799813685248L;
                }
                else {
                        dirtyFlags |= 1125899906842624L;
                }
            }
                viewModelUnlockInProgressNot = !viewModelUnlockInProgressUnboxed;
        }
        boolean showMessage = true;
        // True only if the process was found to be UNMANNED_QR in this pass (bit from the else
        // branch above) and is not OPTIONAL_EXIT_CODE.
        boolean notOptionalExitCode = (dirtyFlags & 0x10000000000L) != 0 && viewModelCheckoutProcessGetValue != CheckoutProcess.OPTIONAL_EXIT_CODE;
        int mboundView6Visibility = 0;
        int statusIconVisibility = 0;
        // mboundView6 is shown when showIconTop or visualVerification is true. Example:
        // showIconTop true and visualVerification false make mboundView6 VISIBLE and statusIcon
        // GONE; both false give the reverse.
        if ((dirtyFlags & 0x30006L) != 0) {
                if (viewModelShowIconTopUnboxed) {
                    viewModelVisualVerificationUnboxed = true;
                }
            if((dirtyFlags & 0x30006L) != 0) {
                if(viewModelVisualVerificationUnboxed) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 36028797018963968L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 18014398509481984L;
                }
            }
                mboundView6Visibility = viewModelVisualVerificationUnboxed ? View.VISIBLE : View.GONE;
                statusIconVisibility = viewModelVisualVerificationUnboxed ? View.GONE : View.VISIBLE;
        }
        int messageVisibility = 0;
        // For UNMANNED_QR the bit read by notOptionalExitCode is set and the process is not
        // OPTIONAL_EXIT_CODE, so showMessage stays true. For any other process the branch is
        // skipped and showMessage keeps its default true.
        if ((dirtyFlags & 0x31000L) != 0) {
                if (!notUnmannedQr) {
                    showMessage = notOptionalExitCode;
                }
            if((dirtyFlags & 0x31000L) != 0) {
                if(showMessage) {
                        dirtyFlags |= 562949953421312L;
                }
                else {
                        dirtyFlags |= 281474976710656L;
                }
            }
                messageVisibility = showMessage ? View.VISIBLE : View.INVISIBLE;
        }
        int mboundView17Visibility = 0;
        int checkoutButtonsVisibility = 0;
        if ((dirtyFlags & 0x30050L) != 0) {
                // The unlock-with-QR button needs insideStore and no unlock running; the checkout
                // buttons need the opposite store state and no unlock running.
                boolean showUnlockWithQrCode = viewModelInsideStoreUnboxed && viewModelUnlockInProgressNot;
                boolean showCheckoutButtons = viewModelInsideStoreNot && viewModelUnlockInProgressNot;
            if((dirtyFlags & 0x30050L) != 0) {
                if(showUnlockWithQrCode) {
                        dirtyFlags |= 536870912L;
                }
                else {
                        dirtyFlags |= 268435456L;
                }
            }
            if((dirtyFlags & 0x30050L) != 0) {
                if(showCheckoutButtons) {
                        dirtyFlags |= 144115188075855872L;
                }
                else {
                        dirtyFlags |= 72057594037927936L;
                }
            }
                // Example: insideStore true with no unlock running makes mboundView17 VISIBLE and
                // both checkout buttons GONE. With an unlock running, all three are GONE whatever
                // the store state.
                mboundView17Visibility = showUnlockWithQrCode ? View.VISIBLE : View.GONE;
                checkoutButtonsVisibility = showCheckoutButtons ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x30010L) != 0) {
            this.checkoutClose.setEnabled(unlockEnabled);
            this.checkoutUnlockAgain.setEnabled(unlockEnabled);
            this.mboundView16.setVisibility(mboundView16Visibility);
        }
        // Runs only after invalidateAll: the listeners and the HTML text, parsed by Html.fromHtml
        // from a string resource, are set once rather than on every change.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.checkoutClose.setOnClickListener(mCallback51);
            this.checkoutUnlockAgain.setOnClickListener(mCallback52);
            this.close.setOnClickListener(mCallback49);
            TextViewBindings.setTextIfChanged(this.mboundView12, Html.fromHtml(this.mboundView12.getResources().getString(R.string.snp_checkout_completed_message_optional_exit_code)));
            this.mboundView17.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x30050L) != 0) {
            this.checkoutClose.setVisibility(checkoutButtonsVisibility);
            this.checkoutUnlockAgain.setVisibility(checkoutButtonsVisibility);
            this.mboundView17.setVisibility(mboundView17Visibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.close.setVisibility(closeVisibility);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.frameBarcode.setVisibility(frameBarcodeVisibility);
            this.frameHeader.setVisibility(frameHeaderVisibility);
            // Applies the chosen pixel margin through the app's setTopMargin binding adapter.
            BindingAdaptersKt.setTopMargin(this.title, titleTopMargin);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.headerGroup.setVisibility(headerGroupVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // With an unlock-only change (0x10) this write is skipped and the earlier message
            // stays.
            TextViewBindings.setTextIfChanged(this.mboundView11, qrLockMessage);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            this.mboundView11.setVisibility(mboundView11Visibility);
            this.mboundView12.setVisibility(mboundView12Visibility);
            this.message.setVisibility(messageVisibility);
            this.unmannedQr.setVisibility(unmannedQrVisibility);
        }
        if ((dirtyFlags & 0x30006L) != 0) {
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindings.setTextIfChanged(this.message, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // Only the included survey's root visibility is set here; its content is bound by its
            // own binding.
            this.ombeaSurvey.getRoot().setVisibility(ombeaSurveyVisibility);
        }
        // 0x28000 means the controller changed or everything was invalidated; both included
        // bindings get the same controller.
        if ((dirtyFlags & 0x28000L) != 0) {
            this.ombeaSurvey.setController(controller);
            this.receiptButtonLayout.setController(controller);
        }
        // 0x30000 means the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.ombeaSurvey.setViewModel(viewModel);
            this.receiptButtonLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            TextViewBindings.setTextIfChanged(this.price, viewModelFormattedPriceGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // Writes the product count text, "0" when no count was available.
            TextViewBindings.setTextIfChanged(this.productCount, viewModelProductCountToString);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            TextViewBindings.setTextIfChanged(this.purchaseDate, viewModelPurchaseTimeAndLocationGetValue);
        }
        // Flushes the included bindings after their controller and view model have been set, so
        // they bind with the new values in the same pass.
        executeBindingsOn(ombeaSurvey);
        executeBindingsOn(receiptButtonLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.close();
                }
                break;
            }
            // Source 4 is checkoutUnlockAgain and calls unlockAgain on the controller.
            case 4: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.unlockAgain();
                }
                break;
            }
            // Source 2 is mboundView17 and calls unlockWithQrCode on the controller.
            case 2: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.unlockWithQrCode();
                }
                break;
            }
            // Source 3 is checkoutClose and calls close, the same controller method as the close
            // button's source 1.
            case 3: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
