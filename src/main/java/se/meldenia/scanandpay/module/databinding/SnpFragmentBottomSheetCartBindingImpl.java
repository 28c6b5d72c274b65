/*
 * Binds the cart bottom sheet layout to three variables: a ReceiptViewModel, a
 * CartBottomSheetViewModel and a CartBottomSheetFragment controller. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, reads only the LiveData that the set bits touch, re-registers their observers
 * and pushes text, visibility, enabled state and a drawable into the views. Bits 0x1 to 0x20 mark
 * the six observed LiveData, 0x40, 0x80 and 0x100 mark the three variables, and 0x200 asks for a
 * full refresh. Two click listeners route through _internalCallbackOnClick to the controller,
 * which is read when the click happens.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.views.ImageViewBindings;
import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public class SnpFragmentBottomSheetCartBindingImpl extends SnpFragmentBottomSheetCartBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drag_handle, 10);
        sViewsWithIds.put(R.id.bottom_sheet_cart_title, 11);
        sViewsWithIds.put(R.id.list_item_auto_top_divider, 12);
        sViewsWithIds.put(R.id.empty_cart, 13);
        sViewsWithIds.put(R.id.empty_cart_title, 14);
        sViewsWithIds.put(R.id.topView, 15);
        sViewsWithIds.put(R.id.product_list, 16);
        sViewsWithIds.put(R.id.product_list_deleted, 17);
        sViewsWithIds.put(R.id.total_discount_title, 18);
        sViewsWithIds.put(R.id.total_title, 19);
        sViewsWithIds.put(R.id.total_group, 20);
        sViewsWithIds.put(R.id.top_gradient, 21);
    }
    // views
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback85;

    public SnpFragmentBottomSheetCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 22-slot array (indices 0 to 21), combining the id
        // table above with the tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local LiveData slots this binding observes, matching the ids 0 to 5
        // handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        // Views that were located by their binding tag have that tag cleared once they are
        // captured.
        this.cartBackground.setTag(null);
        this.cartOptionsButton.setTag(null);
        this.checkoutButton.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.scrollView.setTag(null);
        this.totalAmount.setTag(null);
        this.totalDiscount.setTag(null);
        this.totalDiscountGroup.setTag(null);
        this.totalPrice.setTag(null);
        // Ties the root view to this binding, so a binding lookup on the root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback84 = new OnClickListener(this, 1);
        mCallback85 = new OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first executeBindings attaches the listeners and
        // evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and it drops any pending bits. That is
                // harmless because every top-level mask tested in executeBindings contains 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field
            // before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.receiptViewModel == variableId) {
            setReceiptViewModel((ReceiptViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((CartBottomSheetFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CartBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceiptViewModel(@Nullable ReceiptViewModel ReceiptViewModel) {
        // Bit 0x40 is part of the discount, cost and product-count masks, so a new receipt model
        // re-reads all three and swaps their observers.
        this.mReceiptViewModel = ReceiptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.receiptViewModel);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable CartBottomSheetFragment Controller) {
        // Bit 0x80 appears in no mask in executeBindings, because the controller is read only at
        // click time. Setting it just triggers another binding pass.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CartBottomSheetViewModel ViewModel) {
        // Bit 0x100 is part of the masks 0x312, 0x302 and 0x310, so a new view model re-reads
        // checkoutButtonEnabled and isEditing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is numberOfProducts, 1
        // is checkoutButtonEnabled, 2 is discount, 3 is cost, 4 is isEditing and 5 is
        // numberOfProductsAsInt. Returning true asks for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeReceiptViewModelNumberOfProducts((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckoutButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeReceiptViewModelDiscount((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeReceiptViewModelCost((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEditing((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeReceiptViewModelNumberOfProductsAsInt((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReceiptViewModelNumberOfProducts(LiveData<String> ReceiptViewModelNumberOfProducts, int fieldId) {
        // Only BR._all marks the field dirty. Any other fieldId leaves mDirtyFlags unchanged and
        // reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the checkout-enabled masks 0x312 and 0x302.
     */
    private boolean onChangeViewModelCheckoutButtonEnabled(LiveData<Boolean> ViewModelCheckoutButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the discount masks 0x26d and 0x244.
     */
    private boolean onChangeReceiptViewModelDiscount(LiveData<String> ReceiptViewModelDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the cost masks 0x26d and 0x248.
     */
    private boolean onChangeReceiptViewModelCost(LiveData<String> ReceiptViewModelCost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the editing masks 0x312 and 0x310.
     */
    private boolean onChangeViewModelEditing(LiveData<Boolean> ViewModelEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the count masks 0x261 and 0x260, which control the plural text and the three
     * visibilities.
     */
    private boolean onChangeReceiptViewModelNumberOfProductsAsInt(LiveData<Integer> ReceiptViewModelNumberOfProductsAsInt, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running during the pass cannot mix
        // old and new models.
        ReceiptViewModel receiptViewModel = mReceiptViewModel;
        CartBottomSheetViewModel viewModel = mViewModel;
        LiveData<String> receiptViewModelDiscount = null;
        java.lang.String receiptViewModelDiscountGetValueString = null;
        boolean receiptViewModelDiscountGetValueIsEmpty = false;
        int totalDiscountGroupVisibility = 0;
        LiveData<String> receiptViewModelCost = null;
        java.lang.String receiptViewModelCostGetValueString = null;
        java.lang.String receiptViewModelCostGetValueFormatSnpScanBottomCartButtonCheckout = null;
        LiveData<Integer> receiptViewModelNumberOfProductsAsInt = null;
        java.lang.Integer receiptViewModelNumberOfProductsAsIntGetValue = null;
        int receiptViewModelNumberOfProductsAsIntUnboxed = 0;
        boolean receiptViewModelNumberOfProductsAsIntGtVal1 = false;
        boolean numberOfProductsIsZero = false;
        boolean numberOfProductsIsPositive = false;
        int emptyCartVisibility = 0;
        int totalAmountVisibility = 0;
        int scrollViewVisibility = 0;
        LiveData<String> receiptViewModelNumberOfProducts = null;
        java.lang.String receiptViewModelNumberOfProductsGetValueString = null;
        java.lang.String receiptViewModelNumberOfProductsGetValueFormatSnpScanBottomCartTotalProducts = null;
        java.lang.String totalAmountText = null;
        LiveData<Boolean> ViewModelCheckoutButtonEnabled = null;
        boolean ViewModelCheckoutButtonEnabledGetValue = false;
        LiveData<Boolean> ViewModelEditing = null;
        boolean ViewModelEditingGetValue = false;
        int ViewModelEditingGetValueInt8 = 0;
        Drawable viewModelEditingCartOptionsDrawable = null;

        // 0x26d combines the full refresh, the receipt model and its four LiveData bits (0x1, 0x4,
        // 0x8 and 0x20).
        if ((dirtyFlags & 0x26dL) != 0) {
            // 0x244 is the discount bit 0x4 plus the receipt-model and full-refresh bits.
            if ((dirtyFlags & 0x244L) != 0) {

                    if (receiptViewModel != null) {
                        // read ReceiptViewModel.discount
                        receiptViewModelDiscount = receiptViewModel.getDiscount();
                    }
                    // Moves the slot-2 observer to the current discount LiveData, or drops it when
                    // that is null, so later discount changes reach
                    // onChangeReceiptViewModelDiscount.
                    updateLiveDataRegistration(2, receiptViewModelDiscount);

                    if (receiptViewModelDiscount != null) {
                        // read ReceiptViewModel.discount.getValue()
                        receiptViewModelDiscountGetValueString = receiptViewModelDiscount.getValue();
                    }

                    // read ReceiptViewModel.discount.getValue().isEmpty()
                    if (receiptViewModelDiscountGetValueString != null) {
                        // A null discount value leaves IsEmpty false. For example, "" hides the
                        // discount group, while "-5" or null shows it.
                        receiptViewModelDiscountGetValueIsEmpty = receiptViewModelDiscountGetValueString.isEmpty();
                    }

                    if((dirtyFlags & 0x244L) != 0) {
                        if(receiptViewModelDiscountGetValueIsEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read ReceiptViewModel.discount.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    totalDiscountGroupVisibility = receiptViewModelDiscountGetValueIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 0x248 is the cost bit 0x8 plus the receipt-model and full-refresh bits.
            if ((dirtyFlags & 0x248L) != 0) {

                    if (receiptViewModel != null) {
                        // read ReceiptViewModel.cost
                        receiptViewModelCost = receiptViewModel.getCost();
                    }
                    updateLiveDataRegistration(3, receiptViewModelCost);

                    if (receiptViewModelCost != null) {
                        // read ReceiptViewModel.cost.getValue()
                        receiptViewModelCostGetValueString = receiptViewModelCost.getValue();
                    }

                    // read String.format(R.string.snp_scan_bottom_cart_button_checkout, ReceiptViewModel.cost.getValue())
                    receiptViewModelCostGetValueFormatSnpScanBottomCartButtonCheckout = String.format(checkoutButton.getResources().getString(R.string.snp_scan_bottom_cart_button_checkout), receiptViewModelCostGetValueString);
            }
            // 0x261 includes the numberOfProducts string bit 0x1 because the total text depends on
            // that string as well as on the count.
            if ((dirtyFlags & 0x261L) != 0) {

                    if (receiptViewModel != null) {
                        // read ReceiptViewModel.numberOfProductsAsInt
                        receiptViewModelNumberOfProductsAsInt = receiptViewModel.getNumberOfProductsAsInt();
                    }
                    updateLiveDataRegistration(5, receiptViewModelNumberOfProductsAsInt);

                    if (receiptViewModelNumberOfProductsAsInt != null) {
                        // read ReceiptViewModel.numberOfProductsAsInt.getValue()
                        receiptViewModelNumberOfProductsAsIntGetValue = receiptViewModelNumberOfProductsAsInt.getValue();
                    }

                    // read ReceiptViewModel.numberOfProductsAsInt.getValue() > 1
                    receiptViewModelNumberOfProductsAsIntUnboxed = ViewDataBinding.safeUnbox(receiptViewModelNumberOfProductsAsIntGetValue);
                    // This chooses between the plural and singular total text. For example, a
                    // count of 3 gives true, while 1 or 0 gives false.
                    receiptViewModelNumberOfProductsAsIntGtVal1 = (receiptViewModelNumberOfProductsAsIntUnboxed) > 1;
                if ((dirtyFlags & 0x261L) != 0) {
                    // 0x80000 records that there is more than one product, and the later test on
                    // it decides whether numberOfProducts is read and formatted.
                    if(receiptViewModelNumberOfProductsAsIntGtVal1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // 0x260 leaves out bit 0x1, so a change to only the numberOfProducts string never
                // recomputes the visibilities.
                if ((dirtyFlags & 0x260L) != 0) {
                    // For a count of 0, the empty-cart container is VISIBLE, scrollView is
                    // INVISIBLE (it keeps its layout space) and totalAmount is GONE. For a count
                    // of 2, the container is GONE and both others are VISIBLE.
                    numberOfProductsIsZero = (receiptViewModelNumberOfProductsAsIntUnboxed) == 0;
                    numberOfProductsIsPositive = (receiptViewModelNumberOfProductsAsIntUnboxed) > 0;
                    if ((dirtyFlags & 0x260L) != 0) {
                        if(numberOfProductsIsZero) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x260L) != 0) {
                        if(numberOfProductsIsPositive) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    // read ReceiptViewModel.numberOfProductsAsInt.getValue() == 0 ? View.VISIBLE : View.GONE
                    emptyCartVisibility = numberOfProductsIsZero ? View.VISIBLE : View.GONE;
                    // read ReceiptViewModel.numberOfProductsAsInt.getValue() > 0 ? View.VISIBLE : View.GONE
                    totalAmountVisibility = numberOfProductsIsPositive ? View.VISIBLE : View.GONE;
                    // read ReceiptViewModel.numberOfProductsAsInt.getValue() == 0 ? View.INVISIBLE : View.VISIBLE
                    scrollViewVisibility = numberOfProductsIsZero ? View.INVISIBLE : View.VISIBLE;
                }
            }
        }
        // 0x312 combines the checkout-enabled bit 0x2, the editing bit 0x10, the view-model bit
        // 0x100 and the full refresh.
        if ((dirtyFlags & 0x312L) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.checkoutButtonEnabled
                        ViewModelCheckoutButtonEnabled = viewModel.getCheckoutButtonEnabled();
                    }
                    // The slot-1 observer follows the current LiveData. A null LiveData or null
                    // value unboxes to false, which disables the checkout button.
                    updateLiveDataRegistration(1, ViewModelCheckoutButtonEnabled);

                    // read ViewModel.checkoutButtonEnabled.getValue()
                    ViewModelCheckoutButtonEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelCheckoutButtonEnabled != null ? ViewModelCheckoutButtonEnabled.getValue() : null);
            }
            // When editing, the options button shows the pill drawable and checkout is GONE.
            // Otherwise it shows the dots-circle drawable and checkout is VISIBLE. A null
            // isEditing counts as not editing.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isEditing
                        ViewModelEditing = viewModel.isEditing();
                    }
                    updateLiveDataRegistration(4, ViewModelEditing);

                    // read ViewModel.isEditing.getValue()
                    ViewModelEditingGetValue = ViewDataBinding.safeUnbox(ViewModelEditing != null ? ViewModelEditing.getValue() : null);

                    if((dirtyFlags & 0x310L) != 0) {
                        if(ViewModelEditingGetValue) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x100000L;
                        }
                    }

                    // read ViewModel.isEditing.getValue() ? @drawable/snp_ic_pill : @drawable/snp_ic_dots_circle
                    viewModelEditingCartOptionsDrawable = (ViewModelEditingGetValue) ? (AppCompatResources.getDrawable(cartOptionsButton.getContext(), R.drawable.snp_ic_pill)) : (AppCompatResources.getDrawable(cartOptionsButton.getContext(), R.drawable.snp_ic_dots_circle));

                    // read ViewModel.isEditing.getValue() ? View.GONE : View.VISIBLE
                    ViewModelEditingGetValueInt8 = ((ViewModelEditingGetValue) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // the formatted product count is only needed when there is more than one product
        if ((dirtyFlags & 0x80000L) != 0) {

                // The numberOfProducts LiveData in slot 0 is registered only on passes where the
                // count exceeds one.
                if (receiptViewModel != null) {
                    // read ReceiptViewModel.numberOfProducts
                    receiptViewModelNumberOfProducts = receiptViewModel.getNumberOfProducts();
                }
                updateLiveDataRegistration(0, receiptViewModelNumberOfProducts);

                if (receiptViewModelNumberOfProducts != null) {
                    // read ReceiptViewModel.numberOfProducts.getValue()
                    receiptViewModelNumberOfProductsGetValueString = receiptViewModelNumberOfProducts.getValue();
                }

                // read String.format(R.string.snp_scan_bottom_cart_total_products, ReceiptViewModel.numberOfProducts.getValue())
                receiptViewModelNumberOfProductsGetValueFormatSnpScanBottomCartTotalProducts = String.format(totalAmount.getResources().getString(R.string.snp_scan_bottom_cart_total_products), receiptViewModelNumberOfProductsGetValueString);
        }
        // With a count of 3, the text is the formatted plural string built from numberOfProducts.
        // With a count of 1 or 0, it is the singular resource string, although totalAmount is GONE
        // when the count is 0.
        if ((dirtyFlags & 0x261L) != 0) {
                // read ReceiptViewModel.numberOfProductsAsInt.getValue() > 1 ? String.format(...) : @string/snp_scan_bottom_cart_total_product_single
                totalAmountText = receiptViewModelNumberOfProductsAsIntGtVal1 ? receiptViewModelNumberOfProductsGetValueFormatSnpScanBottomCartTotalProducts : totalAmount.getResources().getString(R.string.snp_scan_bottom_cart_total_product_single);
        }

        // The callbacks never change and look up the controller at click time, so they are
        // attached only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            this.cartOptionsButton.setOnClickListener(mCallback85);
            this.mboundView1.setOnClickListener(mCallback84);
        }
        // The drawable and the checkout visibility both come from isEditing, so they are updated
        // together.
        if ((dirtyFlags & 0x310L) != 0) {
            ImageViewBindings.setDrawable(this.cartOptionsButton, viewModelEditingCartOptionsDrawable);
            this.checkoutButton.setVisibility(ViewModelEditingGetValueInt8);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // Both views take their text from cost: the button gets the formatted label and
            // totalPrice gets the raw value.
            TextViewBindings.setTextIfChanged(this.checkoutButton, receiptViewModelCostGetValueFormatSnpScanBottomCartButtonCheckout);
            TextViewBindings.setTextIfChanged(this.totalPrice, receiptViewModelCostGetValueString);
        }
        // Enabled state is independent of visibility, so the button can be enabled while it is
        // hidden during editing.
        if ((dirtyFlags & 0x302L) != 0) {
            this.checkoutButton.setEnabled(ViewModelCheckoutButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            // mboundView3 is the empty-cart container, and it is shown opposite to the scroll
            // view.
            this.mboundView3.setVisibility(emptyCartVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
            this.totalAmount.setVisibility(totalAmountVisibility);
        }
        if ((dirtyFlags & 0x261L) != 0) {
            TextViewBindings.setTextIfChanged(this.totalAmount, totalAmountText);
        }
        // The discount text and its group visibility come from the same value and are updated
        // together.
        if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindings.setTextIfChanged(this.totalDiscount, receiptViewModelDiscountGetValueString);
            this.totalDiscountGroup.setVisibility(totalDiscountGroupVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectnull = false;
        // controller
        CartBottomSheetFragment controller = mController;

        // sourceId is the id each OnClickListener received in the constructor: 2 opens the options
        // menu and 1 closes the sheet. With a null controller the click is ignored.
        switch(sourceId) {
            case 2: {
                // controller != null
                controllerJavaLangObjectnull = (controller) != (null);
                if (controllerJavaLangObjectnull) {
                    // controller::openOptionsMenu

                    controller.openOptionsMenu();
                }
                break;
            }
            // Close clicks come from mboundView1, the button wired to mCallback84.
            case 1: {
                // controller != null
                controllerJavaLangObjectnull = (controller) != (null);
                if (controllerJavaLangObjectnull) {
                    // controller::onCloseClicked

                    controller.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
