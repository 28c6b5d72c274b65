/*
 * Binds an OfferItem onto the views of an offer grid cell. It also watches the item's isLoading
 * LiveData, so a loading change rebinds only the checkbox and the spinner. There are three input
 * bits: 0x1 for a LiveData change, 0x2 for a replaced view model and 0x4 for a full invalidation.
 * executeBindings takes and clears them under the lock and reads the item's getters only when 0x2
 * or 0x4 is set. It then records each condition branch in higher bits of a local copy, so later
 * steps compute only the values that branch needs. The views are written last, split by which bits
 * were set.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import app.binding.views.CompoundButtonBindings;
import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus;
import se.meldenia.scanandpay.remote.extenda.model.DiscountType;
import se.meldenia.scanandpay.ui.payment.components.OfferItem;

public class SnpGridItemOfferBindingImpl extends SnpGridItemOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 9 to 13 are the views that have ids but no binding expression; the tagged views
        // take slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 9);
        sViewsWithIds.put(R.id.guideline_start, 10);
        sViewsWithIds.put(R.id.guideline_end, 11);
        sViewsWithIds.put(R.id.offer_icon, 12);
        sViewsWithIds.put(R.id.bottom_background_top, 13);
    }

    /**
     * Starts with every bit set so the binding reports pending work before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SnpGridItemOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of view slots, 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SnpGridItemOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field: the isLoading LiveData registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
              , (Guideline) bindings[13]
              , (Guideline) bindings[11]
              , (Guideline) bindings[10]
              , (Guideline) bindings[9]
              , (ImageView) bindings[1]
              , (View) bindings[6]
              , (MaterialCardView) bindings[0]
              , (AppCompatCheckBox) bindings[3]
              , (ImageView) bindings[2]
              , (ImageView) bindings[12]
              , (ImageView) bindings[8]
              , (ProgressBar) bindings[4]
              , (TextView) bindings[5]
              , (TextView) bindings[7]
        );
        this.offerBg.setTag(null);
        this.offerBottomBackground.setTag(null);
        this.offerCard.setTag(null);
        this.offerCheckbox.setTag(null);
        this.offerGiftIcon.setTag(null);
        this.offerInfoIcon.setTag(null);
        this.offerLoading.setTag(null);
        this.offerName.setTag(null);
        this.offerValidity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough, because both the 0x7 and 0x6 masks in executeBindings
            // include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the slot passed to updateLiveDataRegistration for isLoading; no
                // other slot is registered.
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // A LiveData change arrives as BR._all, and it raises bit 0x1 so the next pass refreshes
        // the loading-dependent views.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OfferItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OfferItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 re-reads every getter; bit 0x1 alone would refresh only the checkbox and the
            // spinner.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelIsLoading = null;
        String viewModelDescription = null;
        String viewModelRemainingDaysAsString = null;
        boolean viewModelDescriptionNull = false;
        int viewModelExpiredDateTextColorRes = 0;
        int offerValidityTextColor = 0;
        DiscountStatus viewModelStatus = null;
        DiscountType viewModelType = null;
        boolean viewModelStatusActive = false;
        boolean viewModelTypeGift = false;
        int viewModelTypeGiftViewVISIBLEViewGONE = 0;
        Drawable offerCheckboxButtonDrawable = null;
        boolean viewModelIsLoadingGetValue = false;
        int viewModelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        String viewModelName = null;
        int viewModelStrokeWidth = 0;
        OfferItem viewModel = mViewModel;

        // Any of the three input bits enters the computation.
        if ((dirtyFlags & 0x7L) != 0) {

            // This block is skipped on a loading-only pass (0x1), so the item's getters are read
            // only when the item itself is new or everything is invalidated.
            if((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        viewModelRemainingDaysAsString = viewModel.getRemainingDaysAsString(getRoot().getContext());
                        viewModelDescription = viewModel.getDescription();
                        viewModelExpiredDateTextColorRes = viewModel.getExpiredDateTextColorRes();
                        viewModelStatus = viewModel.getStatus();
                        viewModelName = viewModel.getName();
                        viewModelType = viewModel.getType();
                        viewModelStrokeWidth = viewModel.getStrokeWidth();
                    }

                // These values feed the branch bits below and the visibility decisions made later
                // in the pass.
                viewModelDescriptionNull = (viewModelDescription) == (null);
                offerValidityTextColor = getRoot().getContext().getColor(viewModelExpiredDateTextColorRes);
                viewModelStatusActive = (viewModelStatus) == (DiscountStatus.ACTIVE);
                viewModelTypeGift = (viewModelType) == (DiscountType.GIFT);
                // The branch bits live only in the local dirtyFlags. 0x800 (description present)
                // enables the isEmpty check, and 0x400 (status ACTIVE) enables the non-null check
                // further down.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelDescriptionNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelStatusActive) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelTypeGift) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                viewModelTypeGiftViewVISIBLEViewGONE = ((viewModelTypeGift)
                    ? (View.VISIBLE)
                    : (View.GONE));
                // A GIFT offer gets the gift checkbox drawable; every other type gets the custom
                // one.
                offerCheckboxButtonDrawable = AppCompatResources.getDrawable(offerCheckbox.getContext(),
                        viewModelTypeGift ? R.drawable.snp_checkbox_gift : R.drawable.snp_checkbox_custom);
            }
            // Read on every pass, including a loading-only one, so the registration below always
            // follows the current item's LiveData.
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
            }
            // Moves the observer in slot 0 onto this LiveData. A null item or LiveData clears the
            // slot, so a previous item's loading state stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelIsLoading);
            // safeUnbox turns a missing LiveData or a null value into false, so an item without
            // loading data shows as not loading.
            viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);

            // Bit 0x2000 (not loading) is what lets the UNAVAILABLE check below run.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            viewModelIsLoadingGetValueViewVISIBLEViewGONE = ((viewModelIsLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        boolean viewModelDescriptionEmpty = false;
        // The description is measured only on the branch where it was non-null.
        if ((dirtyFlags & 0x800L) != 0 && viewModelDescription != null) {
            viewModelDescriptionEmpty = viewModelDescription.isEmpty();
        }
        boolean viewModelDescriptionNotNull = false;
        // The non-null test runs only for an ACTIVE offer; otherwise it stays false.
        if ((dirtyFlags & 0x400L) != 0) {
            viewModelDescriptionNotNull = (viewModelDescription) != (null);
        }
        boolean viewModelStatusUnavailable = false;
        // getStatus is read again here because on a loading-only pass the earlier block did not
        // run and viewModelStatus would still be null.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }

                viewModelStatusUnavailable = (viewModelStatus) == (DiscountStatus.UNAVAILABLE);
        }
        // description == null || description.isEmpty()
        boolean viewModelDescriptionNullOrEmpty = false;
        // status == ACTIVE && description != null
        boolean viewModelStatusActiveAndDescriptionNotNull = false;
        // For example, an empty description gives null false and empty true, so null-or-empty is
        // true, which later hides the info icon.
        if((dirtyFlags & 0x6L) != 0) {

                viewModelStatusActiveAndDescriptionNotNull = viewModelStatusActive && viewModelDescriptionNotNull;
                viewModelDescriptionNullOrEmpty = ((viewModelDescriptionNull)
                    ? (true)
                    : (viewModelDescriptionEmpty));
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusActiveAndDescriptionNotNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelDescriptionNullOrEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // INVISIBLE, not GONE, keeps the checkbox's space so the layout does not shift while the
        // spinner shows.
        int offerCheckboxVisibility = 0;
        if((dirtyFlags & 0x7L) != 0) {

                // the checkbox is hidden while loading or when the offer is unavailable
                boolean hideOfferCheckbox = viewModelIsLoadingGetValue ? true : viewModelStatusUnavailable;
            if((dirtyFlags & 0x7L) != 0) {
                if(hideOfferCheckbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // For example, loading true gives INVISIBLE whatever the status; not loading with
            // UNAVAILABLE also gives INVISIBLE; not loading with ACTIVE gives VISIBLE.
            offerCheckboxVisibility = ((hideOfferCheckbox)
                ? (View.INVISIBLE)
                : (View.VISIBLE));
        }
        boolean showOfferBottomBackground = false;
        // Bit 0x400000 means ACTIVE with a non-null description; the background then shows only if
        // that description is non-empty.
        if ((dirtyFlags & 0x400000L) != 0) {
            showOfferBottomBackground = !(viewModelDescription != null ? viewModelDescription.isEmpty() : viewModelDescriptionEmpty);
        }
        // This is evaluated only when the description is non-empty (bit 0x8); otherwise
        // null-or-empty already hides the icon.
        boolean viewModelStatusNotActive = (dirtyFlags & 0x8L) != 0 && viewModelStatus != DiscountStatus.ACTIVE;
        int offerInfoIconVisibility = 0;
        int offerBottomBackgroundVisibility = 0;
        if((dirtyFlags & 0x6L) != 0) {

                // For example, ACTIVE with description "x" gives false and false, so the icon is
                // VISIBLE; a non-ACTIVE status with the same description hides it.
                boolean hideOfferInfoIcon = ((viewModelDescriptionNullOrEmpty)
                    ? (true)
                    : (viewModelStatusNotActive));
                // Forces the background off whenever the ACTIVE-and-described condition fails,
                // because the value above is computed only on that branch.
                if (!viewModelStatusActiveAndDescriptionNotNull) {
                    showOfferBottomBackground = false;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(hideOfferInfoIcon) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(showOfferBottomBackground) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            offerInfoIconVisibility = ((hideOfferInfoIcon)
                ? (View.GONE)
                : (View.VISIBLE));
            offerBottomBackgroundVisibility = ((showOfferBottomBackground)
                ? (View.VISIBLE)
                : (View.GONE));
        }
        // Views that depend on the item itself are written only when it was replaced or everything
        // was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.offerBg.setVisibility(viewModelTypeGiftViewVISIBLEViewGONE);
            this.offerBottomBackground.setVisibility(offerBottomBackgroundVisibility);
            this.offerCard.setStrokeWidth(viewModelStrokeWidth);
            this.offerCheckbox.setButtonDrawable(offerCheckboxButtonDrawable);
            // The checkbox is checked exactly when the offer status is ACTIVE.
            CompoundButtonBindings.setCheckedIfChanged(this.offerCheckbox, viewModelStatusActive);
            this.offerGiftIcon.setVisibility(viewModelTypeGiftViewVISIBLEViewGONE);
            this.offerInfoIcon.setVisibility(offerInfoIconVisibility);
            TextViewBindings.setTextIfChanged(this.offerName, viewModelName);
            TextViewBindings.setTextIfChanged(this.offerValidity, viewModelRemainingDaysAsString);
            this.offerValidity.setTextColor(offerValidityTextColor);
        }
        // Runs on loading changes too, so the spinner and the checkbox swap visibility as soon as
        // isLoading updates.
        if((dirtyFlags & 0x7L) != 0) {
            this.offerCheckbox.setVisibility(offerCheckboxVisibility);
            this.offerLoading.setVisibility(viewModelIsLoadingGetValueViewVISIBLEViewGONE);
        }
    }
}
