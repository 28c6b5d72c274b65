/*
 * Binds one payment-method list row to a PaymentMethodItem, so the row's icon, name text, radio
 * check image and name colour follow the item. setViewModel stores the item, sets dirty bit 0x1
 * and asks for a rebind. invalidateAll sets bit 0x2 so a pass runs even before any item exists.
 * executeBindings takes and clears the bits under the lock, reads the item once, then writes all
 * four view values together when either bit is set. onFieldChange always returns false, so edits
 * inside an item show only after setViewModel or invalidateAll is called again.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.ImageViewBindings;
import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;

public class SnpListItemPaymentMethodBindingImpl extends SnpListItemPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is already true before the constructor
     * calls invalidateAll; bit 0x1 marks a new view model and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public SnpListItemPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout: slot 0 is the root
        // ConstraintLayout, 1 the icon, 2 the name text and 3 the check image, matching the casts
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpListItemPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // initialize members
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags the layout used to mark bound views frees them for other use;
        // setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.paymentMethodCheckImage.setTag(null);
        this.paymentMethodIcon.setTag(null);
        this.paymentMethodName.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get their default values even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 0x1, which is harmless because
            // executeBindings tests the mask 0x3 and refreshes everything for either bit.
            mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem ViewModel) {
        // A null item is accepted; the next pass then falls back to defaults for every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first, then requestRebind queues
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem viewModel = mViewModel;
        int viewModelPaymentMethodIconDrawableResource = 0;
        java.lang.String viewModelPaymentMethodName = null;
        android.graphics.drawable.Drawable viewModelSelectedSnpIcRadioButtonOnSnpIcRadioButtonOff = null;
        int viewModelSelectedColorSnpColorPrimaryViewModelSelectedColorSnpColorTextTitlePrimary = 0;

        // With a null item the defaults hold: icon resource 0, name null and selected false, so
        // the off radio drawable and snp_colorTextTitlePrimary are used; with selected true the
        // row gets snp_ic_radio_button_on and snp_colorPrimary instead.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelSelected = false;
            se.meldenia.scanandpay.data.model.domain.PaymentMethod viewModelPaymentMethod = null;

            if (viewModel != null) {
                // read viewModel.paymentMethodIconDrawableResource
                viewModelPaymentMethodIconDrawableResource = viewModel.getPaymentMethodIconDrawableResource();
                // read viewModel.selected
                viewModelSelected = viewModel.getSelected();
                // read viewModel.paymentMethod
                viewModelPaymentMethod = viewModel.getPaymentMethod();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.selected ? @drawable/snp_ic_radio_button_on : @drawable/snp_ic_radio_button_off
                viewModelSelectedSnpIcRadioButtonOnSnpIcRadioButtonOff = AppCompatResources.getDrawable(paymentMethodCheckImage.getContext(), viewModelSelected ? R.drawable.snp_ic_radio_button_on : R.drawable.snp_ic_radio_button_off);
                // read viewModel.selected ? @color/snp_colorPrimary : @color/snp_colorTextTitlePrimary
                viewModelSelectedColorSnpColorPrimaryViewModelSelectedColorSnpColorTextTitlePrimary = viewModelSelected ? ViewDataBinding.getColorFromResource(paymentMethodName, R.color.snp_colorPrimary) : ViewDataBinding.getColorFromResource(paymentMethodName, R.color.snp_colorTextTitlePrimary);
            // The name is read only when the item has a payment method; otherwise null reaches
            // setTextIfChanged.
            if (viewModelPaymentMethod != null) {
                // read viewModel.paymentMethod.name
                viewModelPaymentMethodName = viewModelPaymentMethod.getName();
            }
        }
        // No bit exists per field, so any change rewrites all four views in one go.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setDrawable(paymentMethodCheckImage, viewModelSelectedSnpIcRadioButtonOnSnpIcRadioButtonOff);
            // Unlike the check image, whose drawable is resolved here, the icon's raw resource id
            // is handed to the project's setDrawableResource adapter.
            BindingAdaptersKt.setDrawableResource(paymentMethodIcon, viewModelPaymentMethodIconDrawableResource);
            TextViewBindings.setTextIfChanged(paymentMethodName, viewModelPaymentMethodName);
            paymentMethodName.setTextColor(viewModelSelectedColorSnpColorPrimaryViewModelSelectedColorSnpColorTextTitlePrimary);
        }
    }
}
