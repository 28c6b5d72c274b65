/*
 * Binds the verification screen's views to a CheckoutWaitingForPaymentViewModel, switching the
 * card between a rescan look and an attendant look and showing the control id and receipt
 * transaction id. Setters and LiveData change callbacks only OR bits into mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the LiveData whose bits are set, and writes the matching views. Bit 0x1 marks the rescan
 * flag, 0x2 the verification ids, 0x8 a new view model and 0x10 a full refresh, so invalidateAll
 * has to run before the first pass for every view to be written.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpFragmentVerificationBindingImpl extends SnpFragmentVerificationBinding {

    /**
     * There are no included layouts, so mapBindings gets a null include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to a slot in the bindings array, so the title
     * still gets slot 7 and reaches the base class field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.verification_title, 7);
    }
    /**
     * The root ScrollView in bindings slot 0; it has no binding expression and is kept only so its
     * tag can be reset.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public SnpFragmentVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots: 0 is the root, 1 to 6 are the views with expressions and 7 is the
        // title from sViewsWithIds. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpFragmentVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives one observable slot to each LiveData, ids 0 and 1,
        // matching onFieldChange and updateLiveDataRegistration below.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (se.meldenia.scanandpay.ui.common.QrCodeImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Resets to null the tags that mapBindings used to find the bound views.
        this.mboundView0.setTag(null);
        this.verificationCard.setTag(null);
        this.verificationControlId.setTag(null);
        this.verificationMessage.setTag(null);
        this.verificationQr.setTag(null);
        this.verificationReceiptNumber.setTag(null);
        this.verificationType.setTag(null);
        setRootTag(root);
        // Schedules the first pass; without it no view would be written until a setter or LiveData
        // change ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 falls in all three masks 0x1b, 0x19 and 0x1a, so
                // the next pass rewrites every view and re-registers both LiveData.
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
        // Any id other than controller and viewModel returns false, telling the caller the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment Controller) {
        // Only stores the controller: nothing in executeBindings reads it, so no dirty bit is set
        // and no rebind is requested.
        this.mController = Controller;
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in both 0x19 and 0x1a, so a new view model makes the next pass fetch and
            // re-observe both of its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the rescan flag and 1
        // the verification ids. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRescanControlType((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelVerificationIds((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRescanControlType(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRescanControlType, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationIds(androidx.lifecycle.LiveData<se.meldenia.scanandpay.remote.extenda.service.responses.VerificationIds> ViewModelVerificationIds, int fieldId) {
        // Sets 0x2, which only the 0x1a mask tests, so just the control id and receipt number
        // texts are redone.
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
            // Takes and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsRescanControlTypeGetValue = null;
        boolean isRescanControlType = false;
        android.graphics.drawable.Drawable viewModelIsRescanControlTypeInt0RedrawableSnpIcRescanningViewModelIsRescanControlTypeInt0RedrawableSnpIcAttendant = null;
        java.lang.String viewModelVerificationIdsControlId = null;
        int viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility = 0;
        int viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility0 = 0;
        java.lang.String viewModelVerificationIdsReceiptTransactionId = null;
        androidx.lifecycle.LiveData<se.meldenia.scanandpay.remote.extenda.service.responses.VerificationIds> viewModelVerificationIds = null;
        se.meldenia.scanandpay.remote.extenda.service.responses.VerificationIds viewModelVerificationIdsValue = null;
        java.lang.String verificationMessageAndroidStringSnpCheckoutVerificationMessageRescanVerificationMessageAndroidStringSnpCheckoutVerificationMessageAge = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRescanControlType = null;
        java.lang.String verificationTypeAndroidStringSnpCheckoutVerificationTypeRescanningVerificationTypeAndroidStringSnpCheckoutVerificationTypeAttendant = null;
        int verificationCardAndroidColorSnpBlackVerificationCardAndroidColorSnpWhite = 0;
        se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel viewModel = mViewModel;
        int verificationTypeTextColorViewModelIsRescanControlTypeInt0ColorSnpCheckoutVerificationRescanningColorSnpCheckoutVerificationAge = 0;

        // Example: a verificationIds change alone leaves 0x2. 0x2 & 0x1b is nonzero, 0x2 & 0x19 is
        // zero and 0x2 & 0x1a is nonzero, so only the ids branch and the two text writes run.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null ? viewModel.isRescanControlType : null
                    viewModelIsRescanControlType = (((viewModel) != (null)) ? viewModel.isRescanControlType() : (null));
                    // Swaps the LiveData watched in slot 0 for the one just read, so after a view
                    // model change the old view model's flag no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelIsRescanControlType);
                    // read viewModel.isRescanControlType.Value
                    viewModelIsRescanControlTypeGetValue = (((viewModelIsRescanControlType) != (null)) ? viewModelIsRescanControlType.getValue() : (null));
                    // read safeUnbox(viewModel.isRescanControlType.Value)
                    isRescanControlType = ViewDataBinding.safeUnbox(viewModelIsRescanControlTypeGetValue);
                    // If the view model, its LiveData or the value is null, safeUnbox yields false
                    // and the attendant branch is used. The bits set here record the branch only
                    // in the local copy, so they end with this pass.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(isRescanControlType) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // control id and QR code are hidden while rescanning, the receipt number only shows then
                        viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility = (isRescanControlType) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                        viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility0 = (isRescanControlType) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                        // AppCompatResources loads the rescanning or attendant icon through
                        // verificationType's context; the strings and colors below are likewise
                        // taken from the view they are written to.
                        viewModelIsRescanControlTypeInt0RedrawableSnpIcRescanningViewModelIsRescanControlTypeInt0RedrawableSnpIcAttendant = ((isRescanControlType) ? (AppCompatResources.getDrawable(verificationType.getContext(), R.drawable.snp_ic_rescanning)) : (AppCompatResources.getDrawable(verificationType.getContext(), R.drawable.snp_ic_attendant)));
                        verificationTypeAndroidStringSnpCheckoutVerificationTypeRescanningVerificationTypeAndroidStringSnpCheckoutVerificationTypeAttendant = ((isRescanControlType) ? (verificationType.getResources().getString(R.string.snp_checkout_verification_type_rescanning)) : (verificationType.getResources().getString(R.string.snp_checkout_verification_type_attendant)));
                        verificationMessageAndroidStringSnpCheckoutVerificationMessageRescanVerificationMessageAndroidStringSnpCheckoutVerificationMessageAge = ((isRescanControlType) ? (verificationMessage.getResources().getString(R.string.snp_checkout_verification_message_rescan)) : (verificationMessage.getResources().getString(R.string.snp_checkout_verification_message_age)));
                        // The card is black in rescan mode and white in attendant mode.
                        verificationCardAndroidColorSnpBlackVerificationCardAndroidColorSnpWhite = ((isRescanControlType) ? (ViewDataBinding.getColorFromResource(verificationCard, R.color.snp_black)) : (ViewDataBinding.getColorFromResource(verificationCard, R.color.snp_white)));
                        verificationTypeTextColorViewModelIsRescanControlTypeInt0ColorSnpCheckoutVerificationRescanningColorSnpCheckoutVerificationAge = ViewDataBinding.getColorFromResource(verificationType, (isRescanControlType) ? (R.color.snp_checkout_verification_rescanning) : (R.color.snp_checkout_verification_age));
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel != null ? viewModel.verificationIds : null
                        viewModelVerificationIds = (((viewModel) != (null)) ? viewModel.getVerificationIds() : (null));
                        // Moves observation in slot 1 to the current view model's ids LiveData, or
                        // drops it when the view model is null.
                        updateLiveDataRegistration(1, viewModelVerificationIds);

                        // read viewModel.verificationIds.Value
                        viewModelVerificationIdsValue = (((viewModelVerificationIds != (null))) ? (viewModelVerificationIds.getValue()) : (null));
                        // When the ids value is null, both strings stay null and setTextIfChanged
                        // receives null for the control id and the receipt number.
                        if((viewModelVerificationIdsValue != (null))) {

                            // read viewModel.verificationIds.Value.ReceiptTransactionId
                            viewModelVerificationIdsReceiptTransactionId = viewModelVerificationIdsValue.getReceiptTransactionId();

                            // read viewModel.verificationIds.Value.ControlId
                            viewModelVerificationIdsControlId = viewModelVerificationIdsValue.getControlId();
                        }
                }
        }
        // Applies the rescan-dependent appearance only when a bit in 0x19 was set, reusing the
        // values computed above; the ids texts are handled separately.
        if ((dirtyFlags & 0x19L) != 0) {

                this.verificationCard.setCardBackgroundColor(verificationCardAndroidColorSnpBlackVerificationCardAndroidColorSnpWhite);
                this.verificationControlId.setVisibility(viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility);
                TextViewBindings.setTextIfChanged(this.verificationMessage, verificationMessageAndroidStringSnpCheckoutVerificationMessageRescanVerificationMessageAndroidStringSnpCheckoutVerificationMessageAge);
                // The QR view takes the same value as the control id. INVISIBLE still keeps their
                // space in the layout, so the card does not resize when the mode changes.
                this.verificationQr.setVisibility(viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility);
                this.verificationReceiptNumber.setVisibility(viewModelIsRescanControlTypeVisibilityViewModelIsRescanControlTypeVisibility0);
                TextViewBindings.setLeftDrawable(this.verificationType, viewModelIsRescanControlTypeInt0RedrawableSnpIcRescanningViewModelIsRescanControlTypeInt0RedrawableSnpIcAttendant);
                TextViewBindings.setTextIfChanged(this.verificationType, verificationTypeAndroidStringSnpCheckoutVerificationTypeRescanningVerificationTypeAndroidStringSnpCheckoutVerificationTypeAttendant);
                this.verificationType.setTextColor(verificationTypeTextColorViewModelIsRescanControlTypeInt0ColorSnpCheckoutVerificationRescanningColorSnpCheckoutVerificationAge);
        }
        // Runs for an ids change, a new view model or a full refresh, and writes the two texts
        // read above.
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindings.setTextIfChanged(this.verificationControlId, viewModelVerificationIdsControlId);
                TextViewBindings.setTextIfChanged(this.verificationReceiptNumber, viewModelVerificationIdsReceiptTransactionId);
        }
    }

}
