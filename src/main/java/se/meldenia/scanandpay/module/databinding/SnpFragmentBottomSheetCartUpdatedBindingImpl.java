/*
 * Binds the cart-updated bottom sheet. It shows the view model's total cost inside the message
 * text and the resume-button label, and sends three clicks to the controller fragment. Setters and
 * the observed total-cost LiveData set bits in mDirtyFlags and call requestRebind. executeBindings
 * then takes a copy of the bits, clears them under the lock, and updates only the views whose
 * inputs changed. Clicks pass through generated OnClickListener objects that call
 * _internalCallbackOnClick with a source id. The constructor maps every view before invalidateAll,
 * so the first pass finds every field set.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.CartUpdatedBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;
import se.meldenia.scanandpay.util.components.CombinedLiveData;

public class SnpFragmentBottomSheetCartUpdatedBindingImpl extends SnpFragmentBottomSheetCartUpdatedBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are listed here so mapBindings can still
        // place them in the array: the drag handle goes to slot 5 and the title to slot 6.
        sViewsWithIds.put(R.id.drag_handle, 5);
        sViewsWithIds.put(R.id.cart_updated_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView closeButton;
    // listeners
    private final android.view.View.OnClickListener resumeClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener dismissClickListener;

    public SnpFragmentBottomSheetCartUpdatedBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: 0 to 4 are the views that carry bindings, and 5 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetCartUpdatedBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field slot is reserved, for the totalCost LiveData, which is registered as id
        // 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // The tags were only needed to find these views during mapping, so they are cleared once
        // each view is held in a field.
        this.cartUpdatedCancel.setTag(null);
        this.cartUpdatedMessage.setTag(null);
        this.cartUpdatedResume.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.resumeClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        this.dismissClickListener = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings both attaches the listeners and
        // computes the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x8 falls inside both masks
                // used in executeBindings: 0xd and 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so callers can tell the
        // value was ignored.
        if (BR.controller == variableId) {
            setController((CartUpdatedBottomSheetDialogFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable CartUpdatedBottomSheetDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new controller changes
            // no view. Click handling reads mController at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so a new view model re-reads totalCost and moves the
            // LiveData observation over to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, by updateLiveDataRegistration(0, ...). Any
                // other id reports no change.
                return onChangeViewModelTotalCost((CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Receipt, java.lang.Integer, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalCost(CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Receipt, java.lang.Integer, java.lang.String> ViewModelTotalCost, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change that arrives
            // while binding runs sets new bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence javaLangStringViewModelTotalCostAndroidStringSnpCartUpdatedAcceptViewModelTotalCost = null;
        CombinedLiveData<se.meldenia.scanandpay.data.model.domain.Receipt, java.lang.Integer, java.lang.String> ViewModelTotalCost = null;
        java.lang.String viewModelTotalCostGetValue = null;
        ReceiptViewModel viewModel = mViewModel;

        // 0xd is 0x1 (totalCost changed), 0x4 (view model replaced) and 0x8 (full invalidation).
        // Any one of them recomputes both texts.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.totalCost
                    ViewModelTotalCost = viewModel.getTotalCost();
                }
                // This runs even when viewModel is null. Registering null in slot 0 drops the
                // observation of any earlier LiveData.
                updateLiveDataRegistration(0, ViewModelTotalCost);


                // With no view model or no LiveData, the value stays null and is passed to both
                // String.format calls as it is.
                if (ViewModelTotalCost != null) {
                    // read viewModel.totalCost.getValue()
                    viewModelTotalCostGetValue = ViewModelTotalCost.getValue();
                }


                // read String.format(cartUpdatedResume.getResources().getString(R.string.snp_cart_updated_accept), viewModel.totalCost.getValue())
                javaLangStringViewModelTotalCostAndroidStringSnpCartUpdatedAcceptViewModelTotalCost = java.lang.String.format(cartUpdatedResume.getResources().getString(R.string.snp_cart_updated_accept), viewModelTotalCostGetValue);
                // read String.format(cartUpdatedMessage.getResources().getString(R.string.snp_cart_updated_message), viewModel.totalCost.getValue())
                viewModelTotalCostGetValue = java.lang.String.format(cartUpdatedMessage.getResources().getString(R.string.snp_cart_updated_message), viewModelTotalCostGetValue);
        }
        // Listeners are attached only on a full invalidation, because they are final and never
        // change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cartUpdatedCancel.setOnClickListener(cancelClickListener);
            this.cartUpdatedResume.setOnClickListener(resumeClickListener);
            this.closeButton.setOnClickListener(dismissClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both texts are written only under the same mask that computed them. Otherwise they
            // would be the null defaults.
            TextViewBindings.setTextIfChanged(this.cartUpdatedMessage, viewModelTotalCostGetValue);
            TextViewBindings.setTextIfChanged(this.cartUpdatedResume, javaLangStringViewModelTotalCostAndroidStringSnpCartUpdatedAcceptViewModelTotalCost);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        CartUpdatedBottomSheetDialogFragment controller = mController;
        // controller != null
        controllerJavaLangObjectNull = (controller) != (null);
        // The controller is read once into a local, and every case does nothing while it is null.
        // A click before setController is dropped.
        switch(sourceId) {
            case 2: {
                // when controller expression (true) resumePurchase()
                if (controllerJavaLangObjectNull) {


                    controller.resumePurchase();
                }
                break;
            }
            case 3: {
                // when controller expression (true) cancelPurchase()
                if (controllerJavaLangObjectNull) {


                    controller.cancelPurchase();
                }
                break;
            }
            case 1: {
                // when controller expression (true) dismiss()
                if (controllerJavaLangObjectNull) {


                    controller.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalCost
        flag 1 (0x2L): controller
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
