/*
 * Binds the simple payment-method row to a PaymentMethodItem: the icon comes from the item's
 * resource id, the name from its payment method, and the name colour from its selected flag, with
 * no check image. The flow matches the full row: setViewModel sets dirty bit 0x1, invalidateAll
 * sets 0x2, and executeBindings takes and clears the bits under the lock before reading the item.
 * Either bit rewrites all three bound views, and onFieldChange always returns false, so edits
 * inside the item need another setViewModel or invalidateAll.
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
import se.meldenia.scanandpay.ui.BindingAdaptersKt;

public class SnpListItemPaymentMethodSimpleBindingImpl extends SnpListItemPaymentMethodSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The caret has no binding expression, so only its id places it in slot 3 of the mapped
        // array; the constructor clears no tag on it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caret, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SnpListItemPaymentMethodSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 root, 1 icon, 2 name text and 3 caret, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpListItemPaymentMethodSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // initialize members
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentMethodIcon.setTag(null);
        this.paymentMethodName.setTag(null);
        setRootTag(root);
        // The first pass runs even without a view model, leaving icon resource 0, null text and
        // the unselected colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2; either bit passes the 0x3 mask, so the next pass
            // is a full refresh either way.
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
        // Any id other than BR.viewModel returns false and leaves state untouched.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so a pass already running cannot
            // clear this bit without seeing it.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the bits together makes each pass consume exactly the changes
            // made before it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem viewModel = mViewModel;
        // Here the view writes sit inside this block as well, so the inner mask check below always
        // passes when reached.
        if ((dirtyFlags & 0x3L) != 0) {
            int viewModelPaymentMethodIconDrawableResource = 0;
            boolean viewModelSelected = false;
            se.meldenia.scanandpay.data.model.domain.PaymentMethod viewModelPaymentMethod = null;
            java.lang.String viewModelPaymentMethodName = null;
            int viewModelSelectedSnpColorPrimarySnpColorTextTitlePrimary = 0;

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
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.selected ? @color/snp_colorPrimary : @color/snp_colorTextTitlePrimary
                viewModelSelectedSnpColorPrimarySnpColorTextTitlePrimary = viewModelSelected ? ViewDataBinding.getColorFromResource(paymentMethodName, R.color.snp_colorPrimary) : ViewDataBinding.getColorFromResource(paymentMethodName, R.color.snp_colorTextTitlePrimary);
            // With a null payment method the name stays null, which is passed on to
            // setTextIfChanged.
            if (viewModelPaymentMethod != null) {
                // read viewModel.paymentMethod.name
                viewModelPaymentMethodName = viewModelPaymentMethod.getName();
            }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setDrawableResource(paymentMethodIcon, viewModelPaymentMethodIconDrawableResource);
            TextViewBindings.setTextIfChanged(paymentMethodName, viewModelPaymentMethodName);
            paymentMethodName.setTextColor(viewModelSelectedSnpColorPrimarySnpColorTextTitlePrimary);
        }
        }
    }
}
