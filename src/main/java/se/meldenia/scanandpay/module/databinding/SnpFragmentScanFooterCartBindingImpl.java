/*
 * Keeps the cart footer's views in step with a ReceiptViewModel: a product-count text that is
 * shown only while the integer count is above zero, and a cost text. Setting the view model or
 * calling invalidateAll sets bits in mDirtyFlags and requests a rebind, and changes in the three
 * watched LiveData values set their own bits through onFieldChange. executeBindings then takes and
 * clears those bits under the lock, re-reads only the values whose masks match, re-registers their
 * observers and writes the results into the views. The controller is stored but no binding reads
 * it.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public class SnpFragmentScanFooterCartBindingImpl extends SnpFragmentScanFooterCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The id table fills slots 3 to 5 of the six-slot bindings array, and mapBindings fills slots
     * 0 to 2 from the layout itself, so these indices must stay in step with the casts in the
     * private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.imageButton, 4);
        sViewsWithIds.put(R.id.cartButton, 5);
    }
    // views
    @NonNull
    private final TextView mboundView2;

    /**
     * Collects the layout's views into a six-slot array and hands it to the private constructor.
     */
    public SnpFragmentScanFooterCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the local field count, one slot for each LiveData handled in
     * onFieldChange under ids 0, 1 and 2. Tags are cleared on the bound views, and invalidateAll
     * runs last so that the first pass binds every value.
     */
    private SnpFragmentScanFooterCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.footerCart.setTag(null);
        // Slot 2 is kept here; it receives both the count text and the visibility toggle.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.top.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20 alone, and because every mask in executeBindings
     * includes 0x20, the next pass still re-reads all three values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the all-ones value the field starts with.
     */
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
        if (BR.controller == variableId) {
            setController((CartFooterFragment) variable);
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
    public void setController(@Nullable CartFooterFragment Controller) {
        this.mController = Controller;
    }
    /**
     * Sets bit 0x10, which all three masks in executeBindings include, so a new or null view model
     * makes the next pass re-read count, visibility and cost.
     */
    @Override
    public void setViewModel(@Nullable ReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids match the slots given to updateLiveDataRegistration: 0 is the count text, 1 the
     * integer count and 2 the cost. Returning true marks the binding dirty, and any other id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberOfProducts((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNumberOfProductsAsInt((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCost((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change and sets bit 0x1; any other field id is ignored.
     */
    private boolean onChangeViewModelNumberOfProducts(LiveData<String> ViewModelNumberOfProducts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberOfProductsAsInt(LiveData<Integer> ViewModelNumberOfProductsAsInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCost(LiveData<String> ViewModelCost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views; each block runs only when its own bit, the view-model
     * bit 0x10 or the full-refresh bit 0x20 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumberOfProductsGetValue = null;
        LiveData<String> viewModelNumberOfProducts = null;
        java.lang.Integer viewModelNumberOfProductsAsIntInt = null;
        LiveData<Integer> viewModelNumberOfProductsAsInt = null;
        boolean viewModelNumberOfProductsAsIntInt0Value_SIntInt0 = false;
        java.lang.String viewModelCostGetValue = null;
        LiveData<String> viewModelCost = null;
        // Read once into a local, so a concurrent setViewModel cannot swap it halfway through this
        // pass.
        se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel viewModel = mViewModel;
        int viewModelNumberOfProductsAsIntInt0ValueVISIBLEINVISIBLE1 = 0;

        // 0x37 is the union of every bit that feeds a view.
        if ((dirtyFlags & 0x37L) != 0) {



                // 0x31 covers the count-text bit plus 0x10 and 0x20. For example, if only the
                // count LiveData changed, the flags are 0x1, so this block and its text write run
                // while the other two blocks are skipped.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.numberOfProducts
                            viewModelNumberOfProducts = viewModel.getNumberOfProducts();
                        }
                        // Points slot 0 at the current LiveData; with a null view model it is
                        // null, and the text value stays null.
                        updateLiveDataRegistration(0, viewModelNumberOfProducts);


                        if (viewModelNumberOfProducts != null) {
                            // read viewModel.numberOfProducts.getValue()
                            viewModelNumberOfProductsGetValue = viewModelNumberOfProducts.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.numberOfProductsAsInt
                            viewModelNumberOfProductsAsInt = viewModel.getNumberOfProductsAsInt();
                        }
                        updateLiveDataRegistration(1, viewModelNumberOfProductsAsInt);


                        // safeUnbox turns a null count into 0, so a missing value or a count of 0
                        // gives INVISIBLE and a count of 3 gives VISIBLE; INVISIBLE still keeps
                        // the view's space in the layout.
                        if (viewModelNumberOfProductsAsInt != null) {
                            // read viewModel.numberOfProductsAsInt.getValue()
                            viewModelNumberOfProductsAsIntInt = viewModelNumberOfProductsAsInt.getValue();
                        }


                        // read safeUnbox(viewModel.numberOfProductsAsInt.getValue()) > 0
                        viewModelNumberOfProductsAsIntInt0Value_SIntInt0 = (ViewDataBinding.safeUnbox(viewModelNumberOfProductsAsIntInt)) > (0);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelNumberOfProductsAsIntInt0Value_SIntInt0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read safeUnbox(viewModel.numberOfProductsAsInt.getValue()) > 0 ? VISIBLE : INVISIBLE
                        viewModelNumberOfProductsAsIntInt0ValueVISIBLEINVISIBLE1 = viewModelNumberOfProductsAsIntInt0Value_SIntInt0 ? View.VISIBLE : View.INVISIBLE;
                }
                // 0x34 covers the cost bit plus 0x10 and 0x20; slot 2 is re-registered the same
                // way as the count.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cost
                            viewModelCost = viewModel.getCost();
                        }
                        updateLiveDataRegistration(2, viewModelCost);


                        if (viewModelCost != null) {
                            // read viewModel.cost.getValue()
                            viewModelCostGetValue = viewModelCost.getValue();
                        }
                }
        }
        // View writes come after every read, and each view is touched only when its own mask
        // matched.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindings.setTextIfChanged(this.mboundView2, viewModelNumberOfProductsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Uses the VISIBLE or INVISIBLE value worked out above from the integer count.
            this.mboundView2.setVisibility(viewModelNumberOfProductsAsIntInt0ValueVISIBLEINVISIBLE1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The cost string goes to the top text view.
            TextViewBindings.setTextIfChanged(this.top, viewModelCostGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.numberOfProducts
        flag 1 (0x2L): viewModel.numberOfProductsAsInt
        flag 2 (0x4L): viewModel.cost
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.numberOfProductsAsInt.getValue()) > 0 is false
        flag 7 (0x80L): safeUnbox(viewModel.numberOfProductsAsInt.getValue()) > 0 is true
    flag mapping end*/
}
