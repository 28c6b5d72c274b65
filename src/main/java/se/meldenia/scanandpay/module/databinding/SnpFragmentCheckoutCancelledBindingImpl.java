/*
 * Fills in the checkout-cancelled binding, whose only live behaviour is a click handler on the
 * unlock button. The handler object is made once in the constructor and attached during the first
 * binding pass after invalidateAll. Each click then routes back into this class and calls
 * whichever controller is current at that moment. The mask uses 0x4 for a full refresh and 0x1 for
 * a changed controller, and the view model is stored without affecting binding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledFragment;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledViewModel;

public class SnpFragmentCheckoutCancelledBindingImpl extends SnpFragmentCheckoutCancelledBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button at slot 1 has expressions; slots 2 to 4 hold id-only views passed to the
        // base class.
        sViewsWithIds.put(R.id.status_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.hint, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Source id 1 identifies this button when the shared callback fires; it is the only source, so
     * the click method ignores the id.
     */
    private final View.OnClickListener mCallback57;

    public SnpFragmentCheckoutCancelledBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the button and the three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpFragmentCheckoutCancelledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unlockQr.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.controller == variableId) {
                setController((CheckoutCancelledFragment) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((CheckoutCancelledViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setController(CheckoutCancelledFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Marks the controller dirty and requests a rebind, but executeBindings acts on 0x4
            // alone, so a pass with only 0x1 set just clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CheckoutCancelledViewModel ViewModel) {
        // Stored only; no flag, notification or rebind follows.
        this.mViewModel = ViewModel;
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
            mDirtyFlags = 0;
        }
        // Example: the constructor's invalidateAll sets 0x4, so the first pass attaches
        // mCallback57. A later setController leaves 0x1, and that pass skips this block because
        // the listener reads mController at click time anyway.
        if ((dirtyFlags & 0x4L) != 0) {
            this.unlockQr.setOnClickListener(mCallback57);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // copy the controller locally so a concurrent change cannot null it mid-call
        boolean controllerJavaLangObjectNull = false;
        CheckoutCancelledFragment controller = mController;

        // The flag holds true when a controller is present; with none set, the click does nothing.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.unlockWithQrCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
