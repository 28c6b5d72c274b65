/*
 * Binds a purchase row to a PurchaseItem and routes taps on the row to an
 * OnPurchaseClickedListener. Three dirty bits are kept: 0x1 for a new view model, 0x2 for a new
 * listener and 0x4 for a full refresh. executeBindings writes the date, store id and formatted
 * total when 0x1 or 0x4 is set, and attaches the root click listener only on 0x4. The listener
 * itself is not bound to any view: _internalCallbackOnClick reads both fields at click time and
 * forwards the current item.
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
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpListItemPurchaseBindingImpl extends SnpListItemPurchaseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The caret has no binding expression and is found only by id, landing in slot 4.
        sViewsWithIds.put(R.id.caret, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public SnpListItemPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 date, 2 store name, 3 total text and 4 caret, matching the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpListItemPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // initialize members
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storeName.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the only one that attaches the click listener, and it also refreshes the
            // text views.
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.purchase.components.PurchaseItem) variable);
        }
        else if (BR.purchaseClickedListener == variableId) {
            setPurchaseClickedListener((se.meldenia.scanandpay.ui.purchase.components.OnPurchaseClickedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.purchase.components.PurchaseItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPurchaseClickedListener(@Nullable se.meldenia.scanandpay.ui.purchase.components.OnPurchaseClickedListener PurchaseClickedListener) {
        this.mPurchaseClickedListener = PurchaseClickedListener;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x5 nor the 0x4 mask, so a new listener changes no view;
            // it takes effect because the click handler reads the field when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.purchaseClickedListener);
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets setters running during this pass queue
            // another pass.
            mDirtyFlags = 0;
        }
        se.meldenia.scanandpay.ui.purchase.components.PurchaseItem viewModel = mViewModel;
        // With a null item the date is null, the store id null and the total 0.0; asDateString and
        // format are still called with these values, so the row shows whatever they return for
        // them.
        if ((dirtyFlags & 0x5L) != 0) {
            java.util.Date viewModelCreated = null;
            java.lang.String viewModelStoreId = null;
            java.lang.String viewModelDateAsDateString = null;
            double viewModelTotalCostKr = 0.0;
            java.lang.String viewModelTotalCostKrFormat20Double = null;

            if (viewModel != null) {
                // read viewModel.created
                viewModelCreated = viewModel.getCreated();
                // read viewModel.storeId
                viewModelStoreId = viewModel.getStoreId();
                // read viewModel.totalCostKr
                viewModelTotalCostKr = viewModel.getTotalCostKr();
            }
                // read viewModel.created.asDateString()
                viewModelDateAsDateString = se.meldenia.scanandpay.util.extensions.DateExtensionsKt.asDateString(viewModelCreated);
                // read viewModel.totalCostKr.format(2, ",", true, false)
                viewModelTotalCostKrFormat20Double = se.meldenia.scanandpay.util.extensions.DoubleExtensionsKt.format(viewModelTotalCostKr, 2, ",", true, false);

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindings.setTextIfChanged(date, viewModelDateAsDateString);
            TextViewBindings.setTextIfChanged(storeName, viewModelStoreId);
            TextViewBindings.setTextIfChanged(textView2, viewModelTotalCostKrFormat20Double);
        }
        }
        // Only a full refresh attaches the listener; since the constructor calls invalidateAll it
        // is set on the first pass and later setViewModel passes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        se.meldenia.scanandpay.ui.purchase.components.PurchaseItem viewModel = mViewModel;
        // purchaseClickedListener
        se.meldenia.scanandpay.ui.purchase.components.OnPurchaseClickedListener purchaseClickedListener = mPurchaseClickedListener;
        // purchaseClickedListener != null
        boolean purchaseClickedListenerGetNotNull = false;

        purchaseClickedListenerGetNotNull = (purchaseClickedListener!= null);
        // A tap with no listener set is ignored.
        if (purchaseClickedListenerGetNotNull) {
            purchaseClickedListener.onPurchaseClicked(viewModel);
        }
    }
}
